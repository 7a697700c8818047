/*
 * Shows a result dialog in a fragment, with a title, a points text, an image and a button whose
 * label appends the record's now and total counts. The caller must pass the record through
 * setAdvertisementRecordRes before the view is created, because onViewCreated reads it once to
 * fill the views. Pressing the button calls the confirm callback and then dismisses; the close
 * icon dismisses without calling it.
 */
package com.quasalor.ugphone.ui.widget.dialog;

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
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.AdvertisementRecordRes;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.DialogDiamondSuccessBinding;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

public class DiamondSuccessDialog extends BaseDialog<EmptyContract.Presenter> implements View.OnClickListener, EmptyContract.View {

    private DialogDiamondSuccessBinding binding;
    private MeViewModel meViewModel;
    public OnClickDismissListener onDismissCallback;
    private AdvertisementRecordRes mAdvertisementRecordRes;

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_get) {
            if (onDismissCallback != null){
                onDismissCallback.onConfirm();
            }
            dismissAllowingStateLoss();
        }else if (i == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogDiamondSuccessBinding.inflate(inflater, container, false);
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        //定义（dialog）窗口
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);//点击外部取消
            dialog.setCancelable(true);//点击返回键取消
        }

        // The window takes the full width and a fixed height of 380 dp, converted to pixels for
        // the device density.
        Window window = getDialog().getWindow();
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(380));
        // 设置DialogFragment在Window对象中的位置
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvGet.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        // Without a record, the views keep their layout defaults and only the click listeners are
        // set.
        if (mAdvertisementRecordRes != null){
            String text;
            int now;
            int total;
            String tips;
            String checkAll = getString(R.string.want_more_diamonds);
            now = mAdvertisementRecordRes.now;
            total = mAdvertisementRecordRes.total;
            // For example, now 2 and total 5 give the want_more_diamonds string followed by
            // "(2/5)".
            tips = checkAll + "(" + now + "/" + total + ")";
            text = tips;
            binding.tvGet.setText(text);
            binding.tvTitle.setText(mAdvertisementRecordRes.success_tips);
            binding.tvPoint.setText(mAdvertisementRecordRes.points);
            // Once now reaches total, for example 5 of 5, the button is disabled. The tip is then
            // shown with empty_str, or hidden when that text is empty. Below the limit, the tip
            // keeps its layout visibility.
            if (mAdvertisementRecordRes.now >= mAdvertisementRecordRes.total){
                binding.tvGet.setEnabled(false);
                binding.tvGet.setClickable(false);
                if (TextUtils.isEmpty(mAdvertisementRecordRes.empty_str)){
                    binding.tvTip.setVisibility(View.GONE);
                }else {
                    binding.tvTip.setVisibility(View.VISIBLE);
                    binding.tvTip.setText(mAdvertisementRecordRes.empty_str);
                }
            }else {
                binding.tvGet.setEnabled(true);
                binding.tvGet.setClickable(true);
            }
            GlideImageLoaderUtils.loadImage(mAdvertisementRecordRes.img, binding.ivContent);

        }

    }

    public void setAdvertisementRecordRes(AdvertisementRecordRes advertisementRecordRes) {
        this.mAdvertisementRecordRes = advertisementRecordRes;
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Optional; with no callback, the button only dismisses.
     */
    public void setOnClickCallback(OnClickDismissListener onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    public interface OnClickDismissListener {
        void onConfirm();
    }
}
