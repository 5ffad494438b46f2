package com.vellara.amkmerchant.pattern.model

/**
 * status is the merchant's approval state, compared with StatusEnum values.
 */
data class CheckStatusModel(
    val merchant_id: String? = null,
    val status: String? = null,
    val reason: String? = null,
    val response_code: String? = null
)
