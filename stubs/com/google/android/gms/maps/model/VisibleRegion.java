// Stand-in for Google Maps (play-services-maps), which the registry does not serve: a map
// renderer is not rebuilt. It keeps the markers, shapes, camera and listeners that the app and
// maps-utils clustering hand it, and draws nothing.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) { this.latLngBounds = latLngBounds; }
}
