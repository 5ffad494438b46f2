/*
 * Checks a merchant's status and fetches its pre-data for a PaddingApprovalView. Both requests run
 * on the RxJava IO scheduler and report on the Android main thread. requestCheckStatus wraps its
 * call in show and hide loading and sorts errors by kind. getMerchantData runs without loading
 * state and uses the same getErrorModel fallback as the other presenters.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context

import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.MerchantPreDataParam
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.view.PaddingApprovalView
import com.vellara.amkmerchant.utils.ExceptionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class PaddingApprovalPresenter(
    private val presentView: PaddingApprovalView,
    val context: Context
) {

    fun requestCheckStatus(uuid: String?, merchantId: String?) {
        presentView.showLoading()
        ApplicationApiProvider.createApiService(context).checkStatusApi(uuid, merchantId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CheckStatusModel>() {
                override fun onSuccess(response: CheckStatusModel) {
                    presentView.hideLoading()
                    presentView.onCheckStatusSuccess(response)
                }

                override fun onError(t: Throwable) {
                    presentView.hideLoading()
                    // Errors split three ways: HTTP 401 goes to onResponseErrorAuth, other HTTP
                    // codes go through getErrorModel, and any throwable that is not an
                    // HttpException goes straight to onFailure.
                    if (t is HttpException) {
                        if (t.code() == 401) {
                            presentView.onResponseErrorAuth()
                        } else {
                            // The Boolean result of getErrorModel is ignored here, so a non-401
                            // HTTP error never reaches onFailure, even when getErrorModel returns
                            // false.
                            ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }
                        }
                    } else {
                        presentView.onFailure(t)
                    }
                }
            })
    }

    fun getMerchantData(uuid: String?) {
        // uuid, which may be null, is wrapped in a MerchantPreDataParam for the request.
        ApplicationApiProvider.createApiService(context)
            .merchantPreDataApi(MerchantPreDataParam(uuid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<MerchantPreDataModel>() {
                override fun onSuccess(response: MerchantPreDataModel) {
                    presentView.onGetMerchantDataSuccess(response)
                }

                override fun onError(t: Throwable) {
                    ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }.takeIf { !it }
                        ?.let {
                            presentView.onFailure(t)
                        }
                }
            })
    }

}
