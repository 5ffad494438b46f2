// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Play services maps), which
// needs the Play services app: what a marker looks like and where it stands.
package com.google.android.gms.maps.model;

/**
 * A marker's position, image and anchor (the point of the image, as fractions of its width and
 * height, that sits on the position).
 */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
