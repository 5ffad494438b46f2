/*
 * Supported currencies, each holding its three-letter ISO code in value.
 */
package com.vellara.amkmerchant.enums

enum class CurrencyEnum (val value: String){
    riels("KHR"),
    dollors("USD"),
    bahts("THB")
}
