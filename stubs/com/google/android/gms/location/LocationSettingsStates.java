// Stand-in for com.google.android.gms.location.LocationSettingsStates (Google Play services
// location), which needs the Play services app.
package com.google.android.gms.location;

/**
 * The device's location settings as a settings check found them.
 */
public final class LocationSettingsStates {
    private final boolean locationPresent;

    LocationSettingsStates(boolean locationPresent) {
        this.locationPresent = locationPresent;
    }

    /** Whether the device has a GPS or network location provider. */
    public boolean isLocationPresent() {
        return locationPresent;
    }
}
