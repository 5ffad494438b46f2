package com.vellara.amkmerchant.pattern.model

/**
 * Answer to a merchant registration: the new merchant's ID and its status.
 */
data class CreateMerchantModel(
    val merchant_id: String? = null,
    val status: String? = null,
    val reason: String? = null,
    val response_code: String? = null
)
