package com.quasalor.ugphone.ui.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.utils.DateUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Binds DeviceItem rows to the item_spanner layout for a RecyclerView through BaseQuickAdapter.
 * Each row shows the alias, the formatted TTL time, the "config | network" line, and a status
 * hint. Holders are recycled, so every status branch sets the enabled state, colour and hint
 * visibility again. This keeps values from a previous row from leaking into the current one.
 */
public class SpannerRvAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

    /**
     * A value of 0 means no colour was chosen. Because of that, fully transparent black cannot be
     * requested as the name colour.
     */
    private int textColor;

    public SpannerRvAdapter() {

        super(R.layout.item_spanner);
    }


    /**
     * This only stores the colour. Rows already on screen keep their old colour until they are
     * bound again.
     */
    public void setNameTextColor(int nameTextColor){
        this.textColor=nameTextColor;
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, DeviceItem item) {
        // Child-click registration happens for every row before the status is checked, including
        // rows that are disabled below.
        helper.addOnClickListener(R.id.fl_item_spanner);

        TextView tv_phone_name = helper.getView(R.id.tv_phone_name);
        TextView tv_phone_value = helper.getView(R.id.tv_phone_value);
        ImageView img_up = helper.getView(R.id.img_up);
        TextView tv_resume = helper.getView(R.id.tv_resume);
        TextView tv_time = helper.getView(R.id.tv_time);
        FrameLayout fl_item_spanner = helper.getView(R.id.fl_item_spanner);

        tv_phone_name.setText(TextUtils.isEmpty(item.getAlias_name()) ? "" : item.getAlias_name());
        // The TTL text comes from DateUtil.formatTtl and is set on every bind, whatever the row's
        // status.
        tv_time.setText(DateUtil.formatTtl(item.getTtl()));

        String spanner=(TextUtils.isEmpty(item.getConfig_name())?"":item.getConfig_name())
                +" | "+(!TextUtils.isEmpty(item.getNetwork_name())?item.getNetwork_name():"");
        tv_phone_value.setText(spanner);

        // Unlike SpannerAdapter, rebooting rows here show the R.string.resume text as their hint.
        if (TextUtils.equals(item.getDevice_status(),"rebooting")){
            fl_item_spanner.setEnabled(false);
            tv_phone_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_9B9B9B));
            tv_resume.setText(helper.itemView.getContext().getText(R.string.resume));

            tv_resume.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(item.getDevice_status(),"init")){
            fl_item_spanner.setEnabled(false);
            tv_phone_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.c_9B9B9B));
            tv_resume.setText(helper.itemView.getContext().getText(R.string.init_str));
            tv_resume.setVisibility(View.VISIBLE);
        }else {
            fl_item_spanner.setEnabled(true);

            // When no custom colour was set (0), the name falls back to white. Otherwise the
            // stored colour int is applied directly.
            if (textColor==0){
                tv_phone_name.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
            }else {
                tv_phone_name.setTextColor(textColor);
            }
            tv_resume.setVisibility(View.GONE);
        }

    }


}
