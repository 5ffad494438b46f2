package com.vellara.amkmerchant

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chatserver.ChatServer
import com.vellara.amkmerchant.ui.activities.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as its host here runs it (README: the start command): the merchant API and chat
 * stand-ins on loopback, then SplashScreenActivity under AmkApplication, printing each screen that
 * opens. -Dstaff=user:password signs in as staff; -Dmerchant=ID signs a merchant in by its ID, has
 * the operator approve it, and goes on to Home.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // the permissions a user grants when the screens ask for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val api = startMerchantApi()
        val chat = ChatServer.start()
        System.setProperty("inbox.host", chat.baseUrl)
        System.setProperty("inbox.history.host", chat.baseUrl)
        println("merchant API stand-in at ${api.baseUrl}, chat stand-in at ${chat.baseUrl}")
        try {
            var screen: Activity = show(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            screen = next(screen)
            System.getProperty("staff")?.split(":", limit = 2)?.let { (user, password) ->
                screen = next(click(screen, R.id.button_login_amk_staff))
                screen.findViewById<TextView>(R.id.edit_ad_user)!!.text = user
                screen.findViewById<TextView>(R.id.edit_password)!!.text = password
                screen = next(click(screen, R.id.button_login))
            }
            System.getProperty("merchant")?.let { merchantId ->
                screen = next(click(screen, R.id.button_login_merchant))
                screen = next(click(screen, R.id.button_login_by_account))
                screen.findViewById<TextView>(R.id.edit_merchant_id)!!.text = merchantId
                screen = next(click(screen, R.id.button_continue))
                api.approve(merchantId)
                println("operator approved $merchantId")
                next(click(screen, R.id.button_refresh))
            }
        } finally {
            chat.stop()
            api.stop()
        }
    }

    private fun click(screen: Activity, id: Int) = screen.also { it.findViewById<View>(id)!!.performClick() }

    /** Waits for the screen that [from] opens, starts it and prints it. */
    private fun next(from: Activity): Activity {
        var intent = shadowOf(from).nextStartedActivity
        waitFor("the next screen after ${from.javaClass.simpleName}") {
            intent = intent?.takeIf { it.component != null } ?: shadowOf(from).nextStartedActivity
            intent?.component != null
        }
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return show(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun show(screen: Activity): Activity {
        ShadowLooper.idleMainLooper()
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        println("screen ${screen.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        return screen
    }
}
