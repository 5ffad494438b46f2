/*
 * JSON body for logInStaffApi; Gson omits null fields by default.
 */
package com.vellara.amkmerchant.network.param

import java.io.Serializable

data class LoginStaffParam(
    val username: String? = null,
    val password: String? = null,
    val rememberMe: Boolean? = null
): Serializable
