// Plain stand-in for the Google Maps SDK class BitmapDescriptorFactory, for running the app without
// Google Play services (the real one belongs to the SDK that draws Google's map).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
