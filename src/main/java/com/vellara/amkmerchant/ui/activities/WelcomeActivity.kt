/*
 * Serves as the welcome screen, with a language toggle and two login paths: staff login and
 * merchant login by scan. init shows a flag for the stored language and the app version. The
 * toggle switches between English and Khmer through the application's locale manager, then starts
 * this screen again and finishes the current instance so it is rebuilt after the change.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.app.AmkApplication
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityWelcomeBinding
import com.vellara.amkmerchant.utils.CommonUtils
import com.vellara.amkmerchant.constants.LANGUAGE_ENGLISH
import com.vellara.amkmerchant.constants.LANGUAGE_KHMER

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>(), View.OnClickListener {

    override fun getViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun init() {
        mBinding.actionSwitchLanguage.setOnClickListener(this)
        mBinding.buttonLoginMerchant.setOnClickListener(this)
        mBinding.buttonLoginAmkStaff.setOnClickListener(this)

        val language = mSession.languageApp
        // The flag shows English only when the stored language is English; any other value shows
        // the Khmer flag.
        mBinding.imageFlag.setImageResource(if (language == LANGUAGE_ENGLISH) R.drawable.ic_english_flags else R.drawable.ic_khmer_flags)

        mBinding.textAppVersion.text = getString(R.string.version_app, CommonUtils.getVersionName(this))
    }

    override fun initToolbar() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // A stored language that is neither English nor Khmer changes nothing, but the screen
            // is still restarted.
            R.id.action_switch_language -> {
                val lang = mSession.languageApp
                if (lang == LANGUAGE_ENGLISH) {
                    mBinding.imageFlag.setImageResource(R.drawable.ic_english_flags)
                    AmkApplication.localeManager.setChangeLanguage(LANGUAGE_KHMER)
                } else if (lang == LANGUAGE_KHMER) {
                    mBinding.imageFlag.setImageResource(R.drawable.ic_khmer_flags)
                    AmkApplication.localeManager.setChangeLanguage(LANGUAGE_ENGLISH)
                }
                startIntentActivity(this)
                finish()
            }

            R.id.button_login_amk_staff -> {
                LoginStaffActivity.startIntentActivity(this)
            }

            R.id.button_login_merchant -> {
                LoginByScanActivity.startIntentActivity(this)
            }
        }
    }

    companion object {
        /**
         * CLEAR_TOP reuses an existing welcome instance and removes the screens above it. NEW_TASK
         * allows the screen to start in a new task.
         */
        fun startIntentActivity(from: Activity) {
            val intent = Intent(from, WelcomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }
}
