/*
 * Staff sign-in screen: two text fields gate the login button, a tap builds a LoginStaffParam and
 * hands it to LoginStaffPresenter, and the presenter answers through the LoginStaffView callbacks
 * this activity implements. On success the current time is written to the session, the login
 * response is stored with the staff login type, and the flow moves on to CreateMerchantActivity
 * while this screen finishes. Loading, failure and server-error callbacks are passed to
 * BaseActivity helpers.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityLoginStaffBinding
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.network.param.LoginStaffParam
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.presenter.LoginStaffPresenter
import com.vellara.amkmerchant.pattern.view.LoginStaffView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoginStaffActivity : BaseActivity<ActivityLoginStaffBinding>(), View.OnClickListener, LoginStaffView {
    companion object {
        /**
         * Launches this screen with CLEAR_TOP and NEW_TASK, so an existing instance in the task is
         * brought forward and the activities above it are removed.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, LoginStaffActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Built lazily, on the first login tap, rather than when the activity is constructed.
     */
    private val mPresenter: LoginStaffPresenter by lazy { LoginStaffPresenter(this, this) }

    override fun getViewBinding(): ActivityLoginStaffBinding = ActivityLoginStaffBinding.inflate(layoutInflater)

    override fun init() {
        editChangeListener()
        mBinding.buttonLogin.setOnClickListener(this)
        mBinding.containerMain.setOnClickListener(this)
        // On each focus change the field, its separate hint label and the hint text go to
        // hideShowHint.
        mBinding.editAdUser.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            hideShowHint(hasFocus, mBinding.editAdUser, mBinding.textAdUserHint, getString(R.string.ad_user))
        }
        mBinding.editPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            hideShowHint(hasFocus, mBinding.editPassword, mBinding.textPasswordHint, getString(R.string.password))
        }
    }

    override fun initToolbar() {
        initToolbar("", mBinding.header)
        mBinding.header.viewLine.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_login -> {
                // The third argument is always true here, and the raw field text is sent
                // untrimmed, so a value of only spaces passes validField and is submitted.
                val param = LoginStaffParam(mBinding.editAdUser.text.toString(), mBinding.editPassword.text.toString(), true)
                mPresenter.loginStaff(param)
            }
            // Tapping the background dismisses the keyboard.
            R.id.container_main -> hideKeyboard()
        }
    }

    /**
     * Both fields re-run validField on every keystroke so the button follows the combined state; a
     * watcher on one field alone would miss edits made only in the other.
     */
    private fun editChangeListener() {
        mBinding.editAdUser.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.buttonLogin.isEnabled = validField()
            }

        })

        mBinding.editPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.buttonLogin.isEnabled = validField()
            }

        })
    }

    /**
     * True only when both fields hold at least one character; for example user "a" with an empty
     * password gives false and keeps the button disabled.
     */
    private fun validField(): Boolean {
        return mBinding.editAdUser.text.toString().isNotEmpty() && mBinding.editPassword.text.toString().isNotEmpty()
    }

    /**
     * The time is saved before setLoginInfo, then the next screen starts and this one finishes so
     * Back does not return to login.
     */
    override fun onLoginSuccess(response: LoginModel) {
        saveDate()
        mSession.setLoginInfo(response, LoginTypeEnum.LOGIN_AS_STAFF.value)
        CreateMerchantActivity.startIntentActivity(this)
        finish()
    }

    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(null, null, typeLoading, false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(null, null, typeLoading, true)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        // Falls back to a generic message when the server gives no reason.
        showDialogMessage(null, errorModel.reason ?: getString(R.string.error_something_were_wrong), null)
    }

    /**
     * Stores the moment of login, not a later time, as text in MM/dd/yyyy HH:mm; Locale.US keeps
     * the digits ASCII on any device locale, and 2:05 PM appears as 14:05 in the time part.
     */
    private fun saveDate() {
        val c = Calendar.getInstance()

        val formatDate = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US)

        val expireDate = formatDate.format(c.time)

        mSession.expireDate = expireDate
    }
}
