// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Play services maps), which
// needs the Play services app: where the map's camera points and how close it is.
package com.google.android.gms.maps.model;

/**
 * The camera's target and zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng location) {
            this.target = location;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Throws NullPointerException when no target was given, as the library does. */
        public CameraPosition build() {
            if (target == null) {
                throw new NullPointerException("location must not be null.");
            }
            return new CameraPosition(target, zoom);
        }
    }
}
