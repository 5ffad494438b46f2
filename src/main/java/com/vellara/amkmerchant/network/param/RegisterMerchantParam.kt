/*
 * JSON body for registerMerchantApi, holding the mid, uuid and Firebase token.
 */
package com.vellara.amkmerchant.network.param

import java.io.Serializable

data class RegisterMerchantParam(
    val mid: String? = null,
    val uuid: String? = null,
    val firebaseToken: String? = null
): Serializable
