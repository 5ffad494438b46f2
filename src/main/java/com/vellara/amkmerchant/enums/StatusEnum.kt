package com.vellara.amkmerchant.enums

/**
 * value is the merchant status text the server sends.
 */
enum class StatusEnum(val value: String) {
    AUTHORIZED("AUTHORIZED"),
    PENDING("PENDING")
}
