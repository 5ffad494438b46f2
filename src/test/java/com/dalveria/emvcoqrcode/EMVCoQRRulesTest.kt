package com.dalveria.emvcoqrcode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The CRCs written here were computed apart from this code, as CRC-16/CCITT-FALSE (Python's
 * binascii.crc_hqx(data, 0xFFFF), whose check value for "123456789" is 29B1).
 */
class EMVCoQRRulesTest {

    @Test
    fun payloadIsInIdOrderAndEndsWithTheCrcOfAllBeforeIt() {
        val generator = EMVCoQRGenerator()
        generator.setTag59("SOKHA")
        generator.setTag00("01")
        generator.setTag53("116")
        generator.setTag01("11")
        assertEquals("00020101021153031165905SOKHA6304DB7B", generator.GenerateEMVCoQRCode())
    }

    @Test
    fun templateHoldsItsSubTagsSetSoFarInOrder() {
        val generator = EMVCoQRGenerator()
        generator.setTag00("01")
        generator.setTag29()
        generator.setTag30_02("AMK")
        generator.setTag30_00("amkb")
        generator.setTag30()
        assertEquals("00020130150004amkb0203AMK", generator.GenerateEMVCoQRCode().substringBefore("6304"))
        generator.setTag30_02("B")
        generator.setTag30()
        assertEquals("00020130130004amkb0201B", generator.GenerateEMVCoQRCode().substringBefore("6304"))
    }

    @Test
    fun generatorRefusesAPayloadItCannotForm() {
        assertThrows(RuntimeException::class.java) { EMVCoQRGenerator().apply { setTag59("SOKHA") }.GenerateEMVCoQRCode() }
        assertThrows(RuntimeException::class.java) {
            EMVCoQRGenerator().apply { setTag00("01"); setTag59("x".repeat(100)) }.GenerateEMVCoQRCode()
        }
    }

    @Test
    fun readerRefusesMalformedPayloadsAndAWrongCrc() {
        for (payload in listOf(
            "00020101021153031165905SOKHB6304DB7B", // a value changed, CRC kept
            "0002015920SOKHA", // a length running past the end
            "00020129060010ab63042A56", // a sub-object running past its template
            "0002010A0211630406D1", // a non-numeric ID
            "000201010X116304ED5E" // a non-numeric length
        )) {
            assertThrows(payload, IllegalArgumentException::class.java) { EMVCoQRReader().ReadEMVQRCode(payload) }
        }
    }

    @Test
    fun unknownCurrencyCodeHasNoNumericCode() {
        assertThrows(IllegalArgumentException::class.java) { EMVCoQRGenerator().GetNumericCCY("XYZ") }
    }
}
