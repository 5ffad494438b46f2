/*
 * Merchant data screen contract: BaseView plus a handler for a successful logout result.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.data.ResponseResultModel

interface MerchantDataView : BaseView {

    fun onLogoutSuccess(responseResultModel: ResponseResultModel)
}
