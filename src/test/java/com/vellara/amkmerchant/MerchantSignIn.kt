package com.vellara.amkmerchant

import android.view.View
import android.widget.EditText
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.ui.activities.LogInByMerchantIDActivity
import com.vellara.amkmerchant.ui.activities.PaddingApprovalActivity
import com.vellara.amkmerchant.utils.CommonUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs the stand-in's authorized merchant in through the app's own screens: a device uuid stored
 * as LoginByScanActivity stores it, the merchant ID typed, then Pending approval until it leaves
 * for Home with the merchant data saved.
 */
fun signInMerchant(merchantId: String = "855100000000001") {
    Session(RuntimeEnvironment.getApplication()).uuid = CommonUtils.getUUID()
    val login = Robolectric.buildActivity(LogInByMerchantIDActivity::class.java).setup().get()
    login.requireViewById<EditText>(R.id.edit_merchant_id).setText(merchantId)
    login.requireViewById<View>(R.id.button_continue).performClick()
    waitFor("pending approval") { shadowOf(login).nextStartedActivity != null }
    val pending = Robolectric.buildActivity(PaddingApprovalActivity::class.java).setup().get()
    waitFor("home") { shadowOf(pending).nextStartedActivity != null }
}
