/*
 * Shows the outcome of a device replacement. launch passes a boolean result extra, and init reads
 * localized texts from AllInfoTextUtil to fill the title, the result icon, the headline, the
 * description and the back-home button. If those texts are missing, init shows a no-data toast and
 * returns, which leaves the layout without texts or click handlers. The back arrow and the
 * back-home button both close instances of this activity through AppManager, and only the button
 * also posts to the device-tab-after-buy event. setEdge and setEdgeStyle draw the layout edge to
 * edge and pad its root by the bottom inset.
 */
package com.quasalor.ugphone.activity.updatedevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityChangeResultBinding;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.ToastUtils;

/**
 * 换机结果页：根据传入结果展示成功/失败文案与按钮。
 * <p>
 * 数据源：{@link AllInfoRes#getReplace_device_module_trans()} 内的 str 节点。
 */
public class ChangeResultActivty extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View{

    /**
     * init dereferences this binding, so getLayoutView must inflate it before init runs.
     */
    private ActivityChangeResultBinding binding;

    /**
     * @param result   true 成功 false失败
     */
    public static void launch(Context mContext,  boolean result) {
        Intent intent = new Intent(mContext, ChangeResultActivty.class);
        // init reads this extra with a default of false, so a launch without it shows the failure
        // state.
        intent.putExtra("result", result);
        mContext.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityChangeResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void init() {

        // Every text on the page comes from this object, so nothing is filled in when it is null.
        AllInfoRes allInfoRes = AllInfoTextUtil.getAllInfoRes();
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }

        binding.includeTitle.webRoot.setBackgroundColor(Color.WHITE);
        binding.includeTitle.titleTv.setText(allInfoRes.getReplace_device_module_trans().getStr().getReplaceResult());

        binding.includeTitle.titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivitiesOfClass(ChangeResultActivty.class);

            }
        });

        // A missing extra reads as false and selects the failure icon and the no-inventory notice.
        boolean result = getIntent().getBooleanExtra("result", false);

        if (result) { // 换绑成功
            binding.ivResult.setImageResource(R.drawable.ic_change_suc);
            binding.tvResultTitle.setText(allInfoRes.getReplace_device_module_trans().getStr().getSuccess());
            binding.tvResultDesc.setText(allInfoRes.getReplace_device_module_trans().getStr().getReturn_home_refresh_notice());
        } else { // 换绑失败
            binding.ivResult.setImageResource(R.drawable.ic_change_fail);
            binding.tvResultTitle.setText(allInfoRes.getReplace_device_module_trans().getStr().getFail());
            binding.tvResultDesc.setText(allInfoRes.getReplace_device_module_trans().getStr().getNo_inventory_notice());
        }
        binding.btnBackHome.setText(allInfoRes.getReplace_device_module_trans().getStr().getHome_page());
        binding.btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivitiesOfClass(ChangeResultActivty.class);
                // Posting true on the device-tab-after-buy event opens the device tab and refreshes
                // it after the page closes.
                LiveEvent.INSTANCE.getDeviceTabAfterBuyEvent().postValue(true);
            }
        });
    }

    /**
     * Left empty because init builds the whole page from the intent and the cached texts, with no
     * request of its own.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setEdge() {
        super.setEdge();
        // The base setup runs first, then the window is drawn behind the system bars, so the inset
        // listener set in setEdgeStyle has to supply the padding.
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the version
            // guard.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // The first child of android.R.id.content is the top view of the content set on this
        // activity, so the padding applies to the whole layout.
        View rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, WindowInsetsCompat insets) {
                // Only the bottom is padded, by the larger-of-nothing union of system bars and
                // cutout; for example, a bottom inset of 48 px gives padding (0, 0, 0, 48) and
                // leaves the top under the status bar.
                v.setPadding(0, 0, 0,insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).bottom
                );
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }
    @Override
    public void showMsg(String msg) {
        // Messages appear as toasts, including the no-data text from init.
        ToastUtils.showMessageText(msg);
    }
}
