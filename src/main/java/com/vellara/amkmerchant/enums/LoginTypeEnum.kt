/*
 * Login states, each mapped to an integer from 0 to 2.
 */
package com.vellara.amkmerchant.enums

enum class LoginTypeEnum(val value: Int) {
    NOT_LOGIN(0),
    LOGIN_AS_MERCHANT(1),
    LOGIN_AS_STAFF(2)
}
