/*
 * Sends a create-merchant request and reports the outcome to a CreateMerchantView. createMerchant
 * shows loading, runs the API call on the RxJava IO scheduler and delivers the result on the
 * Android main thread. There the loading indicator is hidden before either the success callback or
 * the error routing runs, so the view never stays in a loading state after a response or error.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context

import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.CreateMerchantParam
import com.vellara.amkmerchant.pattern.model.CreateMerchantModel
import com.vellara.amkmerchant.pattern.view.CreateMerchantView
import com.vellara.amkmerchant.utils.ExceptionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CreateMerchantPresenter(private val presentView: CreateMerchantView, val context: Context) {

    fun createMerchant(param: CreateMerchantParam) {
        presentView.showLoading()

        ApplicationApiProvider.createApiService(context).createMerchantApi(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CreateMerchantModel>() {
                override fun onSuccess(response: CreateMerchantModel) {
                    presentView.hideLoading()
                    presentView.onCreateMerchantSuccess(response)
                }

                override fun onError(t: Throwable) {
                    presentView.hideLoading()
                    // getErrorModel returns a Boolean, and onFailure gets the raw throwable only
                    // when it returns false; the lambda forwards any error model it supplies to
                    // onResponseError.
                    ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }.takeIf { !it }?.let {
                        presentView.onFailure(t)
                    }
                }
            })
    }
}
