/*
 * Serves a fixed list of fragments to a pager, one page per entry, with positions and the page
 * count taken straight from the list.
 */
package com.easyder.wrapper.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a fragment. The pages are told setUserVisibleHint as they show.
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is kept, not copied, so page n is always entry n of that list.
     */
    private final List<? extends Fragment> list;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
