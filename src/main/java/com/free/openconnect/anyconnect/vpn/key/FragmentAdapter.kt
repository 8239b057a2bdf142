/*
 * Serves a fixed list of fragment instances to a ViewPager2 by position, with the page count equal
 * to the list size.
 */
package com.free.openconnect.anyconnect.vpn.key

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    fa: FragmentActivity,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
