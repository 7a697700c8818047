/*
 * A bottom dialog that lists owned devices and reports the one the user taps. Each of the two
 * static entry points fills the arguments with a "type" and an optional device list. onViewCreated
 * then either asks the presenter to load and refresh devices or reads the passed list. Results
 * come back through showDeviceList, which fills the adapter and keeps the same list for click
 * lookups. Tapping an item posts it to the shared LiveEvent and closes the dialog.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.param.OwnedDeviceListItem;
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.databinding.DialogSelectDeviceBinding;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract view for SelectDevicePresenter, and handles both the close icon and item
 * child clicks from the adapter.
 */
public class SelectDeviceDialog extends BaseDialog<SelectDevicePresenter> implements SelectDeviceContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private DialogSelectDeviceBinding binding;
    private OwnedDeviceAdapter adapter;
    /**
     * Read from the "type" argument in onViewCreated, and decides whether the list comes from the
     * presenter or from the arguments.
     */
    private String mType;
    /**
     * Stored under the "type" key; these fields are public static but not final.
     */
    public static String OWNED_DEVICE_SELECT = "owned_device_select";
    public static String EXCHANGE_CODE_SELECT = "exchange_code_select";
    /**
     * Backs the adapter. Click positions from the adapter index into it, so it must stay the same
     * list that was last shown.
     */
    private List<OwnedDeviceListItem> ownedDeviceListItem;
    private UpdateDeviceViewModel updateDeviceViewModel;

    /**
     * Owned-device mode: deviceList is put as null, so the devices arrive later from the
     * presenter. The dialog is not shown if FastClickUtil reports a fast click.
     */
    public static void getInstanceShow(FragmentManager fragmentManager) {
        SelectDeviceDialog dialog = new SelectDeviceDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("deviceList", null);
        bundle.putString("type", OWNED_DEVICE_SELECT);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        if (!dialog.isAdded() && !dialog.isRemoving()) {
            if (!FastClickUtil.isFastClick()) {
                dialog.show(fragmentManager, "SelectDeviceDialog");
            }
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_dialog) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title and making the window background transparent lets the inflated layout
        // define the dialog's visible shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSelectDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped row as selected, then posts the item at the same position. This relies
        // on ownedDeviceListItem matching the adapter's data.
        this.adapter.setSelectId(position);
        // postValue delivers the item to observers on the main thread later, so the dialog can be
        // dismissed right after posting.
        LiveEvent.INSTANCE.getOwnedDeviceEvent().postValue(ownedDeviceListItem.get(position));
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout and gravity are set in onStart, where the dialog window exists, so the dialog
        // fills the width and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivCloseDialog.setOnClickListener(this);

        // The ViewModel is scoped to this dialog and is handed to the presenter for loading.
        updateDeviceViewModel = new ViewModelProvider(this).get(UpdateDeviceViewModel.class);
        adapter = new OwnedDeviceAdapter();
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.rvOwnedDeviceList.setLayoutManager(layoutManager);
        binding.rvOwnedDeviceList.setAdapter(adapter);
        mType = getArguments().getString("type");

        // Any type other than EXCHANGE_CODE_SELECT, including OWNED_DEVICE_SELECT, takes the
        // presenter path.
        if (!mType.equals(EXCHANGE_CODE_SELECT)) {
            // Without a presenter nothing loads and the list stays empty.
            if (mPresenter != null) {
                mPresenter.loadDevices(updateDeviceViewModel, getViewLifecycleOwner(), getContext());
                // loadDevices runs first so observers are bound before the refresh request returns
                // results.
                mPresenter.refreshDeviceList(true);
            }
        } else {
            // Any exception while reading or showing the passed list ends in a no_data toast
            // instead.
            try {
                ownedDeviceListItem = getArguments().getParcelableArrayList("deviceList");
                showDeviceList(ownedDeviceListItem);
            } catch (Exception e) {
                showMsg(getString(R.string.no_data));
            }
        }
    }

    @Override
    public void showDeviceList(@NonNull List<OwnedDeviceListItem> list) {
        // Replaces the adapter data, then stores the same reference so later click positions map
        // to the shown rows.
        this.adapter.setNewData(list);
        ownedDeviceListItem = list;
    }

    @Override
    public void showMsg(String msg) {
        // Once the dialog is detached it shows no toast.
        if (isDetached()) {
            return;
        }
        ToastUtils.showMessageText(msg);
    }

    /**
     * Exchange-code mode: the caller supplies the devices, and onViewCreated shows them directly
     * without the presenter.
     */
    public static void getInstanceShow(FragmentManager fragmentManager, ArrayList<OwnedDeviceListItem> parcelableList) {
        SelectDeviceDialog dialog = new SelectDeviceDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("deviceList", parcelableList);
        bundle.putString("type", EXCHANGE_CODE_SELECT);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        if (!dialog.isAdded() && !dialog.isRemoving()) {
            if (!FastClickUtil.isFastClick()) {
                dialog.show(fragmentManager, "SelectDeviceDialog");
            }
        }
    }
}
