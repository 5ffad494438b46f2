// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Play services maps), which
// needs the Play services app.
package com.google.android.gms.maps;

/**
 * Called on the main thread once the map of a SupportMapFragment can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
