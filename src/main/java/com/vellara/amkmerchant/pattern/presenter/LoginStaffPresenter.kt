/*
 * Logs a staff member in through logInStaffApi and hands the resulting LoginModel or error to a
 * LoginStaffView. The flow is showLoading, then the network call on the IO scheduler, then on the
 * main thread hideLoading followed by onLoginSuccess or the error routing.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context

import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.LoginStaffParam
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.view.LoginStaffView
import com.vellara.amkmerchant.utils.ExceptionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class LoginStaffPresenter(private val presentView: LoginStaffView, val context: Context) {

    /**
     * param is passed to the API as is; the presenter does no checking of its fields.
     */
    fun loginStaff(param: LoginStaffParam) {
        presentView.showLoading()

        ApplicationApiProvider.createApiService(context).logInStaffApi(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<LoginModel>() {
                override fun onSuccess(response: LoginModel) {
                    presentView.hideLoading()
                    presentView.onLoginSuccess(response)
                }

                override fun onError(t: Throwable) {
                    presentView.hideLoading()
                    // onFailure runs only if getErrorModel returns false; the lambda forwards
                    // error models to onResponseError.
                    ExceptionUtils.getErrorModel(t) { presentView.onResponseError(it) }.takeIf { !it }
                        ?.let {
                            presentView.onFailure(t)
                        }
                }
            })
    }
}
