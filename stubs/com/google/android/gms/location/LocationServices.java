// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location),
// which needs the Play services app: its clients answer from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

/**
 * The entry point to the fused location and location settings clients.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
