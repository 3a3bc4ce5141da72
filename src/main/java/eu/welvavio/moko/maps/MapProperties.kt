/*
 * Map configuration in the module's own types, shaped field for field like Google Maps Compose's
 * so the conversions, which MapsTest checks, stay one-to-one.
 */
package eu.welvavio.moko.maps

/**
 * Names match maps-compose MapType, which MapsTest compares constant by constant by name.
 */
enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class LatLong(val latitude: Double, val longitude: Double)

data class LatLongBounds(val southwest: LatLong, val northeast: LatLong)

// Google Maps Compose's defaults.
data class MapProperties(
    val isBuildingEnabled: Boolean = false,
    val isIndoorEnabled: Boolean = false,
    val isMyLocationEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = false,
    val latLngBoundsForCameraTarget: LatLongBounds? = null,
    val mapType: MapType = MapType.NORMAL,
    val maxZoomPreference: Float = 21f,
    val minZoomPreference: Float = 3f,
)

/**
 * Ten flags in the order of MapUiSettings; MapsTest calls this ten-Boolean constructor
 * reflectively and compares toString text, so reordering or renaming fields breaks it.
 */
data class MapSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)
