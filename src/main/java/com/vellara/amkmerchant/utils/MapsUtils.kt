/*
 * Builds marker options and camera updates for Google Maps and applies map-wide settings such as a
 * fixed start view and padding. Each function stands alone with no shared state; callers pass the
 * returned MarkerOptions or CameraUpdate to a GoogleMap themselves. Both marker helpers return
 * null for a null coordinate, so callers must check before adding a marker.
 */
package com.vellara.amkmerchant.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

object MapsUtils {
    @JvmStatic
    fun markerOptionNormal(latLng: LatLng?, icon: Int): MarkerOptions? {
        return if (latLng == null) {
            null
        } else {
            MarkerOptions().apply {
                // The icon's horizontal centre, 90% of the way down the image, sits on the
                // coordinate.
                anchor(0.5f, 0.9f)
                this.icon(BitmapDescriptorFactory.fromResource(icon))
                position(latLng)
            }
        }

    }

    @JvmStatic
    fun markerOptionCenter(latLng: LatLng?, icon: Int): MarkerOptions? {
        return if (latLng == null) {
            null
        } else {
            MarkerOptions().apply {
                // Here the icon's centre sits on the coordinate.
                anchor(0.5f, 0.5f)
                this.icon(BitmapDescriptorFactory.fromResource(icon))
                position(latLng)
            }
        }

    }

    fun cameraUpdate(activity: Activity, pickUpLatLng: LatLng, dropOffLatLng: LatLng): CameraUpdate {
        val bounds = LatLngBounds.Builder().apply {
            include(pickUpLatLng)
            include(dropOffLatLng)
        }.build()
        // Takes the full display size as the map size, so the update can be applied before the map
        // is laid out; padding is 12% of the width, e.g. 1080 px gives 129 px after truncation.
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels
        val padding = (width * 0.12).toInt()
        return CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
    }


    fun cameraUpdate(pickUpLatLng: LatLng, dropOffLatLng: LatLng): CameraUpdate {
        val bounds = LatLngBounds.Builder().apply {
            include(pickUpLatLng)
            include(dropOffLatLng)
        }.build()
        // This overload reads its size from the map view, so the map must already be laid out when
        // the update is applied; padding is a fixed 120 px.
        return CameraUpdateFactory.newLatLngBounds(bounds, 120)
    }

    @JvmStatic
    fun setDefaultLocation(googleMap: GoogleMap) {
        val latlng = LatLng(11.562761, 104.9121939)
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(latlng)
                    .zoom(16f)
                    .build()
            )
        )
    }

    fun removeMarkerTypeArray(mArrayMarker: ArrayList<Marker>) {
        if (mArrayMarker.isNotEmpty()) {
            // Markers leave the map but stay in the list; clearing it is up to the caller.
            for (marker in mArrayMarker)
                marker.remove()
        }
    }

    fun setPaddingLogoGoogle(
        googleMap: GoogleMap,
        context: Context,
        paddingStart: Float,
        paddingEnd: Float,
        paddingTop: Float,
        paddingBottom: Float
    ) {
        // GoogleMap.setPadding takes left, top, right, bottom, so the arguments are reordered;
        // each passes through ConvertUtils.convertDpToPx and is truncated to Int.
        googleMap.setPadding(
            ConvertUtils.convertDpToPx(context, paddingStart).toInt(),
            ConvertUtils.convertDpToPx(context, paddingTop).toInt(),
            ConvertUtils.convertDpToPx(context, paddingEnd).toInt(),
            ConvertUtils.convertDpToPx(context, paddingBottom).toInt()
        )
    }

    private fun createDrawableFromView(context: Context, view: View): Bitmap {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        view.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.layout(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        view.buildDrawingCache()
        // The bitmap takes the view's measured size, and the view draws onto it through the
        // canvas.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
