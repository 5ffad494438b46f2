/*
 * Waiting screen for a merchant awaiting approval: on every resume and on each refresh tap it asks
 * PaddingApprovalPresenter to check the status for the session's uuid and merchant id, and shows
 * the device id. When the status callback reports AUTHORIZED, it requests the merchant data,
 * stores it in the session and hands over to HomeScreenActivity. The call, chat and sign-out
 * buttons reach the center by phone or chat, or clear the session and return to WelcomeActivity.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityPaddingApprovalBinding
import com.vellara.amkmerchant.enums.StatusEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.presenter.PaddingApprovalPresenter
import com.vellara.amkmerchant.pattern.view.PaddingApprovalView
import com.vellara.amkmerchant.utils.IntentUtils
import com.vellara.amkmerchant.constants.CENTER_PHONE_NUMBER

class PaddingApprovalActivity : BaseActivity<ActivityPaddingApprovalBinding>(), View.OnClickListener, PaddingApprovalView {
    companion object {
        /**
         * CLEAR_TASK together with NEW_TASK empties the existing task first, so this screen
         * becomes its root and Back does not reach earlier screens.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, PaddingApprovalActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    private val mPresenter: PaddingApprovalPresenter by lazy { PaddingApprovalPresenter(this, this) }

    override fun getViewBinding(): ActivityPaddingApprovalBinding = ActivityPaddingApprovalBinding.inflate(layoutInflater)

    override fun init() {
        mBinding.buttonRefresh.setOnClickListener(this)
        mBinding.buttonCall.setOnClickListener(this)
        mBinding.buttonChat.setOnClickListener(this)
        mBinding.buttonSignOut.setOnClickListener(this)
    }

    /**
     * This screen sets up no toolbar.
     */
    override fun initToolbar() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_refresh -> {
                val uuid = mSession.uuid
                val merchantId = mSession.merchantId
                // Both session values must be non-empty before a check is sent, and the device id
                // label is only filled when a request goes out.
                if(uuid!!.isNotEmpty() && merchantId!!.isNotEmpty()) {
                    mPresenter.requestCheckStatus(uuid, merchantId)
                    mBinding.textDeviceId.text = getString(R.string.device_id, uuid)
                }
            }

            R.id.button_call -> {
                IntentUtils.intentToDialPhoneNumber(this, CENTER_PHONE_NUMBER)
            }

            R.id.button_chat -> ChatServiceActivity.startIntentActivity(this)

            R.id.button_sign_out -> {
                // The session is cleared before WelcomeActivity starts, so the next screen finds
                // no stored login.
                mSession.clear()
                WelcomeActivity.startIntentActivity(this)
                finish()
            }
        }
    }

    /**
     * Loading callbacks do nothing, so status checks run with no indicator.
     */
    override fun showLoading(typeLoading: TypeLoading?) {

    }

    override fun hideLoading(typeLoading: TypeLoading?) {

    }

    override fun onResponseErrorAuth() {
    }

    override fun onCheckStatusSuccess(response: CheckStatusModel?) {
        // Any other status, or a null response, keeps the user here until the next resume or
        // refresh.
        if(response?.status == StatusEnum.AUTHORIZED.value) {
            mPresenter.getMerchantData(mSession.uuid)
        }
    }

    /**
     * The response is passed to setMerchantData as received, null included, and the home screen
     * starts either way.
     */
    override fun onGetMerchantDataSuccess(response: MerchantPreDataModel?) {
        mSession.setMerchantData(response)
        HomeScreenActivity.startIntentActivity(this)
        finish()
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        // Unlike the login screen, no fallback text is supplied when reason is null.
        showDialogMessage(null, errorModel.reason ?: "", null)
    }

    /**
     * Checking on every resume means that coming back from the dialer or the chat screen polls the
     * status again without a tap.
     */
    override fun onResume() {
        super.onResume()
        val uuid = mSession.uuid
        val merchantId = mSession.merchantId
        if(uuid!!.isNotEmpty() && merchantId!!.isNotEmpty()) {
            mPresenter.requestCheckStatus(uuid, merchantId)
            mBinding.textDeviceId.text = getString(R.string.device_id, uuid)
        }
    }
}
