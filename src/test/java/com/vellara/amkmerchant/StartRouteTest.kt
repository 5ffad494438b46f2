/*
 * Checks that a fresh install starts on the splash screen and then moves on to the welcome screen.
 */
package com.vellara.amkmerchant

import com.vellara.amkmerchant.ui.activities.SplashScreenActivity
import com.vellara.amkmerchant.ui.activities.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartRouteTest {
    @Test
    fun newUserGoesFromSplashToWelcome() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Runs the main looper three seconds ahead, so work the splash screen posted with a delay
        // can start the next screen before the test looks for it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
