// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps),
// which needs the Play services app: the image a marker is drawn with.
package com.google.android.gms.maps.model;

/**
 * A marker image, here the drawable resource it comes from.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
