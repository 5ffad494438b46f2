/*
 * Checks that the pin-location screen geocodes the device's last GPS fix off the main thread and
 * returns the address and coordinates as its result. A Robolectric shadow replaces
 * Geocoder.getFromLocation for every instance: it throws if it is called on the main looper,
 * returns one Address for the LAT/LNG pair, and returns an empty list for any other point. The
 * test grants fine location, enables GPS with a fix at that pair, waits until the pin button is
 * enabled, then taps it and reads the result intent.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.vellara.amkmerchant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PinLocationActivityTest.PlaceGeocoder::class])
class PinLocationActivityTest {
    /** Robolectric's Geocoder shadow answers per instance; the activity makes a new Geocoder each time. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            // The lookup blocks on the network, so it must stay off the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) throw IllegalStateException("geocoded on the main thread")
            else if (latitude == LAT && longitude == LNG) listOf(Address(Locale.US).apply { setAddressLine(0, ADDRESS) })
            else emptyList()
    }

    companion object {
        /**
         * Shared by the fake fix and the shadow, so the coordinates the activity reads back are
         * the ones the shadow recognises.
         */
        const val LAT = 11.5564
        const val LNG = 104.9282
        const val ADDRESS = "St 110, Phnom Penh"
    }

    @Test
    fun currentFixIsGeocodedAndPinReturnsAddressAndLatLng() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix's time is set to now rather than left at zero.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = LAT; longitude = LNG; time = System.currentTimeMillis() })

        val activity = Robolectric.buildActivity(PinLocationActivity::class.java).setup().get()
        val pin = activity.mBinding.buttonPinLocation
        // The pin button is enabled only once the background lookup has produced an address, so
        // polling waits for that thread to finish.
        waitFor("the address") { pin.isEnabled }
        assertEquals(ADDRESS, activity.mBinding.textAddress.text.toString())

        pin.performClick()
        // The click sets the result directly, so it can be read from the shadow without any looper
        // idling.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ADDRESS, result.getStringExtra("address"))
        val latLng = result.getParcelableExtra<LatLng>("latlng")!!
        // Comparing both values as one list reports latitude and longitude together in a single
        // failure message.
        assertEquals(listOf(LAT, LNG), listOf(latLng.latitude, latLng.longitude))
    }
}
