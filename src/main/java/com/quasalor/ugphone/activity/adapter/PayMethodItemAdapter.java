/*
 * Shows one payment option as an icon loaded through Glide and registers that icon for child
 * clicks. The parent PayListAdapter handles those clicks.
 */
package com.quasalor.ugphone.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.SupportItem;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

//选择支付类型
public class PayMethodItemAdapter extends BaseQuickAdapter<SupportItem, BaseViewHolder> {

    public PayMethodItemAdapter() {
        super(R.layout.item_pay_method_item);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupportItem item) {
        ImageView img = helper.getView(R.id.img);
        GlideImageLoaderUtils.loadImage(item.icon, img);
        // Registering the icon is what makes the parent's setOnItemChildClickListener fire for
        // taps on it.
        helper.addOnClickListener(R.id.img);
    }
}
