/*
 * Staff login screen contract: BaseView plus a success handler that receives the LoginModel.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.LoginModel

interface LoginStaffView : BaseView {

    fun onLoginSuccess(loginModel: LoginModel)

}
