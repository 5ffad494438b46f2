// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (Google Play services
// location), which needs the Play services app.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * The status codes of a location settings check.
 */
public final class LocationSettingsStatusCodes {
    /** The settings are not satisfied; the exception's resolution lets the user change them. */
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
