/*
 * Merchant creation screen contract: BaseView plus a success handler for the created merchant.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.CreateMerchantModel

interface CreateMerchantView : BaseView {

    fun onCreateMerchantSuccess(response : CreateMerchantModel)
}
