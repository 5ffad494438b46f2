/*
 * Declares loading and error callbacks for a view; both loading methods default typeLoading to
 * null.
 */
package com.vellara.amkmerchant.base

import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.pattern.model.ErrorModel

interface BaseView {
    fun showLoading(typeLoading: TypeLoading? = null)
    fun hideLoading(typeLoading: TypeLoading? = null)
    fun onFailure(throwable: Throwable)
    fun onResponseError(errorModel: ErrorModel)
}
