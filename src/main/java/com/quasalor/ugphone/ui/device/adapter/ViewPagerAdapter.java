/*
 * Supplies one fragment per page from a fragment list built by the caller, plus a fresh
 * DeviceItemFragment with empty arguments as the last page. reFresh swaps the list and sets
 * whether the next notify rebuilds every page or keeps the existing fragments.
 */
package com.quasalor.ugphone.ui.device.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasalor.ugphone.ui.device.fragment.DeviceItemFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    //是否需要强制刷新所有的fragment
    private boolean isReFreshAllFragment = false;

    public ViewPagerAdapter(@NonNull @NotNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Must hold only DeviceItemFragment instances, since getItem casts each element. It is null
     * until reFresh, which getCount reports as zero pages.
     */
    private List<Fragment> list;

    @Override
    public int getCount() {
        return list == null ? 0 : list.size() + 1;
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        DeviceItemFragment itemFragment;
        // Positions past the list get a new fragment with an empty Bundle; getCount allows only
        // one such position, the last page.
        if (position >= list.size()) {
            itemFragment = new DeviceItemFragment();
            Bundle bundle = new Bundle();
            itemFragment.setArguments(bundle);
        } else {
            itemFragment = (DeviceItemFragment) list.get(position);
        }
        return itemFragment;
    }

    //不保存状态
    @Nullable
    @Override
    public Parcelable saveState() {
        // Nothing is written into the pager's saved instance state, so there is nothing for
        // restoreState to bring back.
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (isReFreshAllFragment) {
            return POSITION_NONE;
        }
        // With the flag off, the base PagerAdapter answer keeps existing fragments in place.
        return super.getItemPosition(object);
    }

    public void reFresh(List<Fragment> list,boolean isReFreshAllFragment) {
        this.list = list;
        // The flag persists until the next reFresh, so it also governs any later
        // notifyDataSetChanged.
        this.isReFreshAllFragment = isReFreshAllFragment;
        notifyDataSetChanged();
    }



}
