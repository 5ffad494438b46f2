/*
 * JSON body for refreshTokenApi, pairing the uuid with a token string.
 */
package com.vellara.amkmerchant.network.param

import java.io.Serializable

data class RefreshTokenParam(
    val uuid: String? = null,
    val token: String? = null
): Serializable
