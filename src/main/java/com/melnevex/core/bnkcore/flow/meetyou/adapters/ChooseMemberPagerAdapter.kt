/*
 * Builds one ChooseMemberFragment page for each brand name, passing it the page position. Page
 * titles come from the same list, and only the visible page is resumed.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.meetyou.fragments.ChooseMemberFragment

class ChooseMemberPagerAdapter(fm: FragmentManager, val brands: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = ChooseMemberFragment.newInstance(position);
    override fun getPageTitle(position: Int): CharSequence = brands[position];
    override fun getCount(): Int = brands.size;
}
