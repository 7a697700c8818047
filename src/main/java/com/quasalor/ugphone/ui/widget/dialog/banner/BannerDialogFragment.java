/*
 * Shows a full-width banner dialog pinned to the top of the screen, with an image loaded from a
 * URL and a close button. The static factories pack the image URL and invite URL into the
 * fragment's arguments, and onViewCreated reads them back. A tap on the image notifies an optional
 * ClickListener. If an invite URL is present, the tap then routes to it and dismisses the dialog.
 * Back and outside touches are disabled, so the image and the close button are the only ways to
 * act on the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.banner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogBannerBinding;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

public class BannerDialogFragment extends BaseDialog<EmptyContract.Presenter> implements View.OnClickListener, EmptyContract.View {
    private DialogBannerBinding binding;
    private String imageUrl;
    private String inviteUrl;

    /**
     * Returns null unless isShow is true and LocalDataSource reports the invite code as not yet
     * shown, so callers must check for null and show the returned dialog themselves.
     */
    public static BannerDialogFragment showDialog(boolean isShow, String imageUrl, String inviteUrl) {

        if (isShow && !LocalDataSource.getInstance().isInviteCodeShown()) {
            BannerDialogFragment dialog = new BannerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("inviteUrl", inviteUrl);
            dialog.setArguments(bundle);
            return dialog;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the image and the close button register this
        // listener, in onViewCreated.
        int id = v.getId();
        if (id == R.id.iv_invite) {
            if (dialogDismissListener != null && dialogDismissListener instanceof ClickListener) {
                ((ClickListener) dialogDismissListener).onInviteClick();
            }

            // With a null or empty invite URL, the tap only notifies the listener and leaves the
            // dialog open. Otherwise it routes to the URL and then dismisses.
            if (TextUtils.isEmpty(inviteUrl)) {

            } else {
                PageRouter.INSTANCE.route(getContext(), inviteUrl);
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws after the host has saved its state.
                dismissAllowingStateLoss();
            }

        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the view is returned, as the window requires.
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogBannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Extends DialogDismissListener so it can be held in the inherited dialogDismissListener
     * field, and the casts here only fire when setListener installed this type.
     */
    public interface ClickListener extends DialogDismissListener {

        void show();


        void onInviteClick();

    }

    @Override
    public void onResume() {
        super.onResume();
        // show() fires on every resume, not only on the first display, so it can be called more
        // than once per dialog.
        if (dialogDismissListener != null && dialogDismissListener instanceof ClickListener) {
            ((ClickListener) dialogDismissListener).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Together with setCancelable(false), this blocks both outside taps and the back key
            // from closing the dialog.
            dialog.setCanceledOnTouchOutside(false);//表示点击空白区域不能消失
            dialog.setCancelable(false);
        }

        final Window window = getDialog().getWindow();
        // Full width and content height, aligned to the top edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read here, after onCreateView has created the binding that the image
        // load below needs.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
        }

        if (getArguments() != null) {
            inviteUrl = getArguments().getString("inviteUrl");
        }

        binding.ivInvite.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        GlideImageLoaderUtils.loadPlain(imageUrl, binding.ivInvite);
    }

    public void setListener(ClickListener listener) {
        this.dialogDismissListener = listener;
    }

    @Override
    public void showMsg(String message) {

    }

    /**
     * Unlike the boolean factory, this one ignores the invite-code-shown flag and shows the dialog
     * at once under the tag "InviteDialogFragment".
     */
    public static void showDialog(FragmentManager fragmentManager, String imageUrl, String inviteUrl) {
        BannerDialogFragment dialog = new BannerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("inviteUrl", inviteUrl);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "InviteDialogFragment");
    }

    /**
     * Always builds a dialog, whatever the flag says, and leaves showing it to the caller.
     */
    public static BannerDialogFragment showDialog(String imageUrl, String inviteUrl) {
        BannerDialogFragment dialog = new BannerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("inviteUrl", inviteUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

}
