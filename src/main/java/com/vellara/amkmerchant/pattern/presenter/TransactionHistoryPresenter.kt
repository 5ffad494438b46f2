/*
 * Loads transaction history for a USDView, wrapping the request in a loading indicator. The same
 * TypeLoading value is used to show and to hide the indicator, so the view knows which one to
 * change. The indicator is hidden on success and on error before any result callback runs.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.pattern.model.TransactionHistoryModel
import com.vellara.amkmerchant.pattern.view.USDView
import com.vellara.amkmerchant.utils.ExceptionUtils.getErrorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class TransactionHistoryPresenter(private val presentView : USDView,
                                  val context : Context) {

    /**
     * All filter arguments are passed through unchanged; the null defaults for dates and currency
     * are forwarded as null to getTransactionHistoryApi.
     */
    fun getTransaction(uuid: String?, size: Int?, page: Int?, type: Int?,
                       fromDate: String? = null, toDate: String? = null, currency: String? = null, typeLoading: TypeLoading) {
        presentView.showLoading(typeLoading)
        ApplicationApiProvider.createApiService(context).getTransactionHistoryApi(uuid, size, page, type, fromDate, toDate, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<TransactionHistoryModel>() {
                    override fun onSuccess(response: TransactionHistoryModel) {
                        presentView.hideLoading(typeLoading)
                        presentView.onGetTransactionSuccess(response)
                    }

                    override fun onError(t: Throwable) {
                        presentView.hideLoading(typeLoading)
                        // When getErrorModel returns false, the throwable goes to onFailure.
                        if (!t.getErrorModel { presentView.onResponseError(it) })
                            presentView.onFailure(t)
                    }
                })

    }
}
