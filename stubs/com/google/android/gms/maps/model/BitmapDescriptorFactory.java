// Stand-in for Google Maps (play-services-maps), which the registry does not serve: a map
// renderer is not rebuilt. It keeps the markers, shapes, camera and listeners that the app and
// maps-utils clustering hand it, and draws nothing.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(image); }
    public static BitmapDescriptor defaultMarker() { return new BitmapDescriptor(null); }
}
