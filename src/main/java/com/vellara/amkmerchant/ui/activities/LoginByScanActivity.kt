/*
 * Lets a merchant sign in by scanning an EMVCo QR code, and offers a button to the manual merchant
 * ID screen and a language toggle. init makes sure the session has a UUID, asks for camera and
 * storage permissions and fetches the messaging token. The scanner view is created only once the
 * permissions are held, so every scanner call uses a safe call and does nothing before then. A
 * decoded QR result yields a merchant ID, which goes to LoginByMerchantPresenter, and each failure
 * path re-arms the scanner so another code can be read. Success stores the session data and opens
 * PaddingApprovalActivity.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.app.AmkApplication
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.constants.FIRE_BASE_TOKEN
import com.vellara.amkmerchant.data.ModelTagEMV
import com.vellara.amkmerchant.databinding.ActivityLoginByScanQrcodeBinding
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.network.param.RegisterMerchantParam
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.presenter.LoginByMerchantPresenter
import com.vellara.amkmerchant.pattern.view.LoginMerchantView
import com.vellara.amkmerchant.utils.CommonUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.zxing.Result
import com.dalveria.emvcoqrcode.EMVCoQRReader
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import com.vellara.amkmerchant.constants.CAMERA_PERMISSION
import com.vellara.amkmerchant.constants.LANGUAGE_ENGLISH
import com.vellara.amkmerchant.constants.LANGUAGE_KHMER

class LoginByScanActivity : BaseActivity<ActivityLoginByScanQrcodeBinding>(),
    View.OnClickListener, LoginMerchantView, ZXingScannerView.ResultHandler,
    EasyPermissions.PermissionCallbacks {

    companion object {
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, LoginByScanActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityLoginByScanQrcodeBinding {
        return ActivityLoginByScanQrcodeBinding.inflate(layoutInflater)
    }

    private val mPresenter by lazy { LoginByMerchantPresenter(this, this) }

    /**
     * Merchant ID taken from the last scanned code, kept so that onLoginSuccess stores the same
     * value that was sent.
     */
    private var mMerchantId: String? = null

    /**
     * Null until initScanner runs after the permissions are granted.
     */
    private var mScannerView: ZXingScannerView? = null

    override fun init() {
        // A UUID is generated only when the session has none, so an existing one is kept.
        if (mSession.uuid.isNullOrEmpty()) mSession.uuid = CommonUtils.getUUID()

        requestPermission()

        //Login
        mBinding.buttonLoginByAccount.setOnClickListener(this)

        //Switch Language
        mBinding.actionSwitchLanguage.setOnClickListener(this)
        // The flag shows the language a tap switches to: when the current language is English the
        // Khmer flag appears, and for any other value the English flag appears.
        mBinding.imageFlag.setImageResource(
            if (mSession.languageApp == LANGUAGE_ENGLISH) R.drawable.ic_khmer_flags else R.drawable.ic_english_flags
        )

        // The token arrives asynchronously. A scan finished before this completes, or a failed
        // fetch, sends whatever FIRE_BASE_TOKEN holds at that moment.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                FIRE_BASE_TOKEN = task.result
            }
        )
    }

    override fun initToolbar() {
        initToolbar("", mBinding.header)
        mBinding.header.viewLine.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_login_by_account -> {
                LogInByMerchantIDActivity.startIntentActivity(this)
            }
            // Switches the locale to the other language, then restarts this screen and finishes
            // the current instance, so it is built again through init, which picks the flag anew.
            // A language value matching neither constant skips the switch but still restarts the
            // screen.
            R.id.action_switch_language -> {
                when {
                    mSession.languageApp == LANGUAGE_ENGLISH -> {
                        mBinding.imageFlag.setImageResource(R.drawable.ic_english_flags)
                        AmkApplication.localeManager.setChangeLanguage(LANGUAGE_KHMER)
                    }
                    mSession.languageApp == LANGUAGE_KHMER -> {
                        mBinding.imageFlag.setImageResource(R.drawable.ic_khmer_flags)
                        AmkApplication.localeManager.setChangeLanguage(LANGUAGE_ENGLISH)
                    }
                }
                startIntentActivity(this)
                finish()
            }

        }
    }

    /**
     * Registration as result handler and the camera start are redone on every resume, and the
     * camera is released on pause.
     */
    override fun onResume() {
        super.onResume()
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView?.stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        try {
            // The raw text is parsed as an EMVCo payload, and its string form is then read as JSON
            // into ModelTagEMV; any parse or mapping error falls to the catch below.
            val result = EMVCoQRReader().ReadEMVQRCode(rawResult?.text)
            val json = Gson().fromJson(result.toString(), ModelTagEMV::class.java)
            val tag29 = json.tag29
            val tag30 = json.tag30

            // Tag 29 wins over tag 30: a code carrying both uses tag29.tag02, tag30.tag01 is used
            // only when tag29 is absent, and a code with neither gives null.
            mMerchantId =
                if (tag29 != null) tag29.tag02
                else if (tag30 != null) tag30.tag01
                else null

            // The login call is also inside the try, so an exception thrown while starting it
            // shows the same qr_code_not_much dialog.
            mPresenter.login(
                RegisterMerchantParam(
                    mMerchantId,
                    mSession.uuid,
                    FIRE_BASE_TOKEN
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            val message = getString(R.string.qr_code_not_much)
            // The try-again action re-registers this activity as result handler and restarts the
            // camera, so the user can scan another code.
            showDialogMessage(
                null,
                message,
                null,
                getString(R.string.button_try_again)
            ) {
                mScannerView?.setResultHandler(this)
                mScannerView?.startCamera()
            }
        }
    }

    /**
     * Both constructors call init, so the viewfinder is square whether it is built in code or
     * inflated with attributes.
     */
    class CustomViewFinderView : ViewFinderView {
        constructor(context: Context) : super(context) {
            init()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            init()
        }

        private fun init() {
            setSquareViewFinder(true)
        }
    }

    private fun initScanner() {
        // An anonymous subclass makes the scanner use the square CustomViewFinderView instead of
        // its default finder; the view is then added to contentFrame.
        mScannerView = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomViewFinderView(context)
            }
        }
        mBinding.contentFrame.addView(mScannerView)
    }

    /**
     * EasyPermissions calls this again once all three permissions are granted; the camera
     * permission and both external storage permissions must be held before initScanner runs.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION)
    private fun requestPermission() {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            initScanner()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "Allow permission to access your camera?",
                CAMERA_PERMISSION,
                *perms
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial leaves the
        // screen without a scanner.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        initScanner()
    }

    override fun onLoginSuccess(response: LoginModel) {
        mSession.merchantId = mMerchantId
        mSession.partnerId = response.partnerId

        mSession.setLoginInfo(response, LoginTypeEnum.LOGIN_AS_MERCHANT.value)

        PaddingApprovalActivity.startIntentActivity(this)
    }

    /**
     * The loading type is ignored here, and only the complete flag is passed on.
     */
    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(isComplete = false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(isComplete = true)
    }

    /**
     * The scanner is re-armed right after the error is shown, whereas onResponseError re-arms it
     * only inside the dialog's callback.
     */
    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    override fun onResponseError(errorModel: ErrorModel) {
        val message: String = if (errorModel.reason == null) {
            getString(R.string.error_something_were_wrong)
        } else {
            errorModel.reason!!
        }
        showDialogMessage(null, message) {
            mScannerView?.setResultHandler(this)
            mScannerView?.startCamera()
        }
    }

}
