/*
 * A date range plus a numeric type; every field defaults to null.
 */
package com.vellara.amkmerchant.pattern.model

data class PeriodModel(
    val fromDate: String? = null,
    val toDate: String? = null,
    val type: Int? = null
)
