/*
 * Argument-free callback that signals a real-time update has happened.
 */
package com.vellara.amkmerchant.listener

interface RealTimeUpdateListener {

    fun onRealTimeUpdate()

}
