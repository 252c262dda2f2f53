package clustering

import com.google.android.gms.maps.model.LatLng

/**
 * A point that the map's clustering groups: where it is and the texts of its marker.
 */
interface MapClusterItem {
    val position: LatLng
    val title: String
    val snippet: String
}
