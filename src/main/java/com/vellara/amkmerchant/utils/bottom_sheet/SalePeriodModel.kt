/*
 * Holds one sale period's id, display title and mutable checkbox state.
 */
package com.vellara.amkmerchant.utils.bottom_sheet

data class SalePeriodModel(
    val id: Int,
    val title: String,
    var isSelected: Boolean
)
