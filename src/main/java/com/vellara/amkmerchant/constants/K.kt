package com.vellara.amkmerchant.constants

/**
 * Groups string keys into two nested objects, read as K.User.NAME or K.Intent.NAME without an
 * instance; K itself has no members, so creating one carries no data.
 */
class K {
    /**
     * Keys for user and session values; callers must use the exact strings here, because a lookup
     * with a different string will not match.
     */
    object User {
        const val PARTNER_ID = "partnerID"
        const val UUID = "uuid"
        const val EXPIRE_DATE = "expire_date"
        const val MERCHANT_ID = "merchantID "
        const val TYPE_AUTHORIZATION = "type_authorization"
        const val REMEMBER_LOGIN = "rememberLogin"
        const val LANGUAGE_APP = "language_app"
        const val MERCHANT_INFORMATION = "Merchant_information"
        const val USER_INFORMATION = "User_Information"
        const val LOGIN_TYPE = "login_type"
    }

    /**
     * Keys for values passed between screens; the sender and the receiver must use the same
     * constant for a value to be found.
     */
    object Intent {
        const val CLASS_TYPE = "class_type"
        const val LATLNG = "latlng"
        const val ADDRESS = "address"
        const val CURRENCY = "currency"
    }
}
