// Plain stand-in for the Google Maps SDK class BitmapDescriptor, for running the app without Google
// Play services (the real one belongs to the SDK that draws Google's map). It holds the bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
