/*
 * Turns the module's own map models (map type, settings, properties, markers, polylines, camera
 * targets) into Google Maps Compose types and draws them in one composable map. MapsView rebuilds
 * the library properties and UI settings from its arguments on each recomposition and passes them
 * to GoogleMap. Camera state survives configuration changes, and two effects move the camera only
 * after the map reports it has loaded. Each marker keeps its own remembered state, keyed by its
 * key, and that state's position is updated in place.
 */
package eu.welvavio.moko.maps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberMarkerState

// Maps by constant name onto the Google Maps Compose map type
fun MapType.toMapType(): com.google.maps.android.compose.MapType {
    // Enum valueOf throws IllegalArgumentException when the Compose MapType has no constant with
    // exactly this name, so both enums must keep matching constant names.
    return com.google.maps.android.compose.MapType.valueOf(name)
}

fun MapSettings.toUiSettings(): MapUiSettings {
    // The arguments are positional, so their order must match the MapUiSettings constructor;
    // swapping two booleans would still compile but switch the wrong control.
    return MapUiSettings(
        compassEnabled,
        indoorLevelPickerEnabled,
        mapToolbarEnabled,
        myLocationButtonEnabled,
        rotationGesturesEnabled,
        scrollGesturesEnabled,
        scrollGesturesEnabledDuringRotateOrZoom,
        tiltGesturesEnabled,
        zoomControlsEnabled,
        zoomGesturesEnabled
    )
}

/**
 * mapStyleOptions is always null here, so these properties never set a custom style.
 */
fun MapProperties.toProperties(): com.google.maps.android.compose.MapProperties {
    return com.google.maps.android.compose.MapProperties(
        isBuildingEnabled = isBuildingEnabled,
        isIndoorEnabled = isIndoorEnabled,
        isMyLocationEnabled = isMyLocationEnabled,
        isTrafficEnabled = isTrafficEnabled,
        latLngBoundsForCameraTarget = latLngBoundsForCameraTarget?.let {
            // The bounds are rebuilt from the corner coordinates, southwest first; a null value
            // passes through as null.
            LatLngBounds(
                LatLng(it.southwest.latitude, it.southwest.longitude),
                LatLng(it.northeast.latitude, it.northeast.longitude)
            )
        },
        mapStyleOptions = null,
        mapType = mapType.toMapType(),
        maxZoomPreference = maxZoomPreference,
        minZoomPreference = minZoomPreference,
    )
}

/**
 * A null or empty marker, composable-marker or polyline list draws nothing of that kind.
 */
@Composable
fun MapsView(
    modifier: Modifier,
    properties: MapProperties = MapProperties(),
    settings: MapSettings = MapSettings(),
    markers: List<MapMarker>? = null,
    markerComposables: List<MapMarkerComposable>? = null,
    cameraPosition: CameraPosition? = null,
    cameraPositionLatLongBounds: CameraPositionLatLongBounds? = null,
    polyLines: List<PolyLine>? = null,
) {
    // Only the onMapLoaded callback below sets this flag, and both camera effects check it first.
    var isMapLoaded by remember { mutableStateOf(false) }
    // rememberSaveable with the Saver keeps the camera across configuration changes, while
    // isMapLoaded is plain remember and starts false again.
    val cameraPositionState: CameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver
    ) {
        CameraPositionState()
    }
    LaunchedEffect(
        isMapLoaded,
        cameraPosition
    ) {
        // Camera updates wait for the map's load callback, and keying on isMapLoaded re-runs this
        // effect once loading finishes, so a position passed early is applied rather than dropped.
        if (!isMapLoaded) return@LaunchedEffect

        // animate suspends until the animation ends; a new cameraPosition restarts the effect,
        // which cancels an animation still running.
        cameraPosition?.let {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(it.target.latitude, it.target.longitude),
                it.zoom
            )
            cameraPositionState.animate(cameraUpdate)
        }
    }

    LaunchedEffect(
        isMapLoaded,
        cameraPositionLatLongBounds
    ) {
        if (!isMapLoaded) return@LaunchedEffect

        cameraPositionLatLongBounds?.let {
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so an empty coordinates list fails here.
            val builder = LatLngBounds.builder()
            it.coordinates.forEach { latLong ->
                builder.include(LatLng(latLong.latitude, latLong.longitude))
            }
            val bounds = builder.build()
            // The padding is in pixels and is applied inside each edge; for example, two points
            // with padding 50 fit both points inside the map view inset by 50 px on every side.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, it.padding)
            // move jumps at once, while the cameraPosition effect animates.
            cameraPositionState.move(cameraUpdate)
        }
    }

    // toProperties and toUiSettings build new objects on every recomposition of MapsView.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = properties.toProperties(),
        uiSettings = settings.toUiSettings(),
        onMapLoaded = { isMapLoaded = true },
        content = {
            markers?.forEach { marker ->
                val state: MarkerState = rememberMarkerState(
                    key = marker.key,
                    position = LatLng(
                        marker.position.latitude,
                        marker.position.longitude
                    )
                ).apply { position = LatLng(marker.position.latitude, marker.position.longitude) }
                // rememberMarkerState uses its position only when the state is first created for a
                // key, so the apply block above writes the current position on each recomposition.
                // Without it, a moved marker would stay where it first appeared.
                Marker(
                    state = state,
                    alpha = marker.alpha,
                    title = marker.title,
                    snippet = marker.title,
                    zIndex = marker.zIndex,
                )
            }

            markerComposables?.forEach { marker ->
                val state: MarkerState = rememberMarkerState(
                    key = marker.key,
                    position = LatLng(
                        marker.position.latitude,
                        marker.position.longitude
                    )
                ).apply { position = LatLng(marker.position.latitude, marker.position.longitude) }
                // The lambda supplies the content drawn as this marker's icon, in place of the
                // default pin used by Marker.
                MarkerComposable(
                    state = state,
                    alpha = marker.alpha,
                    title = marker.title,
                    zIndex = marker.zIndex,
                ) {
                    marker.content()
                }
            }

            polyLines?.forEach { polyLine ->
                Polyline(
                    points = polyLine.points.map { LatLng(it.latitude, it.longitude) },
                    color = polyLine.color,
                    width = polyLine.width,
                    zIndex = polyLine.zIndex
                )
            }
        },
    )
}
