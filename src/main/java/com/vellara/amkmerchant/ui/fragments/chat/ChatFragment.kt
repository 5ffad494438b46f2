/*
 * Embeds a UIBChatFragment into the activity's R.id.content container, configured with a UIBConfig
 * that uses this device's id as the user id. init builds the config and stores it in the arguments
 * bundle under UIBConstants.UIB_CONFIGURATION. It then sets the input options and commits a
 * replace transaction. Tab selection does nothing here.
 */
package com.vellara.amkmerchant.ui.fragments.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.databinding.FragmentChatBinding
import com.vellara.amkmerchant.listener.NavigationTabListener
import com.vellara.amkmerchant.utils.CommonUtils
import com.dorronex.inbox.beans.UIBConfig
import com.dorronex.inbox.ui.UIBChatFragment
import com.dorronex.inbox.utils.UIBConstants

class ChatFragment : BaseFragment<FragmentChatBinding>(), NavigationTabListener {

    private var userId: String = ""

    /**
     * Both are created along with this fragment, so each ChatFragment owns one chat fragment and
     * one bundle.
     */
    private val mFragment = UIBChatFragment()
    private val bundle = Bundle()

    companion object {
        var tabListener: NavigationTabListener? = null
    }

    override fun onTabNavigationItem(tabIndex: Int) {

    }

    override fun init() {

        tabListener = this

        userId = CommonUtils.getDeviceId(requireContext())

        val config =
            UIBConfig("UIB_APP_ID_PLACEHOLDER", "UIB_KEY_PLACEHOLDER", userId, "","image")
        bundle.putParcelable(UIBConstants.UIB_CONFIGURATION, config)

        mFragment.apply {

            // Arguments are attached before the commit, so the chat fragment has its config when
            // it is created.
            arguments = bundle

            setUIBAttachmentMenu(true, true, true, true)
            setUIBEditTextHint("Aa")
            showErrorMessageForEmptyValue("No data found")
            shouldShowErrorForEmptyMessage(true)
            trimTypedMessage(true)
            setUIBEditTextHintColor(R.color.grey_100)

        }

            // The activity's fragment manager is used, so the chat replaces whatever fills the
            // activity's content container. If there is no activity, the safe calls skip the
            // transaction.
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                replace(R.id.content, mFragment, "TAG")
            }?.commit()


    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChatBinding.inflate(inflater, container, false)
}
