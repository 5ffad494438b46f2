/*
 * Hosts the main screen: a view pager of four fragment pages driven by a bottom navigation bar.
 * Choosing a menu item moves the pager to that item's page. Only when the page actually changes
 * does it notify that fragment's static tabListener with the index. The screen also forwards
 * activity results to the fragment in fragment_container and hides the navigation bar while the
 * soft keyboard is up.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityHomeScreenBinding
import com.vellara.amkmerchant.ui.custom.ViewPagerAdapter
import com.vellara.amkmerchant.ui.fragments.chat.ChatFragment
import com.vellara.amkmerchant.ui.fragments.home.HomeFragment
import com.vellara.amkmerchant.ui.fragments.notification.NotificationsFragment
import com.vellara.amkmerchant.ui.fragments.payment.PaymentFragment
import com.vellara.amkmerchant.utils.FileUtil
import com.vellara.amkmerchant.utils.KeyboardUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

class HomeScreenActivity : BaseActivity<ActivityHomeScreenBinding>(), KeyboardUtils.SoftKeyboardToggleListener {

    companion object {

        /**
         * NEW_TASK together with CLEAR_TASK discards the existing task before starting, so this
         * screen becomes the only activity in it and Back leaves the app.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, HomeScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }

    }
    /**
     * Item ids map to pages 0 to 3 in the order initTabLayout adds the fragments. Reselecting the
     * current page does nothing, and returning true marks the tapped item as selected.
     */
    private var navigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener{ item ->
        when (item.itemId) {
            R.id.navigation_home -> {
                if (mBinding.viewPager.currentItem != 0) {
                    mBinding.viewPager.currentItem = 0
                    HomeFragment.tabListener?.onTabNavigationItem(0)
                }
            }
            R.id.navigation_payment -> {
                if (mBinding.viewPager.currentItem != 1) {
                    mBinding.viewPager.currentItem = 1
                    PaymentFragment.tabListener?.onTabNavigationItem(1)
                }
            }
            R.id.navigation_chat -> {
                if (mBinding.viewPager.currentItem != 2) {
                    mBinding.viewPager.currentItem = 2
                    ChatFragment.tabListener?.onTabNavigationItem(2)
                }
            }
            R.id.navigation_notification -> {
                if (mBinding.viewPager.currentItem != 3) {
                    mBinding.viewPager.currentItem = 3
                    NotificationsFragment.tabListener?.onTabNavigationItem(3)
                }
            }
        }
        true
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. A RESULT_OK from the launched screen rebuilds the task around a fresh
     * home screen.
     */
    private val startedActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startIntentActivity(this)
        }
    }

    override fun getViewBinding(): ActivityHomeScreenBinding {
        return ActivityHomeScreenBinding.inflate(layoutInflater)
    }

    override fun init() {
        FileUtil.createFolder()
        Firebase.messaging.isAutoInitEnabled = true
        initTabLayout()
        KeyboardUtils.addKeyboardToggleListener(this, this)
        mBinding.navigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener)

    }

    override fun initToolbar() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is looked up by container id; if none is attached there, only the base
        // implementation sees the result.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun openActivity() {
        val intent = Intent(this, QRCodeActivity::class.java)
        startedActivity.launch(intent)
    }

    private fun initTabLayout() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(HomeFragment())
        adapter.addFragment(PaymentFragment())
        adapter.addFragment(ChatFragment())
        adapter.addFragment(NotificationsFragment())
        mBinding.viewPager.setAdapter(adapter)
        // With four pages, a limit of 4 keeps every page alive: the farthest page is at most 3
        // away from the current one, so switching tabs destroys no fragment view.
        mBinding.viewPager.offscreenPageLimit = 4
    }

    // Hide the bottom navigation while the soft keyboard is shown
    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        if (isVisible) mBinding.navigationView.visibility = View.GONE
        else mBinding.navigationView.visibility = View.VISIBLE
    }
}
