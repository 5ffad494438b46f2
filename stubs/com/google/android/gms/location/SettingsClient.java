// Stand-in for com.google.android.gms.location.SettingsClient (Google Play services location),
// which needs the Play services app: it checks the platform's location providers instead.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether the device's location settings allow location requests.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Succeeds when a location provider (other than the passive one) is enabled. Otherwise it
     * fails with a ResolvableApiException of status RESOLUTION_REQUIRED whose resolution opens the
     * system's location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = new ArrayList<>(manager.getProviders(true));
        enabled.remove(LocationManager.PASSIVE_PROVIDER);
        if (!enabled.isEmpty()) {
            List<String> all = manager.getAllProviders();
            boolean present = all.contains(LocationManager.GPS_PROVIDER)
                    || all.contains(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(present)));
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "Location is off: turn on a location provider", resolution)));
    }
}
