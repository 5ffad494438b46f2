package com.vellara.amkmerchant.pattern.model

/**
 * Error body of a failed request. response_code is the numeric status, compared with 401 to sign
 * out.
 */
data class ErrorModel(
    val reason: String? = null,
    val response_code: Int? = null
)
