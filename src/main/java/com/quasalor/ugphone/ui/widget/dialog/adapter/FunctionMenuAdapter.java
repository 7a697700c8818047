/*
 * Binds function menu entries to rows that show an icon, a name, an optional value and an arrow.
 * Each row registers its container for child clicks. The item's enable flag decides the name color
 * and whether the container is enabled. An enabled item may also ask for an alternate light text
 * color.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.FunctionMenuBean;

import org.jetbrains.annotations.NotNull;

public class FunctionMenuAdapter extends BaseQuickAdapter<FunctionMenuBean, BaseViewHolder> {
    public FunctionMenuAdapter() {
        super(R.layout.item_function_menu);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, FunctionMenuBean item) {
        ImageView imgRight = helper.getView(R.id.img_right);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        LinearLayout llFunctionMenu = helper.getView(R.id.ll_function_menu);
        //设置 logo图标
        imgLogo.setImageDrawable(helper.itemView.getContext().getResources().getDrawable(item.getDrawableId()));
        //设置文本
        tvName.setText(item.getName());
        //如果为空 不显示 否则显示
        if (!TextUtils.isEmpty(item.getValue())) {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(item.getValue());
        } else {
            tvValue.setVisibility(View.GONE);
        }
        // 是否显示右边的箭头  只有设备号 显示箭头
        if (TextUtils.equals(item.getName(), helper.itemView.getContext().getString(R.string.device_code_no_end))) {
            imgRight.setVisibility(View.VISIBLE);
        } else {
            imgRight.setVisibility(View.GONE);
        }
        //设置adapter 点击事件
        helper.addOnClickListener(R.id.ll_function_menu);
        //判断是否可用
        if (item.isEnable()) {
            // The click listener is registered for every row; the container's enabled flag is what
            // separates usable entries from disabled ones.
            llFunctionMenu.setEnabled(true);
            //如果不用改变文字颜色
            if (!item.isChangeTextColor()) {//正常情况的颜色
                tvName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_333333));
            } else {
                tvName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_D8D8D8));
            }
        } else {
            // Disabled entries always use the grey c_999999 color, whatever isChangeTextColor
            // says.
            tvName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_999999));
            llFunctionMenu.setEnabled(false);
        }
    }
}
