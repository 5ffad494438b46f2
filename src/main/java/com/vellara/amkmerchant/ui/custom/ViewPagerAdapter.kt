/*
 * Supplies a pager with fragments in the order addFragment added them. Each page is looked up by
 * its index in that list, and every page title is empty.
 */
package com.vellara.amkmerchant.ui.custom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter : FragmentPagerAdapter {
    private val mFragmentList = mutableListOf<Fragment>()
    /**
     * With this behavior only the fragment on the current page reaches the resumed state.
     */
    constructor(fm: FragmentManager) : super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    fun addFragment(fragment: Fragment) {
        mFragmentList.add(fragment)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun getCount(): Int = mFragmentList.size
}
