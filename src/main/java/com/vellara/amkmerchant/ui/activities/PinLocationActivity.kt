/*
 * Lets the user choose a place by dragging a map, then returns the chosen address and coordinates
 * to the activity that started it. Once the map fragment reports the map ready, the map is set up
 * and the camera jumps to the device's last known location. Each time the camera stops, the map
 * center is geocoded, and the pin button is enabled only when an address is found. The fields
 * mMap, mAddress and mLatLng are shared by the map callbacks, the location callback and the click
 * handler, and pinning sends the latest mAddress and mLatLng back as the result.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityPinLocationBinding
import com.vellara.amkmerchant.utils.MapsUtils
import com.vellara.amkmerchant.utils.StyleUtils
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import com.vellara.amkmerchant.constants.K
import com.vellara.amkmerchant.constants.REQUEST_ADDRESS
import com.vellara.amkmerchant.constants.REQUEST_ENABLE_LOCATION

class PinLocationActivity : BaseActivity<ActivityPinLocationBinding>(),
        OnMapReadyCallback, View.OnClickListener {
    /**
     * Stays null until onMapReady runs with permission and location services on; until then the
     * mMap?.moveCamera call in getCurrentLocation does nothing.
     */
    private var mMap: GoogleMap? = null
    /**
     * Set only by a geocoding lookup that succeeds, and sent back as the ADDRESS extra.
     */
    private var mAddress: String? = null
    /**
     * Updated both by the GPS fix and by every camera-idle event, so it always holds whichever of
     * the two came last.
     */
    private var mLatLng: LatLng? = null


    companion object {
        /**
         * The address and coordinates come back under REQUEST_ADDRESS in the caller's
         * onActivityResult, but only when the user presses the pin button.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, PinLocationActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_ADDRESS)
        }

    }

    override fun getViewBinding(): ActivityPinLocationBinding {
        return ActivityPinLocationBinding.inflate(layoutInflater)
    }

    override fun init() {
        StyleUtils.transparentBlackIconStatusBar(this)
        initMaps()
        mBinding.floatingGps.setOnClickListener(this)
        mBinding.buttonPinLocation.setOnClickListener(this)
        mBinding.buttonBack.setOnClickListener(this)
    }


    /**
     * Adds the status bar height to the address card's top margin so the card is pushed below the
     * status bar.
     */
    override fun initToolbar() {
        val marginSize = getStatusBarHeight()
        addTopMargin(mBinding.cardAddress, marginSize)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // If location permission or location services are off, this returns before mMap is stored
        // or the idle listener is attached, so the screen never gets an address.
        if (!isLocationAndPermissionEnable()) {
            return
        }
        googleMap?.let {
            mMap = it
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.uiSettings.isMyLocationButtonEnabled = false
            it.uiSettings.isRotateGesturesEnabled = false
            it.uiSettings.isTiltGesturesEnabled = false
            it.uiSettings.isAllGesturesEnabled = true
            // The blue location dot is turned on only after the permission check above has passed.
            it.isMyLocationEnabled = true
            // Moving the camera to the fix later fires the camera-idle listener below, which
            // starts the first address lookup.
            getCurrentLocation()
            MapsUtils.setPaddingLogoGoogle(
                it, this, 13f, 13f, 70f, 70f
            )

        }
        // Resolve the address of the map center whenever the camera stops moving
        googleMap?.setOnCameraIdleListener {
            // The camera target is read on the main thread inside the callback, before the
            // background task starts.
            val target = googleMap.cameraPosition.target
            mLatLng = target
            if (target != null) {
                AsyncTask.execute {
                    // The lookup blocks on the network, so it runs here and only the views are
                    // updated on the main thread.
                    try {
                        // With a limit of one result, only the best match's first address line is
                        // shown.
                        val addresses: List<Address>? =
                            Geocoder(this, Locale.getDefault()).getFromLocation(
                                target.latitude, target.longitude, 1)
                        runOnUiThread {
                            if (addresses != null && addresses.isNotEmpty()) {
                                // A match with no first address line still enables the button, and
                                // the address is then an empty string.
                                mAddress = addresses[0].getAddressLine(0) ?: ""
                                mBinding.textAddress.text = mAddress
                                mBinding.buttonPinLocation.isEnabled = true
                            } else {
                                // With no result, the earlier address can't be confirmed for this
                                // target.
                                mBinding.buttonPinLocation.isEnabled = false
                                mBinding.textAddress.text = getString(R.string.can_not_get_address)
                            }
                        }
                    } catch (e: IOException) {
                        // A network or service failure is handled the same way as an empty result.
                        runOnUiThread {
                            mBinding.buttonPinLocation.isEnabled = false
                            mBinding.textAddress.text = getString(R.string.can_not_get_address)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds to the current top margin and leaves the other margins as they are; for example, 16px
     * plus a 24px status bar gives 40px. The view must have margin layout params, or the !!
     * throws.
     */
    private fun addTopMargin(v: View, topMargin: Int) {
        val params = v.layoutParams as ViewGroup.MarginLayoutParams?
        params!!.setMargins(
            params.leftMargin,
            params.topMargin + topMargin, params.rightMargin,
            params.bottomMargin)
    }

    /**
     * The view R.id.maps must be a SupportMapFragment, or the cast throws; getMapAsync later calls
     * onMapReady on this activity.
     */
    private fun initMaps() {
        val fragment = supportFragmentManager.findFragmentById(R.id.maps)
        (fragment as SupportMapFragment).getMapAsync(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs when location services are enabled through REQUEST_ENABLE_LOCATION; it does
        // not reload the map.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_LOCATION) {
            Timber.e("onActivityResult")
        }
    }

    /**
     * Both checks must pass: the fine-location permission and location services being on.
     */
    private fun isLocationAndPermissionEnable(): Boolean {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false
        }
        if (!checkLocationServices()) {
            return false
        }
        return true
    }

    /**
     * Asks the fused provider for its cached last location, not a fresh fix. A successful fix
     * centers the camera at zoom 15. A null location makes the method call itself to ask again. A
     * failed task does nothing.
     */
    private fun getCurrentLocation() {
        try {
            if (!isLocationAndPermissionEnable()) {
                return
            }
            LocationServices.getFusedLocationProviderClient(this).lastLocation
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            val location = task.result
                            if (location != null) {
                                mLatLng = LatLng(location.latitude, location.longitude)
                                val position = CameraPosition.Builder()
                                        .target(mLatLng)
                                        .zoom(15f)
                                        .build()
                                mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                                Timber.e("$mLatLng")
                            } else {
                                getCurrentLocation()
                            }
                        }
                    }
        } catch (e: SecurityException) {
            Timber.e("$e")
        }
    }

    /**
     * The GPS button centers the map on the device again, which then leads to a new address lookup
     * through the idle listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.floating_gps -> {
                getCurrentLocation()
            }
            R.id.button_back -> {
                finish()
            }
            R.id.button_pin_location -> {
                // latlng is the last camera target or GPS fix; address is the one geocoded for it,
                // as the button is only enabled once that lookup finds one.
                val intent = Intent()
                intent.putExtra(K.Intent.ADDRESS, mAddress)
                intent.putExtra(K.Intent.LATLNG, mLatLng)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Reads the platform's status_bar_height dimension; if that resource is not found, the result
     * is 0 and no margin is added.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int =
            resources.getIdentifier(
                "status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
