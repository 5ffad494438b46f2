/*
 * Callback contract that hands one result value of type T to its implementer.
 */
package com.vellara.amkmerchant.listener

interface CallbackActivityForResult<T> {

    fun onActivityResult(item: T)

}
