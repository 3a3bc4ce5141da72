/*
 * Plain values the map view takes: markers, composable markers, polylines and two ways to place
 * the camera.
 */
package eu.welvavio.moko.maps

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class MapMarker(val key: String, val position: LatLong, val title: String?, val alpha: Float, val zIndex: Float)

data class MapMarkerComposable(
    val key: String, val position: LatLong, val title: String?, val alpha: Float, val zIndex: Float,
    val content: @Composable () -> Unit,
)

data class PolyLine(val points: List<LatLong>, val color: Color, val width: Float, val zIndex: Float)

data class CameraPosition(val target: LatLong, val zoom: Float)

/**
 * MapsTest expects the camera centred on the box around these points.
 */
data class CameraPositionLatLongBounds(val coordinates: List<LatLong>, val padding: Int)
