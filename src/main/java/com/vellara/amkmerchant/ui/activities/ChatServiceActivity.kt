/*
 * Shows a chat screen by hosting a chat fragment from an inbox library inside this activity. init
 * builds the fragment's configuration with the device id as the user id, hands it over through the
 * fragment's argument bundle, sets attachment and input options, and then places the fragment in
 * the content container.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityChatServiceBinding
import com.vellara.amkmerchant.utils.CommonUtils
import com.dorronex.inbox.beans.UIBConfig
import com.dorronex.inbox.ui.UIBChatFragment
import com.dorronex.inbox.utils.UIBConstants

class ChatServiceActivity : BaseActivity<ActivityChatServiceBinding>() {

    private var userId : String= ""
    private val mFragment = UIBChatFragment()
    private val bundle = Bundle()

    companion object{
        fun startIntentActivity(activity: Activity){
            val intent = Intent(activity, ChatServiceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    override fun init() {

        // The device id doubles as the chat user id, so the same device maps to the same chat
        // user.
        userId = CommonUtils.getDeviceId(this)
        val config= UIBConfig("YOUR_UIB_APP_ID",
            "YOUR_UIB_SECRET",
            userId,
            "","image")
        bundle.putParcelable(UIBConstants.UIB_CONFIGURATION, config)
        // Arguments are set before the transaction commits, so the fragment has its configuration
        // when it is attached.
        mFragment.arguments = bundle
        mFragment.setUIBAttachmentMenu(true,true,true,true)
        mFragment.apply {
            setUIBEditTextHint("Aa")
            showErrorMessageForEmptyValue("No data found")
            shouldShowErrorForEmptyMessage(true)
            trimTypedMessage(true)
            setUIBEditTextHintColor(R.color.grey_100)
        }

        supportFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in the container before adding this one.
            replace(R.id.content,mFragment,"TAG")
            commit()
        }

    }

    override fun getViewBinding(): ActivityChatServiceBinding = ActivityChatServiceBinding.inflate(layoutInflater)

    override fun initToolbar() {
        mBinding.actionBack.setOnClickListener { finish() }
    }

}
