/*
 * Holds merchant details with its accounts plus a reason and response code; every field defaults
 * to null, and only amount can change after construction.
 */
package com.vellara.amkmerchant.pattern.model

data class MerchantPreDataModel(
    val country_code: String? = null,
    val mcc: String? = null,
    var amount: String? = null,
    val merchant_accounts: List<MerchantAccountModel>? = null,
    val merchant_city: String? = null,
    val merchant_id: String? = null,
    val merchant_name: String? = null,
    val reason: String? = null,
    val response_code: String? = null,
    val uuid: String? = null
)
