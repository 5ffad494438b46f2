/*
 * Holds a server reason text and a response code string, both nullable.
 */
package com.vellara.amkmerchant.data

data class ResponseResultModel(
    var reason: String? = null,
    var response_code: String? = null,

    )
