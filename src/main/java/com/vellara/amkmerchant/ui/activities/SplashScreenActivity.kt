/*
 * Startup screen that decides where to send the user based on the login type stored in the
 * session. Staff sessions are checked against a locally stored expiry time after a 3-second delay.
 * Merchant sessions go through the presenter, which answers through the SplashScreenView callbacks
 * in this class. Authorized merchants have their data loaded before the home screen opens. Pending
 * merchants go to the approval screen, and everyone else goes to the welcome screen.
 */
package com.vellara.amkmerchant.ui.activities

import android.os.Handler
import android.os.Looper
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivitySplashScreenBinding
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.enums.StatusEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.presenter.SplashScreenPresenter
import com.vellara.amkmerchant.pattern.view.SplashScreenView
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class SplashScreenActivity : BaseActivity<ActivitySplashScreenBinding>(), SplashScreenView {
    /**
     * Created on first use and given this activity as both its context and its view, so its
     * results arrive in the callbacks below.
     */
    private val mPresenter: SplashScreenPresenter  by lazy { SplashScreenPresenter(this, this) }

    override fun getViewBinding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Staff sessions are checked only locally: an expired session is cleared before the
        // welcome screen opens, and a valid one goes straight to merchant creation.
        if (mSession.loginType == LoginTypeEnum.LOGIN_AS_STAFF.value) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (checkExpireAccessToken()) {
                    mSession.clear()
                    WelcomeActivity.startIntentActivity(this)
                    finish()
                } else {
                    CreateMerchantActivity.startIntentActivity(this)
                    finish()
                }
            }, 3000)
        } else if (mSession.loginType == LoginTypeEnum.LOGIN_AS_MERCHANT.value) {


            val uuid = mSession.uuid
            val merchantId = mSession.merchantId
            // The stored access token is what gets passed to refreshToken.
            val refreshToken = mSession.loginInfo?.accessToken

            // A token refresh takes priority. A status check runs only when a uuid is present but
            // no token. A session with no uuid gets a new one before going to the welcome screen.
            when {
                !uuid.isNullOrEmpty() && !refreshToken.isNullOrEmpty() -> {
                    mPresenter.refreshToken(uuid, refreshToken)
                }
                !uuid.isNullOrEmpty() && !merchantId.isNullOrEmpty() -> {
                    mPresenter.requestCheckStatus(uuid, merchantId)
                }
                else -> {
                    mSession.uuid = getUUID()
                    Handler(Looper.getMainLooper()).postDelayed({
                        WelcomeActivity.startIntentActivity(this)
                        finish()
                    }, 3000)

                }
            }

        } else {
            // No login type, or an unknown one, leads to the welcome screen after the same
            // 3-second delay.
            Handler(Looper.getMainLooper()).postDelayed({
                WelcomeActivity.startIntentActivity(this@SplashScreenActivity)
                finish()
            }, 3000)

        }

    }

    /**
     * AUTHORIZED goes on to load merchant data. PENDING opens the approval screen. Any other
     * status, including a null response, goes to the welcome screen.
     */
    override fun onCheckStatusSuccess(response: CheckStatusModel?) {
        val status = response?.status
        if (status == StatusEnum.AUTHORIZED.value) {
            mPresenter.getMerchantData(mSession.uuid)
        } else if (status == StatusEnum.PENDING.value) {
            PaddingApprovalActivity.startIntentActivity(this)
            finish()
        } else {
            WelcomeActivity.startIntentActivity(this)
            finish()
        }
    }

    /**
     * The refreshed login info is stored before routing, so the later merchant-data request uses
     * the new session.
     */
    override fun onRefreshTokenSuccess(response: LoginModel?) {
        mSession.setLoginInfo(response, LoginTypeEnum.LOGIN_AS_MERCHANT.value)
        val status = response?.status
        if (status == StatusEnum.AUTHORIZED.value) {
            mPresenter.getMerchantData(mSession.uuid)
        } else if (status == StatusEnum.PENDING.value) {
            PaddingApprovalActivity.startIntentActivity(this)
            finish()
        } else {
            WelcomeActivity.startIntentActivity(this)
            finish()
        }
    }

    /**
     * The merchant data is stored before the home screen opens.
     */
    override fun onGetMerchantDataSuccess(response: MerchantPreDataModel?) {
        mSession.setMerchantData(response)
        HomeScreenActivity.startIntentActivity(this)
        finish()
    }

    /**
     * An auth error retries the token refresh with whatever uuid and token the session holds now.
     */
    override fun onResponseErrorAuth() {
        mPresenter.refreshToken(mSession.uuid, mSession.loginInfo?.accessToken)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    /**
     * The welcome screen opens only from the dialog's callback, after the message has been shown.
     */
    override fun onResponseError(errorModel: ErrorModel) {
        showDialogMessage(
            null, errorModel.reason ?: getString(R.string.error_something_were_wrong)) {
            WelcomeActivity.startIntentActivity(this)
            finish()
        }
    }

    override fun hideLoading(typeLoading: TypeLoading?) {

    }

    override fun initToolbar() {

    }

    override fun showLoading(typeLoading: TypeLoading?) {

    }

    private fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    // Compares yesterday's date-time with the stored expiry date
    private fun checkExpireAccessToken(): Boolean {
        val calendar = Calendar.getInstance()
        // Subtracts one day while keeping the current hour and minute. Calendar rolls day 0 back
        // to the last day of the previous month. So a stored expiry still counts as valid until a
        // full day after its own time.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH) - 1)
        val currentTime = SimpleDateFormat(
            "MM/dd/yyyy HH:mm",
            Locale.US).format(calendar.time)

        // With no stored expiry, the session counts as valid.
        val expireDate = mSession.expireDate ?: return false
        // Both "MM/dd/yyyy HH:mm" texts are parsed and the times compared. Expired means yesterday's
        // time is after the stored one, while equal or earlier counts as valid; an unreadable
        // stored date counts as expired.
        val compareTime = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).let {
            it.parse(currentTime)!!.compareTo(it.parse(expireDate, ParsePosition(0)) ?: return true) }
        if (compareTime <= 0) {
            return false
        }
        return true
    }
}
