// Stand-in for com.cottacush.android.currencyedittext.CurrencyEditText (the CottaCush currency
// edit text library), which no registry here serves: an edit text that reads its amount as a number.
package com.cottacush.android.currencyedittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal

/**
 * An edit text for an amount of money, typed with "." as the decimal point.
 */
class CurrencyEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * The typed amount, its grouping separators (",") and any other character that is not a digit
     * or the decimal point left out: "1,234.50" gives 1234.50. An empty field gives 0.
     */
    val numericValueBigDecimal: BigDecimal
        get() {
            val digits = text.toString().filter { it.isDigit() || it == '.' }
            return if (digits.isEmpty()) BigDecimal.ZERO else BigDecimal(digits)
        }
}
