/*
 * Shows a fixed "new version" message with one update button that sends the user to this app's
 * store listing and then closes the dialog. The window helper runs before inflation in
 * onCreateView, and the centring helper runs in onStart, once the dialog window exists.
 * openStorePage first tries the store app's market: link for this package, then the store's https
 * page, and only logs if neither can be opened.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogUpdateBinding;
import com.quasalor.ugphone.utils.LogUtil;

/**
 * "A new version is available" dialog: the update button opens the app's store page and closes
 * the dialog; a tap outside closes it too.
 */
public class UpdateDialogFragment extends BaseDialog<EmptyContract.Presenter> implements EmptyContract.View {
    private DialogUpdateBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogWindowsKt.prepareDialogWindow(this);
        binding = DialogUpdateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside closes the dialog; the null check covers a fragment that is not shown as
        // a dialog.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
        DialogWindowsKt.placeDialogWindow(this, Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTitile.setText(R.string.update_title);
        binding.tvContent.setText(R.string.new_version_str);
        binding.tvUpdate.setText(R.string.update_now);
        // The store is opened before dismissing. Dismissing while allowing state loss avoids an
        // exception if state was already saved as the store activity comes to the front.
        binding.tvUpdate.setOnClickListener(v -> {
            openStorePage();
            dismissAllowingStateLoss();
        });
    }

    private void openStorePage() {
        // Once detached from its host there is no package name to look up, so nothing opens.
        if (getContext() == null) {
            return;
        }
        String packageName = getContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            // Reached when no app handles the market: scheme; the same package id then goes to the
            // store's https page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e2) {
                LogUtil.error("UpdateDialogFragment", "no app can open the store page: " + e2.getMessage());
            }
        }
    }

    @Override
    public void showMsg(String msg) {
    }
}
