// Stand-in internals (not a Google Maps SDK class): the plain view that SupportMapFragment shows in
// place of Google's map. In this phase it only tells its GoogleMap when it has been laid out and
// fills its area with a plain colour; drawing of markers, lines and circles and touch come later.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

final class StandInMapView extends View {
    final GoogleMap map;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map.view == this && getWidth() > 0 && getHeight() > 0) map.onViewLaidOut();
    }
}
