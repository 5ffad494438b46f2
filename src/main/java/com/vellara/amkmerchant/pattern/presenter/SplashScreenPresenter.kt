/*
 * Runs three independent network requests for the splash screen (status check, token refresh,
 * merchant pre-data) and reports each outcome to a SplashScreenView. Each call builds a fresh API
 * service from the context, runs on the RxJava io scheduler and delivers results on the Android
 * main thread, so view callbacks can touch UI. No ordering between the calls is enforced here; the
 * view picks the next step from the callback it receives.
 */
package com.vellara.amkmerchant.pattern.presenter

import android.content.Context
import com.vellara.amkmerchant.network.ApplicationApiProvider
import com.vellara.amkmerchant.network.param.MerchantPreDataParam
import com.vellara.amkmerchant.network.param.RefreshTokenParam
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.view.SplashScreenView
import com.vellara.amkmerchant.utils.ExceptionUtils.getErrorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SplashScreenPresenter(private val presentView : SplashScreenView,
                            val context : Context) {

    /**
     * Only this request treats HTTP 401 separately; a 401 on the other two calls goes through the
     * error-model path instead.
     */
    fun requestCheckStatus(uuid : String?, merchantId : String?) {
        ApplicationApiProvider.createApiService(context).checkStatusApi(uuid, merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CheckStatusModel>(){
                    override fun onSuccess(response: CheckStatusModel) {
                        presentView.onCheckStatusSuccess(response)
                    }

                    override fun onError(t: Throwable) {
                        // Errors that are not Retrofit HttpExceptions skip error-model handling
                        // and go straight to onFailure.
                        if (t is HttpException) {
                            if (t.code() == 401){
                                presentView.onResponseErrorAuth()
                            }else{
                                // Any other HTTP status is handed to getErrorModel, whose callback
                                // passes its value to onResponseError.
                                t.getErrorModel {
                                    presentView.onResponseError(it)
                                }
                            }
                        }else{
                            presentView.onFailure(t)
                        }
                    }
                })
    }

    fun refreshToken(uuid : String?, accessToken : String?) {
        // Sends the uuid and current access token wrapped in RefreshTokenParam; a successful
        // LoginModel goes to onRefreshTokenSuccess.
        ApplicationApiProvider.createApiService(context).refreshTokenApi(RefreshTokenParam(uuid, accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LoginModel>() {
                    override fun onSuccess(response: LoginModel) {
                        presentView.onRefreshTokenSuccess(response)
                    }

                    override fun onError(t: Throwable) {
                        // If getErrorModel returns false, the view gets the raw throwable through
                        // onFailure instead of onResponseError.
                        if (!t.getErrorModel { presentView.onResponseError(it) }) {
                            presentView.onFailure(t)
                        }
                    }
                })
    }

    fun getMerchantData(uuid : String?) {
        // Same error handling as refreshToken, with the uuid wrapped in MerchantPreDataParam.
        ApplicationApiProvider.createApiService(context).merchantPreDataApi(MerchantPreDataParam(uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MerchantPreDataModel>() {
                    override fun onSuccess(response: MerchantPreDataModel) {
                        presentView.onGetMerchantDataSuccess(response)
                    }

                    override fun onError(t: Throwable) {
                        if (!t.getErrorModel { presentView.onResponseError(it) }) {
                            presentView.onFailure(t)
                        }
                    }
                })
    }
}
