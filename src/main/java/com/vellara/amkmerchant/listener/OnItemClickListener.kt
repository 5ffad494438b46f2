/*
 * Click callback that passes both the list position and the clicked item of type T.
 */
package com.vellara.amkmerchant.listener

interface OnItemClickListener<T> {

    fun itemClick(position: Int, item: T)

}
