/*
 * Drives the React Native module the way JavaScript calls it. Tags are set one by one, then a
 * payload is generated, read back, and read again after an edit. Both callbacks append to one
 * list, so its entries follow the call order.
 */
package com.dalveria.emvcoqrcode

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EMVQRBridgeTest {
    @Test
    fun javaScriptSetsTagsThenGeneratesAndReads() {
        // single() also checks that the package exposes exactly one native module.
        val module = EMVQRPackage().createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .single() as EMVQRModule
        module.setTag00("01")
        module.setTag01("12")
        module.setTag29_00("amkbkhppxxx@amkb")
        module.setTag29_02("855100000000001")
        module.setTag29()
        module.setTag53("USD")
        module.setTag54("12.50")
        module.setTag59("SOKHA")
        val got = mutableListOf<String>()
        val error = Callback { got += "error: ${it[0]}" }
        val success = Callback { got += it[0] as String }

        module.EMVQRGenerate(error, success)
        val payload = got[0]
        module.EMVQRRead(payload, error, success)
        // The amount is changed but the old trailing CRC is kept, so the reader must answer
        // through the error callback.
        module.EMVQRRead(payload.replace("12.50", "99.50"), error, success)

        // USD comes back as its ISO 4217 numeric code 840, and tag63 is the payload's last four
        // characters.
        assertEquals(
            "{tag00=01, tag01=12, tag29={tag00=amkbkhppxxx@amkb, tag02=855100000000001}, tag53=840, tag54=12.50, " +
                "tag59=SOKHA, tag63=${payload.takeLast(4)}}", got[1]
        )
        assertEquals(3, got.size)
        assertTrue(got[2], got[2].startsWith("error: "))
    }
}
