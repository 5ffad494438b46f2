/*
 * Holds one page of transactions plus paging counters, with every property mutable and null by
 * default.
 */
package com.vellara.amkmerchant.pattern.model

data class TransactionHistoryModel(
    var content: List<TransactionDataModel>? = null,
    var last: Boolean? = null,
    var page: Int? = null,
    var size: Int? = null,
    var totalElements: Int? = null,
    var totalPages: Int? = null
)
