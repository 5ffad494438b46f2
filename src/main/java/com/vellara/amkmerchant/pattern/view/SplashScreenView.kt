/*
 * Callbacks that SplashScreenPresenter drives: one success handler for each of its three requests,
 * plus onResponseErrorAuth.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel

interface SplashScreenView : BaseView{

    /**
     * Called by SplashScreenPresenter only when the status check fails with HTTP 401.
     */
    fun onResponseErrorAuth()

    fun onCheckStatusSuccess(checkStatusModel: CheckStatusModel?)

    fun onRefreshTokenSuccess(loginModel: LoginModel?)

    fun onGetMerchantDataSuccess(merchantPreDataModel: MerchantPreDataModel?)
}
