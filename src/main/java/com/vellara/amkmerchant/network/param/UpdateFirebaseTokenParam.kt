/*
 * JSON body for updateFirebaseTokenApi; the token goes under the key "firebase".
 */
package com.vellara.amkmerchant.network.param

import java.io.Serializable

data class UpdateFirebaseTokenParam(
    val firebase: String? = null,
    val mid: String? = null,
    val uuid: String? = null
): Serializable
