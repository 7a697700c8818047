package com.quasalor.ugphone.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogBannerBinding;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

/**
 * Promotion pop-up (the home activity pop-up, the new-user package): one image that opens its link
 * when tapped, and a close button. The dismiss listener runs however the dialog closes.
 */
public class InviteDialogFragment extends BaseDialog<EmptyContract.Presenter> implements View.OnClickListener, EmptyContract.View {
    private DialogBannerBinding binding;
    private String imageUrl;
    private String promotionUrl;

    /**
     * Returns null when isShow is false or there is no image to show, so callers must null-check
     * before showing.
     */
    @Nullable
    public static InviteDialogFragment showDialog(boolean isShow, String imageUrl, String promotionUrl) {
        // An empty image URL gives no dialog, since the image is its whole content.
        if (!isShow || TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        return showDialog(imageUrl, promotionUrl);
    }

    /**
     * Builds the dialog without any check and leaves showing to the caller.
     */
    @NonNull
    public static InviteDialogFragment showDialog(String imageUrl, String promotionUrl) {
        InviteDialogFragment dialog = new InviteDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onViewCreated.
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("promotionUrl", promotionUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogWindowsKt.prepareDialogWindow(this);
        binding = DialogBannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the close button or a followed link closes it. A tap outside does not.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(false);
        // Done in onStart, once the dialog's window exists, so the layout size and gravity take
        // effect.
        DialogWindowsKt.placeDialogWindow(this, Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both URLs stay null. The image is then loaded with null, and a tap on
        // it does nothing.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
            promotionUrl = getArguments().getString("promotionUrl");
        }
        binding.ivInvite.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        GlideImageLoaderUtils.loadPlain(imageUrl, binding.ivInvite);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_invite) {
            // Without a link the image is only a picture and the dialog stays.
            if (!TextUtils.isEmpty(promotionUrl)) {
                PageRouter.INSTANCE.route(getContext(), promotionUrl);
                // dismissAllowingStateLoss does not throw if the host's state is already saved.
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showMsg(String msg) {
    }
}
