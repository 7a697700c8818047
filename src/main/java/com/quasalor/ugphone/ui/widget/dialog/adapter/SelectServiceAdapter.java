/*
 * Lists service packages, showing each one's network name, a ping figure, and a marker image on
 * the row at position selectId. A positive ping is formatted through the ms string resource and
 * may be spread randomly by ping_range. Without a ping, the row shows ping_str or nothing.
 * setSelectId redraws every row, which also draws fresh random pings.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BayPackageRes;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class SelectServiceAdapter extends BaseQuickAdapter<BayPackageRes.BayPackageItemClass, BaseViewHolder> {

    /**
     * A layout position that starts at 0, so the first row is marked until setSelectId changes it.
     */
    private int selectId = 0;

    /**
     * One generator shared by all rows; each bind of a spread ping draws a new value.
     */
    private Random random = new Random();

    public SelectServiceAdapter() {
        super(R.layout.item_select_service);
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, BayPackageRes.BayPackageItemClass item) {

        ImageView img = helper.getView(R.id.img);
        TextView tvName = helper.getView(R.id.tv_service_name);
        TextView tvSpeedNum = helper.getView(R.id.tv_ping);
        helper.addOnClickListener(R.id.btn_item_select_service);

        if (helper.getLayoutPosition() == selectId) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
        }
        tvName.setText(TextUtils.isEmpty(item.getNetwork_name()) ? "" : item.getNetwork_name());

        if (item.getPing() != null && item.getPing() > 0) {
            Integer ping_range = item.getPing_range();

            if (ping_range != null && ping_range > 0) {
                // The spread applies only when ping exceeds the range, which keeps min at 1 or
                // above. Example: ping 40 with range 10 gives max 50 and min 30, and nextInt(21) +
                // 30 lands in 30..50.
                if (item.getPing() > ping_range) {
                    int max = item.getPing() + ping_range;
                    int min = item.getPing() - ping_range;


                    // random value in [ping - range, ping + range]
                    int i = random.nextInt(max - min + 1) + min;

                    tvSpeedNum.setText(String.format(tvSpeedNum.getContext().getString(R.string.ms), String.valueOf(i)));

                } else {
                    // When the range is at least the ping, for example ping 5 and range 10, the
                    // exact ping is shown unchanged.
                    tvSpeedNum.setText(String.format(tvSpeedNum.getContext().getString(R.string.ms), item.getPing().toString()));
                }
            } else {
                tvSpeedNum.setText(String.format(tvSpeedNum.getContext().getString(R.string.ms), item.getPing().toString()));
            }


        } else {
            // With no positive ping, a non-empty ping_str is shown; otherwise the text is cleared
            // to empty rather than set to null.
            String str = "";
            if (!TextUtils.isEmpty(item.getPing_str())) {
                str = item.getPing_str();
            }
            tvSpeedNum.setText(str);
        }
    }
}
