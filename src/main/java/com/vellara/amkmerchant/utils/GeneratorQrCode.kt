/*
 * Builds EMVCo QR payload strings for a merchant and renders them as bitmaps. Both public builders
 * read a MerchantPreDataModel, use only the first merchant account when one exists, and fill a
 * MerchantGeneratorModel. modelToString then writes that model tag by tag into an
 * EMVCoQRGenerator, and isoCode turns the app's currency values into numeric codes along the way.
 * dataFromInput carries an amount and a currency chosen by the caller, while dataFromServer takes
 * the account's own currency and sets no amount. The resulting string is what stringToBitmap
 * draws.
 */
package com.vellara.amkmerchant.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color

import com.vellara.amkmerchant.enums.CurrencyEnum
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dalveria.emvcoqrcode.EMVCoQRGenerator

import me.taldevex.lib.qrmodule.encoding.QrGenerator

import timber.log.Timber

object GeneratorQrCode {
    /**
     * Every field is nullable and defaults to null. modelToString writes a tag only for fields
     * that are neither null nor empty, so the else branches below can leave the account fields
     * out.
     */
    data class MerchantGeneratorModel(
        val country_code: String? = null,
        val mcc: String? = null,
        val amount: String? = null,
        val currency: String? = null,
        val merchant_city: String? = null,
        val merchant_id: String? = null,
        val merchant_name: String? = null,
        val accountName: String? = null,
        val accountNumber: String? = null
    )

    /**
     * Returns null when merchant_accounts is null, and also when payload generation fails inside
     * modelToString.
     */
    fun dataFromInput(
        merchantData: MerchantPreDataModel,
        amount: String,
        currency: String
    ): String? {
        /**
         * Only the exact string "0" counts as no amount, which gives a static code (tag 01 =
         * "11"). "0.00" is kept and yields a dynamic code with a tag 54. "" is also kept: it gives
         * "12" but no tag 54, because tag 54 skips empty values.
         */
        val finalAmount = if (amount == "0") null else amount
        return merchantData.merchant_accounts?.let { merchantAccounts ->
            if (merchantAccounts.isNotEmpty()) {
                // Only the first account supplies the account name and number; any other accounts
                // are ignored.
                val merchant = merchantAccounts[0]
                modelToString(
                    MerchantGeneratorModel(
                        merchantData.country_code,
                        merchantData.mcc,
                        finalAmount,
                        isoCode(currentType = currency),
                        merchantData.merchant_city,
                        merchantData.merchant_id,
                        merchantData.merchant_name,
                        merchant.accountName,
                        merchant.accountNumber
                    )
                )
            } else {
                modelToString(
                    MerchantGeneratorModel(
                        merchantData.country_code,
                        merchantData.mcc,
                        finalAmount,
                        isoCode(currentType = currency),
                        merchantData.merchant_city,
                        merchantData.merchant_id,
                        merchantData.merchant_name
                    )
                )
            }
        }
    }

    /**
     * No amount is ever set here, so the payload is always static (tag 01 = "11"). The currency
     * comes from the first account; with an empty account list no tag 53 is written.
     */
    fun dataFromServer(merchantData: MerchantPreDataModel): String? {
        return merchantData.merchant_accounts?.let { merchantAccounts ->
            if (merchantAccounts.isNotEmpty()) {
                val merchant = merchantAccounts[0]
                modelToString(
                    MerchantGeneratorModel(
                        merchantData.country_code,
                        merchantData.mcc,
                        currency = isoCode(merchant.currency),
                        merchant_city = merchantData.merchant_city,
                        merchant_id = merchantData.merchant_id,
                        merchant_name = merchantData.merchant_name,
                        accountName = merchant.accountName,
                        accountNumber = merchant.accountNumber
                    )
                )
            } else {
                modelToString(
                    MerchantGeneratorModel(
                        merchantData.country_code,
                        merchantData.mcc,
                        merchant_city = merchantData.merchant_city,
                        merchant_id = merchantData.merchant_id,
                        merchant_name = merchantData.merchant_name,
                    )
                )
            }
        }
    }

    /**
     * Optional fields are skipped when null or empty, and GenerateEMVCoQRCode assembles the final
     * string from whatever was set. Any exception is logged and turned into null, which both
     * public builders return unchanged.
     */
    private fun modelToString(merchantModel: MerchantGeneratorModel): String? {
        val qrGenerator = EMVCoQRGenerator()
        try {
            //tag00 - Payload Format Indicator Version
            qrGenerator.setTag00("01")

            //tag 01 static or dynamic qr code
            qrGenerator.setTag01(if (merchantModel.amount == null) "11" else "12")

            //setTag30_00
            val bookBankTag = "amkbkhppxxx"
            val amkPayTag = "${bookBankTag}@amkb"
            qrGenerator.setTag30_00(amkPayTag)

            //setTag30_01
            var isTag30 = false

            if (!merchantModel.merchant_id.isNullOrEmpty()) {
                qrGenerator.setTag30_01(merchantModel.merchant_id)
                isTag30 = true
            }

            //setTag30_02
            if (!merchantModel.accountNumber.isNullOrEmpty()) {
                qrGenerator.setTag30_02("AMK Microfinance Institution")
                isTag30 = true
            }

            // The composite tag 30 is built only when sub-tag 01 or 02 was set; sub-tag 00 alone
            // does not trigger it.
            if (isTag30) qrGenerator.setTag30()

            //tag 52 merchant type
            if (!merchantModel.mcc.isNullOrEmpty()) {
                qrGenerator.setTag52(merchantModel.mcc)
            }

            //tag 53 orderCurrency
            if (!merchantModel.currency.isNullOrEmpty()) {
                Timber.e("generatorQrCode: ${merchantModel.currency}")
                qrGenerator.setTag53(merchantModel.currency)
            }

            //tag 54 amount
            if (!merchantModel.amount.isNullOrEmpty()) {
                qrGenerator.setTag54(merchantModel.amount)
            }

            //tag 58 countryCode
            if (!merchantModel.country_code.isNullOrEmpty()) {
                qrGenerator.setTag58(merchantModel.country_code)
            }

            //tag 59 Merchant Name (Merchant or Receiver or Biller)
            if (!merchantModel.merchant_name.isNullOrEmpty()) {
                qrGenerator.setTag59(merchantModel.merchant_name)
            }

            //tag 60 Merchant city
            if (!merchantModel.merchant_city.isNullOrEmpty()) {
                qrGenerator.setTag60(merchantModel.merchant_city)
            }

            //tag 62 additional data: account name, cut to 17 characters plus "..." when longer than 20
            merchantModel.accountName?.takeIf { it.isNotEmpty() }?.let {
                // For example, a 25-character name becomes its first 17 characters plus "...", 20
                // characters in total. A name of exactly 20 characters is kept whole.
                val str = if (it.length > 20) it.substring(
                    0,
                    17
                ) + "..." else it
                qrGenerator.setTag62_10(str)
            }

            // Tag 62 is composed even when no account name was set.
            qrGenerator.setTag62()

            return qrGenerator.GenerateEMVCoQRCode()
        } catch (ex: Exception) {
            Timber.e(ex.localizedMessage)
            ex.printStackTrace()
            return null
        }
    }


    /**
     * Maps riels, dollors and bahts to the ISO 4217 numeric codes for riel, US dollar and baht.
     * Null or any other value gives null, and modelToString then leaves out tag 53.
     */
    private fun isoCode(currentType: String?): String? {
        return if (currentType == null) null else {
            when (currentType) {
                CurrencyEnum.riels.value -> "116"
                CurrencyEnum.dollors.value -> "840"
                CurrencyEnum.bahts.value -> "764"

                else -> null
            }
        }
    }

    /**
     * Encodes at error-correction level H, the highest QR level, which keeps the code readable
     * when part of it is covered. The overlay size is a fifth of the side, e.g. 100 px for a
     * widthHeight of 500, at alpha 255. Modules are black on a transparent background, so contrast
     * depends on what lies behind the bitmap.
     */
    fun stringToBitmap(activity: Activity, stringGenerator: String, widthHeight: Int): Bitmap {
        return QrGenerator.Builder()
            .content(stringGenerator)
            .qrSize(widthHeight)
            .color(Color.BLACK)
            .bgColor(Color.TRANSPARENT)
            .ecc(ErrorCorrectionLevel.H)
            .overlaySize(widthHeight / 5)
            .overlayAlpha(255)
            .encode()
    }

}
