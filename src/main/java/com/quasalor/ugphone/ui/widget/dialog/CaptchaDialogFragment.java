/*
 * Hosts a Captcha view in a centred, full-width dialog and reacts to its results. On success it
 * shows a toast, then after 2 s calls the registered CaptchaSuccessCallBack and closes. When the
 * failure limit is reached it shows a toast and closes after 2 s. getInstance hands out one shared
 * instance that onDestroy releases, and the static accessors let the anonymous listener reach the
 * fragment's binding, callback and dismissal.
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

import com.quasalor.captcha.Captcha;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.FragmentDialogCaptchaBinding;
import com.quasalor.ugphone.utils.ToastUtils;

public class CaptchaDialogFragment extends BaseDialog<EmptyContract.Presenter> implements EmptyContract.View {

    /**
     * A single shared instance: its binding and callback are replaced each time it is reused, and
     * the reference is cleared when the fragment is destroyed.
     */
    private static CaptchaDialogFragment captchaDialogFragment;
    private FragmentDialogCaptchaBinding binding;
    private CaptchaSuccessCallBack captchaSuccessCallBack;

    private void dismissFragment() {
        // A delayed close can fire after the dialog is already gone, and isAdded turns that into a
        // no-op. dismissAllowingStateLoss allows the dismissal after the host has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public static FragmentDialogCaptchaBinding getBinding(CaptchaDialogFragment captchaDialogFragment) {
        return captchaDialogFragment.binding;
    }

    public static CaptchaSuccessCallBack getSuccessCallBack(CaptchaDialogFragment captchaDialogFragment) {
        return captchaDialogFragment.captchaSuccessCallBack;
    }

    public static void closeFragment(CaptchaDialogFragment captchaDialogFragment) {
        captchaDialogFragment.dismissFragment();
    }

    public static CaptchaDialogFragment getInstance() {
        // Repeated calls return the same object until onDestroy clears it, so setting a new
        // callback replaces the one set before.
        if (captchaDialogFragment == null) {
            captchaDialogFragment = new CaptchaDialogFragment();
        }
        return captchaDialogFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = FragmentDialogCaptchaBinding.inflate(inflater, container, false);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.captcha.setCaptchaListener(new Captcha.CaptchaListener() {

            @Override
            public String onFailed(int failCount) {
                // The returned string goes back to the Captcha view. failCount is not used here.
                return getText(R.string.verification_error).toString();
            }

            @Override
            public String onMaxFailed() {
                String text = getText(R.string.leave).toString();
                ToastUtils.showMessageText(text);
                // The close is posted on the captcha view, so it runs on the main thread 2000 ms
                // after the toast is shown.
                binding.captcha.postDelayed(this::dismissDialog, 2000);
                return text;
            }

            @Override
            public String onSuccess(long time) {
                String text = getResources().getText(R.string.verification_success).toString();
                ToastUtils.showMessageText(text);
                binding.captcha.postDelayed(this::notifySuccessAndDismiss, 2000);
                return text;
            }

            public final void notifySuccessAndDismiss() {
                // The callback is read when the delayed task runs, two seconds after success, so a
                // callback set in the meantime is the one invoked.
                if (getSuccessCallBack(CaptchaDialogFragment.this) != null) {
                    getSuccessCallBack(CaptchaDialogFragment.this).success();
                }
                closeFragment(CaptchaDialogFragment.this);
            }

            public final void dismissDialog() {
                closeFragment(CaptchaDialogFragment.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares against this, so destroying an older instance does not clear a newer shared
        // one.
        if (captchaDialogFragment == this) {
            captchaDialogFragment = null;
        }
    }

    public void setCaptchaSuccessCallBack(CaptchaSuccessCallBack captchaSuccessCallBack) {
        this.captchaSuccessCallBack = captchaSuccessCallBack;
    }

    @Override
    public void showMsg(String msg) {

    }

    public interface CaptchaSuccessCallBack extends DialogDismissListener {

        void success();
    }
}
