/*
 * Formats numbers and maps currency codes for display. All number formatting uses US symbols, so
 * the decimal point and grouping comma do not depend on the device locale. The two currency
 * functions are inverse lookups between CurrencyEnum values and localized string resources.
 */
package com.vellara.amkmerchant.utils

import android.content.Context
import android.util.TypedValue

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.CurrencyEnum

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ConvertUtils {
    private var symbolsEN_US: DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
    enum class LengthEnum {
        ONE, TWO, THREE
    }
    /**
     * Null value formats as 0.0. A null lengthEnum uses "###,###.00", which renders 0.5 as ".50"
     * with no leading zero. ONE and THREE drop trailing zeros, so 5.0 with ONE gives "5".
     */
    fun convertDecimal(value:String?, lengthEnum: LengthEnum? = LengthEnum.TWO): String {
        val pattern = when(lengthEnum) {
            LengthEnum.ONE -> "###,###.#"
            LengthEnum.TWO -> "###,##0.00"
            LengthEnum.THREE -> "###,###.###"
            else -> "###,###.00"
        }
        val amount = value?.toDouble()?:0.0
        val formatter = DecimalFormat(pattern, symbolsEN_US)
        // FLOOR rounds toward negative infinity: 1.239 becomes "1.23" and -1.231 becomes "-1.24".
        formatter.roundingMode = RoundingMode.FLOOR
        return formatter.format(amount)
    }
    /**
     * Groups digits with spaces and drops the fraction using HALF_EVEN rounding, so "1234567.5"
     * becomes "1 234 568". Null gives "0", and unparsable input is returned unchanged.
     */
    fun convertNumberWithSpace(value: String?): String? {
        var result = value
        try {
            val amount = value?.toDouble()?:0.0
            result = DecimalFormat("###,###", symbolsEN_US).format(amount).replace(",", " ")
        } catch (_:Exception) {}
        return result
    }
    fun convertDpToPx(context: Context, dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
    }
    fun currencyEngToKhmer(context: Context, currency:String?): String {
        return when {
            currency == CurrencyEnum.riels.value -> context.getString(R.string.khr)
            currency == CurrencyEnum.dollors.value -> context.getString(R.string.usd)
            currency == CurrencyEnum.bahts.value -> context.getString(R.string.thb)
            else -> ""
        }
    }
    /**
     * Compares against the resource strings in the current locale. Unknown labels return "".
     */
    fun currencyKhToEng(context: Context, currency:String?): String {
        return when {
            currency == context.getString(R.string.khr) -> CurrencyEnum.riels.value
            currency == context.getString(R.string.usd) -> CurrencyEnum.dollors.value
            currency == context.getString(R.string.thb) -> CurrencyEnum.bahts.value
            else -> ""
        }
    }
}
