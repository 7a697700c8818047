/*
 * Shows a bottom-anchored list of service packages and reports the tapped one to a registered
 * callback before dismissing itself. getInstance keeps one shared instance in a static field and
 * hands it the list through fragment arguments. onCreateView styles the window and onViewCreated
 * builds the RecyclerView and adapter. onActivityCreated, which the fragment lifecycle runs after
 * both, loads the arguments into the adapter and starts a repeating timer whose ticks redraw the
 * list. onDismiss stops that timer, and setCallBack must be called for a selection to reach the
 * caller.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogSelectServiceBinding;
import com.quasalor.ugphone.ui.widget.dialog.adapter.SelectServiceAdapter;
import com.quasalor.ugphone.utils.DownDateUpdateCallBack;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Describe    :  选择服务弹框
 */

public class SelectServiceDialog extends BaseDialog<EmptyContract.Presenter> implements BaseQuickAdapter.OnItemChildClickListener, EmptyContract.View, DownDateUpdateCallBack {
    private SelectServiceAdapter adapter;
    private DialogSelectServiceBinding binding;
    /**
     * Same list object the adapter shows, so a click position indexes both the adapter rows and
     * this list.
     */
    private ArrayList<BayPackageRes.BayPackageItemClass> list;
    private DownDateUpdateUtils downDateUpdateUtils;

    /**
     * Shared by every getInstance call, so later calls reuse this object rather than building a
     * new dialog.
     */
    private static SelectServiceDialog dialog = null;
    private SelectServiceCallBack selectServiceCallBack;

    /**
     * Builds the dialog only on the first call; each call replaces the arguments with a fresh
     * bundle that holds the new list under the key "list".
     */
    public static SelectServiceDialog getInstance(ArrayList<BayPackageRes.BayPackageItemClass> list) {
        Bundle args = new Bundle();
        if (dialog == null) {
            dialog = new SelectServiceDialog();
        }
        args.putParcelableArrayList("list", list);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void downTimeCallBack() {
        if (adapter != null && isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface SelectServiceCallBack {
        public void onServiceSelected(BayPackageRes.BayPackageItemClass itemClass, int position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads back the list stored by getInstance; adapter is already set because onViewCreated
        // runs before this callback.
        list = this.getArguments().getParcelableArrayList("list");
        adapter.setNewData(list);
        if (null != list && list.size() > 0) {
            // Only the first item's ping_interval, taken as seconds, sets the tick period: 30
            // gives 30000 ms, while null, 0 or a negative value falls back to 1000 ms. A null or
            // empty list starts no timer.
            Integer ping_interval = list.get(0).getPing_interval();
            downDateUpdateUtils = new DownDateUpdateUtils(getActivity());
            downDateUpdateUtils.startWithInterval(this, (ping_interval != null && ping_interval > 0) ? 1000L * ping_interval.longValue() : 1000L);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the view is inflated, and the zero-color
        // drawable makes the window background transparent.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        binding = DialogSelectServiceBinding.inflate(inflater, container, false);
        Window dialogWindow = getDialog().getWindow();
        // Full width and content height, pinned to the bottom edge of the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer only exists when the list was non-empty, so it may be null here.
        if (null != downDateUpdateUtils) {
            this.downDateUpdateUtils.cancel();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Marks the row in the adapter, then passes the item at the same position to the callback
        // if one is set, then closes. dismissAllowingStateLoss still closes the dialog after the
        // host has saved its state.
        this.adapter.setSelectId(position);
        BayPackageRes.BayPackageItemClass itemClass = list.get(position);
        if (null != selectServiceCallBack) {
            selectServiceCallBack.onServiceSelected(itemClass, position);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View inflate, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
        binding.rv.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        adapter = new SelectServiceAdapter();
        adapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void showMsg(String msg) {

    }

    public void setCallBack(SelectServiceCallBack selectServiceCallBack) {
        this.selectServiceCallBack = selectServiceCallBack;
    }
}
