/*
 * Lets a signed-in user register a merchant from a pinned map location and a contact phone number.
 * The location comes back from PinLocationActivity as an activity result that fills mLatLng and
 * the address text, while onTextChanged normalises the phone, and both paths decide whether the
 * create button is enabled. Pressing create sends both to CreateMerchantPresenter, which answers
 * through the CreateMerchantView callbacks for loading, success and errors. Location access goes
 * through EasyPermissions and is checked again before the pin screen opens, and an OK result for
 * REQUEST_CREATE_MERCHANT clears the form for another entry.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityCreateMerchantBinding
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.network.param.CreateMerchantParam
import com.vellara.amkmerchant.pattern.model.CreateMerchantModel
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.presenter.CreateMerchantPresenter
import com.vellara.amkmerchant.pattern.view.CreateMerchantView
import com.vellara.amkmerchant.utils.bottom_sheet.BottomSheetHelper
import com.google.android.gms.maps.model.LatLng

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber
import com.vellara.amkmerchant.constants.K
import com.vellara.amkmerchant.constants.LOCATION_PERMISSION
import com.vellara.amkmerchant.constants.REQUEST_ADDRESS
import com.vellara.amkmerchant.constants.REQUEST_CREATE_MERCHANT
import com.vellara.amkmerchant.constants.REQUEST_ENABLE_LOCATION

class CreateMerchantActivity : BaseActivity<ActivityCreateMerchantBinding>(),
    View.OnClickListener, CreateMerchantView, EasyPermissions.PermissionCallbacks, TextWatcher {

    private val mPresenter by lazy { CreateMerchantPresenter(this, this) }
    /**
     * Null until a location is pinned; both button checks require it, and a form reset clears it
     * again.
     */
    private var mLatLng: LatLng? = null
    /**
     * Holds the phone text after the leading zero has been added.
     */
    private var mContactPhone = ""

    companion object{
        fun startIntentActivity(activity: Activity){
            val intent = Intent(activity, CreateMerchantActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With CLEAR_TASK this screen becomes the only one in a new task, so back leaves the
            // app rather than returning to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCreateMerchantBinding = ActivityCreateMerchantBinding.inflate(layoutInflater)

    override fun initToolbar() {

    }

    override fun init() {
        // Both checks run once on open so the prompt appears before the user reaches the location
        // field; requestPermission does nothing when access is already held.
        checkLocationServices()
        requestPermission()
        mBinding.apply {
            buttonSignOut.setOnClickListener(this@CreateMerchantActivity)
            textSelectLocation.setOnClickListener(this@CreateMerchantActivity)
            buttonCreate.setOnClickListener(this@CreateMerchantActivity)
            editContactNumber.addTextChangedListener(this@CreateMerchantActivity)
            editContactNumber.setOnFocusChangeListener { _, hasFocus ->
                val editText = mBinding.editContactNumber
                val textHint = mBinding.textContactNumberHint
                val textHintValue = getString(R.string.title_contact_number)
                hideShowHint(hasFocus, editText, textHint, textHintValue)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.text_select_location -> {
                if (checkPermissionAndLocation()) PinLocationActivity.startIntentActivity(this)
            }
            R.id.button_sign_out -> {
                BottomSheetHelper.showBottomSheetLogout(this){
                    // Runs only when the user confirms in the sheet; clearing the session wipes
                    // every stored value before the welcome screen opens.
                    mSession.clear()
                    WelcomeActivity.startIntentActivity(this)
                    finish()
                }
            }
            R.id.button_create -> {
                val phone = mBinding.editContactNumber.text.toString()
                // Coordinates are sent as text; if mLatLng were null, toString on the null would
                // give the text "null" for both.
                val latLng = CreateMerchantParam.LatLng(
                    mLatLng?.latitude.toString(),
                    mLatLng?.longitude.toString()
                )
                val param = CreateMerchantParam(latLng, phone)
                mPresenter.createMerchant(param)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, leaving the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ENABLE_LOCATION -> {
                    // After the user turns location on, the pin screen opens straight away if the
                    // checks now pass.
                    if (checkPermissionAndLocation()) PinLocationActivity.startIntentActivity(this)
                }
                REQUEST_ADDRESS ->
                    data?.extras?.let {
                        val address = it.getString(K.Intent.ADDRESS)
                        // A result without the location extra leaves mLatLng null, which keeps the
                        // create button disabled.
                        mLatLng = it.getParcelable(K.Intent.LATLNG) as LatLng?

                        mBinding.apply {
                            textSelectLocation.text = address
                            textSelectLocationHint.visibility = View.VISIBLE
                            // The same rule as typing: a pinned location and a 9- or 10-character
                            // phone.
                            buttonCreate.isEnabled = validField()
                        }
                    }
                REQUEST_CREATE_MERCHANT -> {
                    mLatLng = null
                    mBinding.apply {
                        editContactNumber.clearFocus()
                        // Clearing the text fires onTextChanged with an empty value, which it
                        // skips, so no zero is added back into the empty field.
                        editContactNumber.setText("")
                        textSelectLocation.text = ""
                        textSelectLocationHint.visibility = View.GONE
                        hideShowHint(false, editContactNumber, textContactNumberHint, getString(R.string.title_contact_number))
                    }
                }
            }
        }
    }

    private fun validField(): Boolean {
        val address = mBinding.textSelectLocation.text.toString()
        val phone = mBinding.editContactNumber.text.toString()
        // For example, a pinned address with "012345678" (9 characters) passes, while "01234567"
        // (8) fails.
        return address.isNotEmpty() && (phone.length == 9 || phone.length == 10) && mLatLng != null
    }

    override fun onCreateMerchantSuccess(response: CreateMerchantModel) {
        SuccessActivity.startIntentActivity(this)
    }

    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(typeLoading = typeLoading, isComplete = false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(typeLoading = typeLoading, isComplete = true)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        // Falls back to a generic message when the server gives no reason.
        val message = errorModel.reason?: getString(R.string.error_something_were_wrong)
        showDialogMessage(null, message){
            // A 401 code is treated as an ended session: once the dialog is closed, stored data is
            // cleared and the welcome screen opens.
            if (errorModel.response_code == 401) {
                mSession.clear()
                WelcomeActivity.startIntentActivity(this)
                finish()
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
    easy permissions
    ---------------------------------------------------------------------------------------------*/
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Once a permission is permanently denied the system no longer prompts, so the user is
        // sent to app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Returns false after asking for permission, so the pin screen opens only on a later tap or
     * result; with permission held it returns the location-services check.
     */
    private fun checkPermissionAndLocation(): Boolean {
        return if (!checkPermission()){
            requestPermission()
            false
        } else {
            checkLocationServices()
        }
    }

    private fun checkPermission(): Boolean {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * EasyPermissions calls this method again when the request with LOCATION_PERMISSION is
     * granted; by then access is held, so the call does nothing more.
     */
    @AfterPermissionGranted(LOCATION_PERMISSION)
    private fun requestPermission(){
        val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        if (!EasyPermissions.hasPermissions(this, locationPermission)){
            EasyPermissions.requestPermissions(this, "Allow permission to access your location?",
                LOCATION_PERMISSION, locationPermission)
        }
    }

/*---------------------------------------------------------------------------------------------
    edit text change listener
---------------------------------------------------------------------------------------------*/

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            if (!s.isNullOrEmpty()) {
                mBinding.apply {
                    // The length is measured on the text before the zero is added, and only
                    // mLatLng, not the address text, is checked here.
                    buttonCreate.isEnabled = (s.length == 9 || s.length == 10)
                            && mLatLng != null
                }

                // The listener is removed while the text is rewritten, since setText would
                // otherwise call onTextChanged again and recurse.
                mBinding.editContactNumber.removeTextChangedListener(this)

                // For example, typing "1" into an empty field gives "01", while text already
                // starting with 0 is kept as is.
                mContactPhone = if (s.startsWith("0")) {
                    "$s"
                } else {
                    "0$s"
                }
                mBinding.editContactNumber.setText(mContactPhone)
                // The rewrite puts the cursor at the end, even after an edit made in the middle of
                // the number.
                mBinding.editContactNumber.setSelection(mContactPhone.length)

                mBinding.editContactNumber.addTextChangedListener(this)
            }
        } catch (e: Exception) {
            // Errors are logged with Timber and not passed on.
            Timber.e(e)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }


}
