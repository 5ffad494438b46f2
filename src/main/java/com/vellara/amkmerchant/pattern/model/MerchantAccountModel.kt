/*
 * One merchant account; every field is mutable and defaults to null.
 */
package com.vellara.amkmerchant.pattern.model

data class MerchantAccountModel(
    var accountName: String? = null,
    var accountNumber: String? = null,
    var currency: String? = null
)
