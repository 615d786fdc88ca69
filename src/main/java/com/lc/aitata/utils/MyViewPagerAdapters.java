/*
 * Supplies a ViewPager with pages taken from a list of fragments, through FragmentPagerAdapter.
 */
package com.lc.aitata.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment in the given list, in its order.
 */
public class MyViewPagerAdapters extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied: the caller's list decides the page count and order, and a
     * position outside it makes get throw IndexOutOfBoundsException.
     */
    private List<Fragment> mFragments;

    public MyViewPagerAdapters(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
