// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location), which needs the Play services app: it answers from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Gives the device's last known location.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        // The device's location, as the library does: not that of one activity's context.
        this.context = context.getApplicationContext();
    }

    /**
     * The newest last known fix of the enabled location providers, or null when none has one.
     * Throws SecurityException where the platform does, without location permission.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }
}
