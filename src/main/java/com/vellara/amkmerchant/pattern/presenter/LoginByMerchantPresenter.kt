/*
 * Logs a merchant in by sending a RegisterMerchantParam to registerMerchantApi, and reports the
 * LoginModel or the error to a LoginMerchantView. login shows loading first. The call runs on the
 * IO scheduler and its result is observed on the main thread. There hideLoading runs before
 * onLoginSuccess or the error routing, on both paths.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context

import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.RegisterMerchantParam
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.view.LoginMerchantView
import com.vellara.amkmerchant.utils.ExceptionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class LoginByMerchantPresenter(
    private val presentView: LoginMerchantView,
    val context: Context
) {

    fun login(param: RegisterMerchantParam) {
        presentView.showLoading()

        ApplicationApiProvider.createApiService(context).registerMerchantApi(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<LoginModel>() {
                override fun onSuccess(response: LoginModel) {
                    presentView.hideLoading()
                    presentView.onLoginSuccess(response)
                }

                override fun onError(t: Throwable) {
                    presentView.hideLoading()
                    // When getErrorModel returns true nothing more happens here; when it returns
                    // false the raw throwable goes to onFailure.
                    ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }.takeIf { !it }
                        ?.let {
                            presentView.onFailure(t)
                        }
                }
            })
    }
}
