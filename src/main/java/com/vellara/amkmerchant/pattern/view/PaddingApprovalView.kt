/*
 * Screen contract sharing the status-check, merchant pre-data and auth-error callbacks that
 * SplashScreenView declares, without its token refresh handler.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel

interface PaddingApprovalView : BaseView {

    fun onResponseErrorAuth()

    fun onCheckStatusSuccess(checkStatusModel: CheckStatusModel?)

    fun onGetMerchantDataSuccess(merchantPreDataModel: MerchantPreDataModel?)
}
