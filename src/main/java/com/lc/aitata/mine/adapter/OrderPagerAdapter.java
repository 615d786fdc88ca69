/*
 * Supplies the order tabs to a pager and caches each fragment by position. getItem builds a tab's
 * fragment once and returns that same object on every later call.
 */
package com.lc.aitata.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lc.aitata.mine.fragment.OrderAllFragment;
import com.lc.aitata.mine.fragment.OrderFinishFragment;
import com.lc.aitata.mine.fragment.OrderNoPayFragment;
import com.lc.aitata.mine.fragment.OrderNoTalkFragment;

import java.util.HashMap;

/**
 * 订单页：0 全部订单，1 待付款，2 待评价，3 已完成
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    private int num;
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    /**
     * num is what getCount reports, so it sets how many of positions 0 to 3 the pager asks for.
     */
    public OrderPagerAdapter(FragmentManager fm, int num) {
        super(fm);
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
     * Example: the first getItem(2) creates an OrderNoTalkFragment and stores it under key 2, and
     * every later call for 2 returns that instance.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);

        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new OrderAllFragment();
                    break;
                case 1:
                    fragment = new OrderNoPayFragment();
                    break;
                case 2:
                    fragment = new OrderNoTalkFragment();
                    break;
                case 3:
                    fragment = new OrderFinishFragment();
                    break;
            }
            mFragmentHashMap.put(position, fragment);
        }
        return fragment;
    }
}
