/*
 * Supplies DeviceItemFragment pages to a ViewPager2 from a list that the caller replaces
 * wholesale. Item ids are the fragments' hashCode values, and containsItem checks ids against the
 * same values. Keeping these consistent lets FragmentStateAdapter tell which pages survive after
 * the list is swapped.
 */
package com.quasalor.ugphone.ui.device.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quasalor.ugphone.ui.device.fragment.DeviceItemFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {


    private List<DeviceItemFragment> fragmentList;

    private final String TAG = FragmentAdapter.class.getSimpleName();

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    /**
     * This must agree with getItemId. An id still counts as contained only while its fragment
     * instance is in the current list. When the list is null, every id reports absent, so the
     * pager discards its stored pages.
     */
    @Override
    public boolean containsItem(long itemId) {
        if (fragmentList == null) {
            return false;
        }
        for (DeviceItemFragment fragment : fragmentList) {
            if (itemId == fragment.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // When the list is missing or too short, this returns a blank DeviceItemFragment instead
        // of throwing. For example, position 3 with a two-element list gets a new empty page.
        if (fragmentList == null || fragmentList.size() <= position) {
            return new DeviceItemFragment();
        }
        return fragmentList.get(position);
    }

    public List<DeviceItemFragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * This can index fragmentList without a null check because getItemCount reports 0 for a null
     * list, so the pager never asks for an id then.
     */
    @Override
    public long getItemId(int position) {
        return fragmentList.get(position).hashCode();
    }



    /**
     * Like setFragmentList, this only swaps the reference. A data-set change notification must
     * follow for the pager to pick up the new pages.
     */
    public void reFresh(List<DeviceItemFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }


    public void setFragmentList(List<DeviceItemFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }
}
