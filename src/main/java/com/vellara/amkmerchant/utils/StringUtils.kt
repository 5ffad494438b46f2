/*
 * Parses error-response JSON into ErrorModel and masks numeric account numbers; each function
 * works on one string with no shared state.
 */
package com.vellara.amkmerchant.utils

import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import java.util.regex.Pattern

object StringUtils {

    @JvmStatic
    fun stringToJson(json: String?): ErrorModel? {
        return try {
            val gson = Gson()
            gson.fromJson(json, ErrorModel::class.java)
        } catch (e: IllegalStateException) {
            Timber.e("stringToJson: $e")
            null
        } catch (e: JsonSyntaxException) {
            Timber.e("stringToJson: $e")
            null
        }
    }

    fun maskAccountNumber(value: String): String {
        // Non-numeric input comes back unchanged; the pattern also accepts a leading minus and
        // decimals, e.g. "-12.5".
        if (isNumeric(value)) {
            // The prefix depends on length: 7 characters get "X XXX", 8 get "XX XX", any other
            // length "XXX X", each followed by the convertNumberWithSpace result from index 5
            // onward.
            return when (value.length) {
                7 -> {
                    "X XXX" + ConvertUtils.convertNumberWithSpace(
                        value
                    )?.substring(5)
                }

                8 -> {
                    "XX XX" + ConvertUtils.convertNumberWithSpace(
                        value
                    )?.substring(5)
                }

                else -> {
                    "XXX X" + ConvertUtils.convertNumberWithSpace(
                        value
                    )?.substring(5)
                }

            }
        }
        return value

    }

    private fun isNumeric(strNum: String?): Boolean {
        val pattern = Pattern.compile("-?\\d+(\\.\\d+)?")
        return if (strNum == null) {
            false
        } else pattern.matcher(strNum).matches()
    }
}
