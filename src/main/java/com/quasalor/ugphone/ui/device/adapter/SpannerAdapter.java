/*
 * Feeds DeviceItem rows to a plain list-based widget through BaseAdapter. Each row shows the
 * alias, a "config | network" line, and a status hint. Devices that are rebooting or initialising
 * render greyed out with no click handling. Other devices forward taps to the ClickCallback set by
 * setClickCallback. setDeviceList swaps the data and triggers a redraw.
 */
package com.quasalor.ugphone.ui.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.DeviceItem;

import java.util.List;

public class SpannerAdapter extends BaseAdapter {

    public List<DeviceItem> deviceList;
    public ClickCallback clickCallback;

    /**
     * A null list counts as zero rows, which keeps getItem from being called on it.
     */
    @Override
    public int getCount() {
        return deviceList == null ? 0:deviceList.size();
    }

    @Override
    public DeviceItem getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call and the recycled view argument is ignored. No
        // listener or colour therefore carries over from an earlier row, and the branches below
        // never need to undo each other.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_spanner, null);
        TextView tv_phone_name = inflate.findViewById(R.id.tv_phone_name);
        TextView tv_phone_value = inflate.findViewById(R.id.tv_phone_value);
        ImageView img_up = inflate.findViewById(R.id.img_up);
        TextView tv_resume = inflate.findViewById(R.id.tv_resume);
        FrameLayout fl_item_spanner = inflate.findViewById(R.id.fl_item_spanner);

        DeviceItem deviceItem = getItem(i);
        tv_phone_name.setText(TextUtils.isEmpty(deviceItem.getAlias_name()) ? "" : deviceItem.getAlias_name());
        // Missing parts become empty strings but the separator always stays. For example, config
        // "A" with no network gives "A | ".
        String spanner=(TextUtils.isEmpty(deviceItem.getConfig_name())?"":deviceItem.getConfig_name())
                +" | "+(!TextUtils.isEmpty(deviceItem.getNetwork_name())?deviceItem.getNetwork_name():"");
        tv_phone_value.setText(spanner);

        // The up arrow appears only on the first row.
        if (i == 0){
            img_up.setVisibility(View.VISIBLE);
        }else {
            img_up.setVisibility(View.GONE);
        }

        // Rebooting rows show the R.string.rename text as their hint. Both the rebooting and the
        // init branches leave the row without a click listener.
        if (TextUtils.equals(deviceItem.getDevice_status(),"rebooting")){
            fl_item_spanner.setEnabled(false);
            tv_phone_name.setTextColor(viewGroup.getContext().getResources().getColor(R.color.c_9B9B9B));
            tv_resume.setText(viewGroup.getContext().getText(R.string.rename));
            tv_resume.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(deviceItem.getDevice_status(),"init")){
            fl_item_spanner.setEnabled(false);
            tv_phone_name.setTextColor(viewGroup.getContext().getResources().getColor(R.color.c_9B9B9B));
            tv_resume.setText(viewGroup.getContext().getText(R.string.init_str));
            tv_resume.setVisibility(View.VISIBLE);
        }else {
            fl_item_spanner.setEnabled(true);
            tv_phone_name.setTextColor(viewGroup.getContext().getResources().getColor(R.color.white));
            tv_resume.setVisibility(View.GONE);
            // Only rows that are neither rebooting nor initialising get this listener. It passes
            // the bound item and its position to dispatchItemClick.
            fl_item_spanner.setOnClickListener(v->dispatchItemClick(deviceItem,i,v));
        }

        return inflate;

    }

    /**
     * When no callback has been set, this does nothing, so taps before setClickCallback are
     * silently dropped.
     */
    public final void dispatchItemClick(DeviceItem item, int position, View v) {
        if (clickCallback != null) {
            clickCallback.onItemClick(item, position);
        }
    }

    public void setDeviceList(List<DeviceItem> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback{
        void onItemClick(DeviceItem item, int position);
    }
}
