/*
 * Declares the Retrofit endpoints for merchant login, status checks, registration, token handling
 * and transaction history. Each method returns an RxJava2 Single, which emits the Gson-parsed body
 * once or an error, including for non-2xx responses. Endpoints send data either as a JSON @Body
 * built from the network.param classes or as @Path and @Query values. Every path begins with "/",
 * so Retrofit resolves it from the host root and drops any path segment in the base URL.
 */
package com.vellara.amkmerchant.network

import com.vellara.amkmerchant.data.ResponseResultModel
import com.vellara.amkmerchant.network.param.CreateMerchantParam
import com.vellara.amkmerchant.network.param.LoginStaffParam
import com.vellara.amkmerchant.network.param.MerchantPreDataParam
import com.vellara.amkmerchant.network.param.RefreshTokenParam
import com.vellara.amkmerchant.network.param.RegisterMerchantParam
import com.vellara.amkmerchant.network.param.UpdateFirebaseTokenParam
import com.vellara.amkmerchant.pattern.model.CheckStatusModel
import com.vellara.amkmerchant.pattern.model.CreateMerchantModel
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.model.TransactionHistoryModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApplicationApi {

    /**
     * UpdateFirebaseTokenParam is sent as the JSON body, with its property names used as keys.
     */
    @POST("/merchant-operation/update-token")
    fun updateFirebaseTokenApi(
        @Body params: UpdateFirebaseTokenParam
    ): Single<ResponseResultModel>

    @POST("/merchant-operation/logout/{uuid}/{merchantId}")
    fun logoutApi(
        @Path("uuid") uuid: String?,
        @Path("merchantId") merchantId: String?
    ): Single<ResponseResultModel>

    /**
     * Staff login returns the same LoginModel type as refresh-token and register-merchant.
     */
    @POST("/auth/merchant-auth")
    fun logInStaffApi(
        @Body params: LoginStaffParam
    ): Single<LoginModel>

    /**
     * GET request that carries its identifiers only in the path and sends no body.
     */
    @GET("/merchant-operation/check-status/{uuid}/{merchantId}")
    fun checkStatusApi(
        @Path("uuid") uuid: String?,
        @Path("merchantId") merchantId: String?
    ): Single<CheckStatusModel>

    @POST("/mb/merchant/register")
    fun createMerchantApi(
        @Body params: CreateMerchantParam
    ): Single<CreateMerchantModel>

    @PUT("/merchant-operation/merchant-pre-data")
    fun merchantPreDataApi(
        @Body params: MerchantPreDataParam
    ): Single<MerchantPreDataModel>

    @PUT("/merchant-operation/refresh-token")
    fun refreshTokenApi(
        @Body params: RefreshTokenParam
    ): Single<LoginModel>

    @PUT("/merchant-operation/register-merchant")
    fun registerMerchantApi(
        @Body params: RegisterMerchantParam
    ): Single<LoginModel>

    @PUT("/merchant-operation/v2/transaction-history/{uuid}")
    fun getTransactionHistoryApi(
        @Path("uuid") uuid: String?,
        @Query("size") size: Int?,
        @Query("page") page: Int?,
        @Query("type") type: Int? = null,
        @Query("fromDate") fromDate: String? = null,
        @Query("toDate") toDate: String? = null,
        @Query("currency") currency: String? = null
    ): Single<TransactionHistoryModel>

}
