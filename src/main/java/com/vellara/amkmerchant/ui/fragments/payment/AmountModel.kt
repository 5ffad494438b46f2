/*
 * Holds an amount and a currency label, both optional, as one value.
 */
package com.vellara.amkmerchant.ui.fragments.payment

data class AmountModel (
    val amount: String? = null,
    val currency: String? = null
)
