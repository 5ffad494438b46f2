/*
 * Callback contract that reports the selected navigation tab as an integer index.
 */
package com.vellara.amkmerchant.listener

interface NavigationTabListener {

    fun onTabNavigationItem(tabIndex: Int)

}
