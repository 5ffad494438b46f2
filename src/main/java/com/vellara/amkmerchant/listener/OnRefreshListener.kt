/*
 * Refresh callback that passes one result value of type T to the implementer.
 */
package com.vellara.amkmerchant.listener

interface OnRefreshListener<T> {

    fun onRefresh(resultValue: T)

}
