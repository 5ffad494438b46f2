/*
 * Turns errors from network calls into something the UI can show. getErrorModel parses the error
 * body of a Retrofit HttpException into an ErrorModel and hands it to a callback.
 * getErrorThrowable maps a Throwable to a localized message. The extension form forwards to the
 * static one.
 */
package com.vellara.amkmerchant.utils

import android.content.Context
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.pattern.model.ErrorModel
import java.io.IOException
import java.net.SocketTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber

object ExceptionUtils {

    @JvmStatic
    fun getErrorModel(t: Throwable, onErrorModel: (ErrorModel) -> Unit): Boolean {
        try {
            if (t is HttpException) {
                Timber.e("getErrorModel: ${t.code()}")
                val errorBody = t.response()?.errorBody()
                if (errorBody != null) {
                    val model = StringUtils.stringToJson(errorBody.string())!!
                    onErrorModel.invoke(model)
                }
                return true
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            return false
        }
        return false
    }

    @JvmName("getErrorModelOf")
    fun Throwable.getErrorModel(onErrorModel: (ErrorModel) -> Unit): Boolean = getErrorModel(this, onErrorModel)

    fun getErrorThrowable(context: Context, throwable: Throwable): String {
        var errorMessage = context.getString(R.string.error_something_were_wrong)
        try {
            // SocketTimeoutException is an IOException, so it must be matched first or timeouts
            // would get the no-internet message; any other throwable keeps the generic message.
            errorMessage = when (throwable) {
                is SocketTimeoutException -> context.getString(R.string.error_internet_timeout)
                is IOException -> context.getString(R.string.error_no_internet)
                else -> errorMessage
            }
        } catch (ie: IOException) {
            Timber.e(ie)
        } catch (je: JSONException) {
            Timber.e(je)
        } catch (e: Exception) {
            Timber.e(e)
        }

        return errorMessage
    }
}
