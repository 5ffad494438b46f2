// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services
// location), which needs the Play services app.
package com.google.android.gms.location;

/**
 * The answer of a successful location settings check.
 */
public class LocationSettingsResponse {
    private final LocationSettingsStates locationSettingsStates;

    LocationSettingsResponse(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}
