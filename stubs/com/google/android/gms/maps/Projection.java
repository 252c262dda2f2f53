// Stand-in for Google Maps (play-services-maps), which the registry does not serve: a map
// renderer is not rebuilt. It keeps the markers, shapes, camera and listeners that the app and
// maps-utils clustering hand it, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    /** The whole world is in view. */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180)));
    }
}
