// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps), which needs
// the Play services app.
package com.google.android.gms.maps.model;

/**
 * A marker on a map; remove() takes it off the map for good.
 */
public final class Marker {
    private boolean onMap = true;

    Marker() {
    }

    public void remove() {
        onMap = false;
    }
}
