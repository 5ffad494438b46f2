/*
 * Shows a PaymentFragment in container_view and shows a new one again whenever a navigation tab is
 * chosen.
 */
package com.vellara.amkmerchant.ui.activities

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.QrCodeActivityBinding
import com.vellara.amkmerchant.listener.NavigationTabListener
import com.vellara.amkmerchant.ui.fragments.payment.PaymentFragment

class QRCodeActivity : BaseActivity<QrCodeActivityBinding>(), NavigationTabListener {
    override fun getViewBinding(): QrCodeActivityBinding {
        return QrCodeActivityBinding.inflate(layoutInflater)
    }

    override fun init() {
        val paymentFragment = PaymentFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_view, paymentFragment)
                .commit()
    }

    override fun initToolbar() {}

    /**
     * The tab index is ignored, and each tab choice replaces the current fragment with a new
     * PaymentFragment.
     */
    override fun onTabNavigationItem(tabIndex: Int) {
        init()
    }

}
