// Stand-in for Google Maps (play-services-maps), which the registry does not serve: a map
// renderer is not rebuilt. It keeps the markers, shapes, camera and listeners that the app and
// maps-utils clustering hand it, and draws nothing.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay overlay); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener { void onMarkerDragStart(Marker marker); void onMarkerDrag(Marker marker); void onMarkerDragEnd(Marker marker); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Options are ignored and the shape is not kept, where the library draws it on the map.
     */
    public Circle addCircle(CircleOptions options) { return new Circle(); }
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return new GroundOverlay(); }
    public Polygon addPolygon(PolygonOptions options) { return new Polygon(); }
    public Polyline addPolyline(PolylineOptions options) { return new Polyline(); }

    public CameraPosition getCameraPosition() { return camera; }
    public Projection getProjection() { return new Projection(); }

    /**
     * The idle listener runs before this returns, and animateCamera below jumps the same way,
     * where the library animates over time.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /**
     * Any non-null style counts as success without being parsed; the library returns whether the
     * style parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) { this.style = style; return style != null; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * The callback runs at once, inside this call, rather than after the map has rendered.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { if (callback != null) callback.onMapLoaded(); }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { }
    public void setOnCircleClickListener(OnCircleClickListener listener) { }
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) { }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { }
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { }
    public void setOnPolygonClickListener(OnPolygonClickListener listener) { }
    public void setOnPolylineClickListener(OnPolylineClickListener listener) { }
}
