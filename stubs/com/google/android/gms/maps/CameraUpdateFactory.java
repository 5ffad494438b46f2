// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Play services maps), which
// needs the Play services app.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves: to a given position, or to the centre and the largest zoom (at most 21)
 * that fits a rectangle with padding, on the Web Mercator map whose world is 256 dp wide at zoom 0.
 */
public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    /** Fits the bounds in a map of the given size in pixels, e.g. before the map is laid out. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) ->
                fit(bounds, width, height, padding, density));
    }

    /** Fits the bounds in the map's own size; the map must be laid out by then. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) -> {
            if (mapWidth == 0 || mapHeight == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not"
                        + " yet occured for the map view.");
            }
            return fit(bounds, mapWidth, mapHeight, padding, density);
        });
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding,
                                      float density) {
        double west = bounds.southwest.longitude;
        double lngSpan = bounds.northeast.longitude - west;
        double ySouth = mercatorY(bounds.southwest.latitude);
        double yNorth = mercatorY(bounds.northeast.latitude);
        LatLng centre = new LatLng(
                Math.toDegrees(Math.atan(Math.sinh((ySouth + yNorth) / 2))), west + lngSpan / 2);
        // The room left inside the padding, in dp, against the bounds' share of the world.
        double widthDp = (width - 2.0 * padding) / density;
        double heightDp = (height - 2.0 * padding) / density;
        double zoomX = log2(widthDp * 360.0 / (256.0 * lngSpan));
        double zoomY = log2(heightDp * 2 * Math.PI / (256.0 * (yNorth - ySouth)));
        float zoom = (float) Math.min(MAX_ZOOM, Math.min(zoomX, zoomY));
        return new CameraPosition.Builder().target(centre).zoom(zoom).build();
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
