/*
 * Supplies the pages of a two-tab coupon pager, with the page count set by num. Position 0 shows
 * TobeusedFragment and position 1 shows UsedFragment. Each fragment is created on its first
 * request and kept in a map by position, so a repeated getItem call for the same position returns
 * the same instance.
 */
package com.lc.aitata.new_rsh.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lc.aitata.new_rsh.my.fragment.TobeusedFragment;
import com.lc.aitata.new_rsh.my.fragment.UsedFragment;

import java.util.HashMap;

public class MycouponAdapter extends FragmentPagerAdapter {
    private int num;
    /**
     * Holds one fragment per position, and createFragment reads it before building anything.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap=new HashMap<>();
    public MycouponAdapter(FragmentManager fragmentManager, int num) {
        super(fragmentManager);
        this.num = num;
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
     * Builds a fragment only when the cache has none for this position, then stores it for later
     * requests.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment=new TobeusedFragment();
                    break;
                case 1:
                    fragment=new UsedFragment();
                    break;
            }
            mFragmentHashMap.put(position, fragment);
        }
        return fragment;
    }
}
