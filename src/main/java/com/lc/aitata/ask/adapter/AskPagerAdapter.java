/*
 * Serves a fixed list of fragments as ViewPager pages, with a parallel list of titles supplying
 * the page count and the TabLayout tab text.
 */
package com.lc.aitata.ask.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *  问
 */

public class AskPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment; //fragment列表
    private List<String> list_Title; //tab名的列表

    private FragmentManager fragmentManager;

    private boolean[] flags;


    public AskPagerAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
        super(fm);

        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself, so the fragment list must hold at least as
        // many entries as the title list, which decides the page count.
        return list_fragment.get(position);
    }


    @Override
    public int getCount() {
        return list_Title.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        //ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        return list_Title.get(position % list_Title.size());
    }

    //返回POSITION_NONE，刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
