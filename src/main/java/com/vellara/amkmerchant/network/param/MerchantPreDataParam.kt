/*
 * JSON body for merchantPreDataApi, which holds only the uuid.
 */
package com.vellara.amkmerchant.network.param

import java.io.Serializable

data class MerchantPreDataParam(
    val uuid: String? = null
): Serializable
