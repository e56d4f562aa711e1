/*
 * Adapter for a tab pager: pages and titles are registered up front, and the pager then asks for a
 * page or a title by position.
 */
package com.privitra.callhistorymanager.callfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the fragments added to it, in the order they were added, each with its tab title.
 */
public class CallLogPager extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CallLogPager(FragmentManager manager) {
        super(manager);
    }

    /**
     * Both lists grow together, so position i gives the fragment and the title from the same call;
     * a position outside 0 to getCount() - 1 throws from the list.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
