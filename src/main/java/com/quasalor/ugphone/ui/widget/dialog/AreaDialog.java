/*
 * Shows a list of SpinnerItem areas in a dialog that spans the screen width and sits at the
 * bottom, and reports the chosen item through AreaCallBack. getInstance stores the list in the
 * fragment arguments under "area". onCreateView configures the window and inflates the binding,
 * and onViewCreated builds the adapter and RecyclerView. onActivityCreated, which the fragment
 * lifecycle calls after onViewCreated, loads the list into that adapter and wires the click
 * listener.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasalor.ugphone.api.response.SpinnerItem;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogAreaBinding;
import com.quasalor.ugphone.ui.widget.dialog.adapter.AreaAdapter;

import java.util.ArrayList;

public class AreaDialog extends BaseDialog<EmptyContract.Presenter> implements EmptyContract.View {

    private DialogAreaBinding binding;
    private AreaAdapter areaAdapter;
    /**
     * Held only in this field and not in the arguments, so it must be set on the instance being
     * shown, and a recreated fragment starts without it.
     */
    private AreaCallBack callBack;

    public static AreaDialog getInstance(ArrayList<SpinnerItem> areaList) {
        AreaDialog fragment = new AreaDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("area", areaList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments there is no list to show, so the dialog closes itself at once.
        if (arguments == null) {
            dismissAllowingStateLoss();
            return;
        }
        ArrayList<SpinnerItem> areaList = arguments.getParcelableArrayList("area");
        areaAdapter.setNewData(areaList);

        // Selection is reported from clicks on child views inside an item. Nothing here dismisses
        // the dialog after a selection.
        areaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SpinnerItem item = (SpinnerItem) adapter.getData().get(position);

            if (callBack != null) {
                callBack.onAreaSelected(item);
            }

        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the inflated layout's own background define how
        // the dialog looks.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogAreaBinding.inflate(inflater, container, false);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        areaAdapter = new AreaAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.rv.setAdapter(areaAdapter);
    }

    @Override
    public void showMsg(String msg) {

    }

    public void setCallBack(AreaCallBack callBack) {
        this.callBack = callBack;
    }

    public interface AreaCallBack {

        void onAreaSelected(SpinnerItem item);
    }
}
