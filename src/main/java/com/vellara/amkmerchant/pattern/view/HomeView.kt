/*
 * Home screen callbacks for logout and Firebase token update results, on top of BaseView.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.data.ResponseResultModel

interface HomeView : BaseView {

    fun onLogoutSuccess(responseResultModel: ResponseResultModel)

    fun onUpdateFirebaseToken(responseResultModel: ResponseResultModel)
}
