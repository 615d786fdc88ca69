/*
 * Feeds a ViewPager with bill-list fragments, building each one the first time its position is
 * requested and caching it in a map, so later getItem calls for that position return the same
 * instance. The page count is the num passed to the constructor, and positions map to fragment
 * types through a fixed switch.
 */
package com.lc.aitata.new_rsh.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lc.aitata.new_rsh.my.fragment.AllFragment;
import com.lc.aitata.new_rsh.my.fragment.ConsumptionFragment;
import com.lc.aitata.new_rsh.my.fragment.RechargeFragment;
import com.lc.aitata.new_rsh.my.fragment.RefundFragment;

import java.util.HashMap;

/**
 * 账单页：0 全部，1 充值，2 消费，3 退款
 */
public class ChongzhiPagerAdapter extends FragmentPagerAdapter {
    private int num;
    /**
     * Cache keyed by position; entries are never removed, so each position keeps one fragment for
     * the adapter's whole life.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    public ChongzhiPagerAdapter(FragmentManager fragmentManager, int num) {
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
     * Looks the position up first and creates a fragment only on a miss, so calling getItem(2)
     * twice returns the same ConsumptionFragment.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new AllFragment();
                    break;
                case 1:
                    fragment = new RechargeFragment();
                    break;
                case 2:
                    fragment = new ConsumptionFragment();
                    break;
                case 3:
                    fragment = new RefundFragment();
                    break;
            }
            // For a position outside 0 to 3 no case matches, so null is stored and then returned.
            mFragmentHashMap.put(position, fragment);
        }
        return fragment;
    }
}
