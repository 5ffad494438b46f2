/*
 * Keeps the app's user and merchant state in one private SharedPreferences file. The private save
 * overloads write through one shared editor, the public get overloads read with a default, and
 * each property maps one stored field to its key on top of them. Model objects are stored as
 * pretty-printed JSON written by Jackson and parsed back with Gson, so their fields must map the
 * same way under both libraries. Writes use apply, so reads in the same process see them at once
 * while the disk write happens later.
 */
package com.vellara.amkmerchant.session

import android.content.Context
import android.content.SharedPreferences

import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.GsonBuilder

import java.io.IOException
import com.vellara.amkmerchant.constants.K
import com.vellara.amkmerchant.constants.LANGUAGE_KHMER

@Suppress("unused", "SpellCheckingInspection")
class Session(mContext: Context){

    private val mShare: SharedPreferences = mContext.getSharedPreferences("AMK_MERCHANT_FILE", Context.MODE_PRIVATE)
    /**
     * One editor is kept for the object's lifetime, and each save puts one value and applies it
     * straight away, so no batching is relied on.
     */
    private val mEditor = mShare.edit()

    private fun save(key: String, value: String) {
        mEditor.putString(key, value)
        mEditor.apply()
    }

    private fun save(key: String, value: Boolean) {
        mEditor.putBoolean(key, value)
        mEditor.apply()
    }

    private fun save(key: String, value : Int){
        mEditor.putInt(key,value)
        mEditor.apply()
    }

    private fun save(key: String, value : Long){
        mEditor.putLong(key,value)
        mEditor.apply()
    }

    fun get(key: String, def: String): String? {
        return mShare.getString(key, def)
    }

    fun isGet(key: String, def: Boolean): Boolean {
        return mShare.getBoolean(key, def)
    }

    operator fun get(key: String,def: Int): Int {
        return mShare.getInt(key,def)
    }

    operator fun get(key: String,def: Long): Long {
        return mShare.getLong(key,def)
    }

    /**
     * Removes every key in the file, including the remember-login flag and the chosen language,
     * which then falls back to its default.
     */
    fun clear() {
        mEditor.clear()
        mEditor.apply()
    }

    var wasLogin: Boolean
        get() = isGet(K.User.REMEMBER_LOGIN, false)
        set(rememberLogin){
            save(K.User.REMEMBER_LOGIN, rememberLogin)
        }

    private var userInformation: String?
        get() = get(K.User.USER_INFORMATION, "")
        set(info){
            save(K.User.USER_INFORMATION, info ?: "")
        }

    var typeAuthorization: String?
        get() = get(K.User.TYPE_AUTHORIZATION, "")
        set(authorization){
            save(K.User.TYPE_AUTHORIZATION, authorization ?: "")
        }

    var uuid: String?
        get() = get(K.User.UUID, "")
        set(uuid) {
            save(K.User.UUID, uuid ?: "")
        }

    var merchantId: String?
        get() = get(K.User.MERCHANT_ID, "")
        set(merchantId){
            save(K.User.MERCHANT_ID, merchantId ?: "")
        }

    var partnerId: String?
        get() = get(K.User.PARTNER_ID, "")
        set(partnerId){
            save(K.User.PARTNER_ID, partnerId ?: "")
        }

    /**
     * Unset reads give LANGUAGE_KHMER, but setting null stores an empty string, which is then read
     * back as empty rather than as the default.
     */
    var languageApp: String?
        get() = get(K.User.LANGUAGE_APP, LANGUAGE_KHMER)
        set(language){
            save(K.User.LANGUAGE_APP, language ?: "")
        }

    var loginType: Int?
        get() = get(K.User.LOGIN_TYPE, 0)
        set(type){
            // Null is stored as 0, the same value an unset key reads as.
            save(K.User.LOGIN_TYPE, type ?: 0)
        }

    var expireDate: String?
        get() = get("expire_date", "")
        set(expireDateTime) {
            save("expire_date", expireDateTime ?: "")
        }

    var merchantData: String?
        get() = get(K.User.MERCHANT_INFORMATION, "")
        set(data){
            save(K.User.MERCHANT_INFORMATION, data ?: "")
        }

    fun setMerchantData(data: MerchantPreDataModel?) {
        // A null model is ignored, leaving the previously stored JSON in place.
        data?.let {
            merchantData = ObjectMapper().writer().withDefaultPrettyPrinter()
                .writeValueAsString(data)
        }
    }

    /**
     * The stored merchant data, read once per Session, so a change made to it (such as an amount)
     * stays for later readers of the same Session.
     */
    val merchantPreData: MerchantPreDataModel? by lazy { getMerchantDataModel() }

    /**
     * Parses the stored JSON afresh on each call, unlike merchantPreData; with nothing stored the
     * text is empty and Gson gives null.
     */
    fun getMerchantDataModel(): MerchantPreDataModel? {
        return try {
            return GsonBuilder().create().fromJson(merchantData, MerchantPreDataModel::class.java)
        } catch (e: IOException) {
            null
        }
    }

    fun setAuthorization(response: LoginModel?, rememberLogin: Boolean){
        wasLogin = rememberLogin
        // A null response stores an empty token type through the setter.
        typeAuthorization = response?.tokenType
    }

    fun setLoginInfo(data: LoginModel?, type : Int?){
        // The login type is saved even when data is null, while the user JSON is only replaced for
        // a non-null model.
        loginType = type
        data?.let {
            userInformation = ObjectMapper().writer().withDefaultPrettyPrinter()
                .writeValueAsString(data)
        }
    }

    val loginInfo: LoginModel?
        get() {
            return try {
                // Parsed again on every read, so changes made to a returned object are not kept.
                return GsonBuilder().create().fromJson(userInformation, LoginModel::class.java)
            } catch (e: IOException) {
                null
            }
        }
}
