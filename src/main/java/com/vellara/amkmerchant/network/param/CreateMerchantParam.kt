/*
 * JSON body for createMerchantApi, with the coordinates nested as string fields.
 */
package com.vellara.amkmerchant.network.param

data class CreateMerchantParam(
    val latLng: LatLng,
    val merchantPhone: String
) {
    data class LatLng(
        val lat: String,
        val lng: String
    )
}
