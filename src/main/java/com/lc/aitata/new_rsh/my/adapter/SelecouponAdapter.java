/*
 * Supplies the two pages of a coupon pager: page 0 shows coupons still to be used and page 1 shows
 * used ones. Each page fragment is built once and cached in a map by position. The page count is
 * the number given to the constructor.
 */
package com.lc.aitata.new_rsh.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lc.aitata.new_rsh.my.fragment.TobeusedFragment_new;
import com.lc.aitata.new_rsh.my.fragment.UsedFragment_new;

import java.util.HashMap;

public class SelecouponAdapter extends FragmentPagerAdapter {
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();
    private int num;

    public SelecouponAdapter(FragmentManager fm, int n) {
        super(fm);
        num = n;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return num;
    }

    /**
     * Returns the cached fragment for the position, or builds and caches one. Any position other
     * than 0 or 1 gets null, so a count above 2 yields null pages.
     */
    private Fragment createFragment(int pos) {
        Fragment fragment = null;
        fragment = mFragmentHashMap.get(pos);
        if (fragment == null) {
            switch (pos) {
                case 0:
                    fragment = new TobeusedFragment_new();
                    break;
                case 1:
                    fragment = new UsedFragment_new();
                    break;
            }
            mFragmentHashMap.put(pos, fragment);
        }
        return fragment;
    }
}
