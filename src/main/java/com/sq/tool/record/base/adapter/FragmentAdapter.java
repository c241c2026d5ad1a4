/*
 * Serves a supplied list as view-pager pages: the page count is the list size and each page is the
 * element at that position.
 */
package com.sq.tool.record.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter<T> extends FragmentPagerAdapter {
    private List<T> list;
    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        list=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragments, or this cast throws.
        return (Fragment) list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
