/*
 * Merchant login screen contract: BaseView plus a handler receiving the LoginModel on success.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.LoginModel

interface LoginMerchantView :BaseView {

    fun onLoginSuccess(loginModel: LoginModel)
}
