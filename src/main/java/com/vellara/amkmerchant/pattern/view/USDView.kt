/*
 * Transaction history screen contract that TransactionHistoryPresenter reports to, on top of the
 * loading and error callbacks inherited from BaseView.
 */
package com.vellara.amkmerchant.pattern.view

import com.vellara.amkmerchant.base.BaseView
import com.vellara.amkmerchant.pattern.model.TransactionHistoryModel

interface USDView : BaseView {

    fun onGetTransactionSuccess(transactionHistoryModel : TransactionHistoryModel?)
}
