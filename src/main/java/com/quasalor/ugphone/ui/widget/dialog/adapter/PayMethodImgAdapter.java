/*
 * Fills the horizontal icon strip inside PayMethodAdapter's card rows. Each SupportItem's icon is
 * loaded into one image view through GlideImageLoaderUtils, and no click handling is registered.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.SupportItem;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

public class PayMethodImgAdapter extends BaseQuickAdapter<SupportItem, BaseViewHolder> {
    public PayMethodImgAdapter() {
        super(R.layout.item_pay_method_img);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupportItem item) {
        ImageView imageView=helper.getView(R.id.img);
        GlideImageLoaderUtils.loadPlain(item.icon, imageView);
    }
}
