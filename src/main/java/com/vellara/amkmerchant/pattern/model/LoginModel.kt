/*
 * Holds a login result with token, expiry in milliseconds, status and roles; only apiKey and
 * partnerId can be reassigned later.
 */
package com.vellara.amkmerchant.pattern.model

data class LoginModel(
    val accessToken: String,
    var apiKey: String,
    val expirationInMs: Int,
    var partnerId: String,
    val reason: String,
    val response_code: String,
    val role: List<Role>,
    val status: String,
    val tokenType: String,
) {

    data class Role(
        val authority: String,
    )
}
