/*
 * Sends logout and Firebase-token-update requests for the home screen and reports the results to a
 * HomeView. Both methods share one pipeline: the call runs on the RxJava IO scheduler, the result
 * is observed on the Android main thread, success goes to a method-specific callback and errors go
 * through ExceptionUtils.getErrorModel. Unlike the login presenters, neither method shows or hides
 * a loading indicator.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context

import com.vellara.amkmerchant.data.ResponseResultModel
import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.UpdateFirebaseTokenParam
import com.vellara.amkmerchant.pattern.view.HomeView
import com.vellara.amkmerchant.utils.ExceptionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class HomePresenter(private val presentView: HomeView, val context: Context) {

    /**
     * uuid and merchantId may be null and are passed to logoutApi unchanged.
     */
    fun logout(uuid: String?, merchantId: String?) {
        ApplicationApiProvider.createApiService(context).logoutApi(uuid, merchantId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ResponseResultModel>() {
                override fun onSuccess(response: ResponseResultModel) {
                    presentView.onLogoutSuccess(response)
                }

                override fun onError(t: Throwable) {
                    // onFailure receives the original throwable only when getErrorModel returns
                    // false; its lambda forwards an error model to onResponseError.
                    ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }.takeIf { !it }
                        ?.let {
                            presentView.onFailure(t)
                        }
                }
            })
    }


    /**
     * With no loading state, the view learns of this request only through onUpdateFirebaseToken or
     * an error callback.
     */
    fun updateFireBaseToken(param: UpdateFirebaseTokenParam) {
        ApplicationApiProvider.createApiService(context).updateFirebaseTokenApi(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ResponseResultModel>() {
                override fun onSuccess(response: ResponseResultModel) {
                    presentView.onUpdateFirebaseToken(response)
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
