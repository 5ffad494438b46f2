/*
 * A confirmation screen with one Done button, which finishes with RESULT_OK and an empty Intent.
 * The result reaches the caller under REQUEST_CREATE_MERCHANT.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivitySuccessBinding
import com.vellara.amkmerchant.constants.REQUEST_CREATE_MERCHANT

class SuccessActivity : BaseActivity<ActivitySuccessBinding>(), View.OnClickListener {
    companion object {

        /**
         * Started for result, so the caller can react when the Done button is pressed.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, SuccessActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CREATE_MERCHANT)
        }
    }

    override fun getViewBinding(): ActivitySuccessBinding {
        return ActivitySuccessBinding.inflate(layoutInflater)
    }

    override fun init() {
        mBinding.buttonDone.setOnClickListener(this)
    }

    override fun initToolbar() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_done -> {
                // An empty Intent is passed, so the result carries no extras.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

}
