/*
 * Lets a merchant sign in by typing a merchant ID. The Continue button is enabled only while the
 * field holds exactly 15 characters. A tap sends the ID, the session UUID and FIRE_BASE_TOKEN to
 * LoginByMerchantPresenter, which reports back through the LoginMerchantView callbacks below. A
 * successful login writes the merchant ID, partner ID and login info into mSession before opening
 * PaddingApprovalActivity, while failures only show a message and leave the screen in place.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.constants.FIRE_BASE_TOKEN
import com.vellara.amkmerchant.databinding.ActivityLoginByMerchantIdBinding
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.network.param.RegisterMerchantParam
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.presenter.LoginByMerchantPresenter
import com.vellara.amkmerchant.pattern.view.LoginMerchantView

class LogInByMerchantIDActivity : BaseActivity<ActivityLoginByMerchantIdBinding>(),
    View.OnClickListener, LoginMerchantView {

    companion object {
        /**
         * Starts this screen with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK, so if an
         * instance already sits in the task, the activities above it are cleared.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, LogInByMerchantIDActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Lazy, so the presenter is built on first use rather than during construction; this activity
     * is passed both as context and as the view callback.
     */
    private val mPresenter by lazy { LoginByMerchantPresenter(this, this) }

    override fun init() {
        mBinding.buttonContinue.setOnClickListener(this)

        editTextChangeEvent()

        mBinding.editMerchantId.setOnFocusChangeListener { _, hasFocus ->
            hideShowHint(hasFocus, mBinding.editMerchantId, mBinding.textMerchantIdHint, getString(R.string.title_merchant_id))
        }
    }

    override fun initToolbar() {
        initToolbar(getString(R.string.title_sign_up), mBinding.header)
        mBinding.header.viewLine.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_continue -> {
                hideKeyboard()
                // The ID is sent exactly as typed, with no trimming, and the length check in
                // editTextChangeEvent is the only check made in this file before the call.
                mPresenter.login(RegisterMerchantParam(mBinding.editMerchantId.text.toString(), mSession.uuid, FIRE_BASE_TOKEN))
            }

        }
    }

    override fun getViewBinding(): ActivityLoginByMerchantIdBinding {
        return ActivityLoginByMerchantIdBinding.inflate(layoutInflater)
    }

    override fun onLoginSuccess(response: LoginModel) {
        // Read from the field when the response arrives rather than taken from the request, so it
        // matches what was sent only while the field is left unchanged.
        mSession.merchantId = mBinding.editMerchantId.text.toString()
        mSession.partnerId = response.partnerId

        mSession.setLoginInfo(response, LoginTypeEnum.LOGIN_AS_MERCHANT.value)

        PaddingApprovalActivity.startIntentActivity(this)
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
        // A null reason falls back to the generic error string, and any non-null reason is shown
        // as it is.
        val message: String = if (errorModel.reason == null) {
            getString(R.string.error_something_were_wrong)
        } else {
            errorModel.reason!!
        }
        showDialogMessage(null, message, null)
    }

    private fun editTextChangeEvent() {
        mBinding.editMerchantId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit and checks only the length, never the content: 14 or 16
                // characters leave the button disabled, and exactly 15 enables it.
                mBinding.buttonContinue.isEnabled = s != null && s.length == 15
            }

        })
    }


}
