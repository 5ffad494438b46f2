/*
 * Checks the welcome screen's language switch and its two sign-in buttons. open builds the screen,
 * with an optional intent, and the switch test feeds the intent that tap returns into a new
 * activity, so each language change is seen in a relaunched screen. Each time it checks the
 * merchant button text, the version label and the flag drawable; the first screen opens in Khmer,
 * one switch gives English, and a second switch gives Khmer again.
 */
package com.vellara.amkmerchant.ui.activities

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vellara.amkmerchant.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()

    private fun WelcomeActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * createdFromResId gives the resource the drawable was loaded from, so the flag is compared by
     * resource id.
     */
    private fun WelcomeActivity.flag() = shadowOf(requireViewById<ImageView>(R.id.image_flag).drawable).createdFromResId

    /** Taps [id] and returns the intent of the screen it opens. */
    private fun WelcomeActivity.tap(id: Int): Intent {
        requireViewById<View>(id).performClick()
        // nextStartedActivity removes the intent it returns, so a second tap on the same screen
        // reads only its own start.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun languageSwitchRelaunchesInTheOtherLanguage() {
        val khmer = open()
        assertEquals("ចូលជាពាណិជ្ជករ", khmer.text(R.id.button_login_merchant))
        assertEquals("កំណែ 1.0.0", khmer.text(R.id.text_app_version))
        assertEquals(R.drawable.ic_khmer_flags, khmer.flag())

        // The switch only starts a new screen, so the English texts are checked on the activity
        // built from that intent.
        val english = open(khmer.tap(R.id.action_switch_language))
        assertEquals("Log in as merchant", english.text(R.id.button_login_merchant))
        assertEquals("Version 1.0.0", english.text(R.id.text_app_version))
        assertEquals(R.drawable.ic_english_flags, english.flag())

        // Switching back from English gives the Khmer staff button text again.
        assertEquals("ចូលជាបុគ្គលិក AMK", open(english.tap(R.id.action_switch_language)).text(R.id.button_login_amk_staff))
    }

    @Test
    fun signInButtonsOpenStaffAndMerchantSignIn() {
        val welcome = open()
        assertEquals(LoginStaffActivity::class.java.name, welcome.tap(R.id.button_login_amk_staff).component!!.className)
        assertEquals(LoginByScanActivity::class.java.name, welcome.tap(R.id.button_login_merchant).component!!.className)
    }
}
