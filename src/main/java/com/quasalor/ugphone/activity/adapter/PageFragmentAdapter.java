/*
 * Supplies ViewPager2 with pages taken from a list of BaseFragment held by reference. The list is
 * set after construction through setFragmentList, and the page count follows its size.
 */
package com.quasalor.ugphone.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quasalor.ugphone.base.BaseFragment;

import java.util.List;

public class PageFragmentAdapter extends FragmentStateAdapter {

    private List<BaseFragment> fragmentList;

    public PageFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Stores the given list by reference and does not notify the adapter, so nothing on screen
     * refreshes by itself.
     */
    public void setFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public List<BaseFragment> getFragmentList() {
        return fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Null list or out-of-range position falls through to a blank Fragment, keeping the
        // NonNull contract.
        if (fragmentList != null) {
            if (fragmentList.size() > position) {
                return fragmentList.get(position);
            }
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
