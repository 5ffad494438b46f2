// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location),
// which needs the Play services app.
package com.google.android.gms.location;

/**
 * A request for location updates at the default (balanced power) accuracy, which any enabled
 * location provider satisfies.
 */
public final class LocationRequest {
    public LocationRequest() {
    }
}
