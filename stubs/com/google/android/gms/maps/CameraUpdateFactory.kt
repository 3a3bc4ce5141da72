// Stand-in for play-services-maps, which needs Google Play services on a device.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.*
import kotlin.math.*

class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(CameraPosition(target, zoom))

    // The zoom that fits the bounds, less the padding, in a 1024-pixel view; the world is
    // 256 pixels wide at zoom 0.
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        // The real factory uses the laid-out map's size; here the larger span alone decides.
        val span = max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude)
        val zoom = log2((1024 - 2 * padding) / 256.0 * 360 / span).toFloat()
        return CameraUpdate(CameraPosition(bounds.center, zoom.coerceAtMost(21f)))
    }
}
