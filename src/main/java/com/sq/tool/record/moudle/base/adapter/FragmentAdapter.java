/*
 * Serves pager pages from a caller-supplied list, casting each element to Fragment when requested;
 * the list is held by reference, so its current size drives getCount.
 */
package com.sq.tool.record.moudle.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter<T> extends FragmentPagerAdapter {
    private List<T> list;

    public FragmentAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
