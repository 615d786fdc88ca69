/*
 * Supplies the review tabs to a ViewPager: getItem builds or reuses one fragment per position,
 * with 0, 1 and 2 mapping to the good, normal and bad review fragments, and getCount reports the
 * tab count given at construction.
 */
package com.lc.aitata.ask.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lc.aitata.ask.fragment.TalkBadFragment;
import com.lc.aitata.ask.fragment.TalkGoodFragment;
import com.lc.aitata.ask.fragment.TalkNormalFragment;

import java.util.HashMap;

public class TalkPagerAdapter extends FragmentPagerAdapter {
    private int num;
    /**
     * Keyed by position so that asking for the same tab again returns the same fragment instance.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    public TalkPagerAdapter(FragmentManager fm, int num) {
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

    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);

        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new TalkGoodFragment();
                    break;
                case 1:
                    fragment = new TalkNormalFragment();
                    break;
                case 2:
                    fragment = new TalkBadFragment();
                    break;
            }
            // Stores whatever the switch produced; for a position outside 0 to 2 that is null, so
            // null is returned and the lookup misses again next time.
            mFragmentHashMap.put(position, fragment);
        }
        return fragment;
    }

}
