/*
 * Pages a ViewPager over a list of cloud devices, plus one extra card at the end for adding a
 * device. reFresh stores the list and notifies the pager. Because getItemPosition answers
 * POSITION_NONE, the pager then throws away every page and calls instantiateItem again. That
 * method inflates item_device, chooses panels from each device's pay mode, status and
 * device_status, and sends taps to the registered listener. Until reFresh is called the list is
 * null and the pager shows no pages.
 */
package com.quasalor.ugphone.ui.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.List;
import java.util.Timer;

public class SpeedVpAdapter extends PagerAdapter {
    /**
     * Device list last passed to reFresh. It is null until then, and getCount turns that into zero
     * pages, so instantiateItem never reads it while it is null.
     */
    private List<DeviceItem> list;
    /**
     * These public view fields are reassigned on every instantiateItem call. After binding they
     * point at the views of the most recently created page, which is not necessarily the visible
     * one.
     */
    public LinearLayout llAdd;
    public TextView  tvButtonText;
    public FrameLayout flRecharge,flResume,flDevice;
    public ShapeableImageView imgDevice;
    public TextView btnRecharge, tvRechargeName,tvResume;
    private final Timer mTimer;
    /**
     * Read when a tap happens, not when the page is bound, so a listener set after the pages exist
     * still gets clicks. While it is null, taps do nothing.
     */
    private DeviceRvAdapterListener listener;
    private Context mContext;

    public SpeedVpAdapter(Context context) {
        mContext = context;
        this.mTimer = new Timer();;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView from instantiateItem; the key object is that same root view.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always reporting POSITION_NONE makes notifyDataSetChanged destroy and rebuild every
        // page, so each reFresh rebinds all devices and the add card from the new list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // One extra page follows the devices. For 3 devices this returns 4: positions 0 to 2 show
        // devices and position 3 shows the add card.
        return list == null ? 0 : list.size() + 1;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated with a null parent; the view is attached to the container only at the end of
        // this method.
        View rootView = View.inflate(container.getContext(), R.layout.item_device, null);
        imgDevice = rootView.findViewById(R.id.img_device);
        llAdd = rootView.findViewById(R.id.ll_add);
        flRecharge = rootView.findViewById(R.id.fl_recharge);
        flResume = rootView.findViewById(R.id.fl_resume);
        tvButtonText = rootView.findViewById(R.id.tv_button_text);
        flDevice = rootView.findViewById(R.id.fl_device);
        btnRecharge = rootView.findViewById(R.id.btn_go_recharge);
        tvRechargeName = rootView.findViewById(R.id.tv_recharge_name);
        tvResume = rootView.findViewById(R.id.tv_resume);
         // A position equal to the list size is the extra card that getCount adds.
         if (position == list.size()) {
             imgDevice.setImageResource(R.drawable.ic_cloud_1);
             llAdd.setVisibility(View.VISIBLE);
             flRecharge.setVisibility(View.GONE);
             flResume.setVisibility(View.GONE);
             tvButtonText.setVisibility(View.GONE);
             // The add card forwards taps to onAddClick.
             flDevice.setOnClickListener(v -> {
                 if (null != listener) {
                     listener.onAddClick();
                 }
             });
         } else {
             DeviceItem item = list.get(position);
             tvButtonText.setVisibility(View.GONE);
             // Falls back to the built-in cloud image when the device has no snapshot URL.
             if (TextUtils.isEmpty(item.getSnapshot())) {
                 imgDevice.setImageResource(R.drawable.ic_cloud_1);
             } else {
                 GlideImageLoaderUtils.loadPlain(item.getSnapshot(), imgDevice);
             }
             // The two pay-mode branches differ only for status 2: subscription devices get the
             // renew label and others get the recharge label. The device_status chain below is
             // otherwise identical in both.
             if (TextUtils.equals(item.getPay_mode(), "subscription")) {
                 // Status 2 is tested before device_status, so it shows the recharge panel
                 // whatever device_status holds.
                 if (item.getStatus().intValue() == 2) {
                     llAdd.setVisibility(View.GONE);
                     flResume.setVisibility(View.GONE);
                     flRecharge.setVisibility(View.VISIBLE);
                     btnRecharge.setText(btnRecharge.getContext().getText(R.string.go_renew));
                 } else {
                     if (TextUtils.equals(item.getDevice_status(), "empty")) {
                         llAdd.setVisibility(View.GONE);
                         flResume.setVisibility(View.GONE);
                         flRecharge.setVisibility(View.VISIBLE);
                         btnRecharge.setText(btnRecharge.getContext().getText(R.string.resume_phone));
                         tvRechargeName.setText("10十分钟内不操作，已经自动关闭");
                     } else {
                         if (TextUtils.equals(item.getDevice_status(), "rebooting")) {
                             llAdd.setVisibility(View.GONE);
                             flResume.setVisibility(View.VISIBLE);
                             flRecharge.setVisibility(View.GONE);
                             tvResume.setText(tvResume.getContext().getText(R.string.resume_please_wait));
                         } else {
                             if (TextUtils.equals(item.getDevice_status(), "init")) {
                                 llAdd.setVisibility(View.GONE);
                                 flResume.setVisibility(View.VISIBLE);
                                 flRecharge.setVisibility(View.GONE);
                                 tvResume.setText(tvResume.getContext().getText(R.string.init));
                             } else {
                                 // idle and flowing hide all three panels. Any other device_status
                                 // leaves each panel with the visibility it had when inflated.
                                 if (TextUtils.equals(item.getDevice_status(), "idle")) {
                                     llAdd.setVisibility(View.GONE);
                                     flResume.setVisibility(View.GONE);
                                     flRecharge.setVisibility(View.GONE);
                                 } else {
                                     if (TextUtils.equals(item.getDevice_status(), "flowing")) {
                                         llAdd.setVisibility(View.GONE);
                                         flResume.setVisibility(View.GONE);
                                         flRecharge.setVisibility(View.GONE);
                                     }
                                 }
                             }
                         }
                     }
                 }

             } else {

                 // Same ordering as the subscription branch: status 2 wins over device_status,
                 // here with the go_recharge label.
                 if (item.getStatus().intValue() == 2) {
                     llAdd.setVisibility(View.GONE);
                     flResume.setVisibility(View.GONE);
                     flRecharge.setVisibility(View.VISIBLE);
                     btnRecharge.setText(btnRecharge.getContext().getText(R.string.go_recharge));
                 } else {
                     if (TextUtils.equals(item.getDevice_status(), "empty")) {
                         llAdd.setVisibility(View.GONE);
                         flResume.setVisibility(View.GONE);
                         flRecharge.setVisibility(View.VISIBLE);
                         btnRecharge.setText(btnRecharge.getContext().getText(R.string.resume_phone));
                         tvRechargeName.setText("10十分钟内不操作，已经自动关闭");
                     } else {
                         if (TextUtils.equals(item.getDevice_status(), "rebooting")) {
                             llAdd.setVisibility(View.GONE);
                             flResume.setVisibility(View.VISIBLE);
                             flRecharge.setVisibility(View.GONE);
                             tvResume.setText(tvResume.getContext().getText(R.string.resume_please_wait));
                         } else {
                             if (TextUtils.equals(item.getDevice_status(), "init")) {
                                 llAdd.setVisibility(View.GONE);
                                 flResume.setVisibility(View.VISIBLE);
                                 flRecharge.setVisibility(View.GONE);
                                 tvResume.setText(tvResume.getContext().getText(R.string.init));
                             } else {
                                 if (TextUtils.equals(item.getDevice_status(), "idle")) {
                                     llAdd.setVisibility(View.GONE);
                                     flResume.setVisibility(View.GONE);
                                     flRecharge.setVisibility(View.GONE);
                                 } else {
                                     if (TextUtils.equals(item.getDevice_status(), "flowing")) {
                                         llAdd.setVisibility(View.GONE);
                                         flResume.setVisibility(View.GONE);
                                         flRecharge.setVisibility(View.GONE);
                                     }
                                 }
                             }
                         }
                     }
                 }


             }
             // Captures this page's item and position so the listener learns which device was
             // tapped.
             flDevice.setOnClickListener(v -> {
                 if (null != listener) {
                     listener.onDeviceClick(item,position);
                 }
             });
         }
        // Adding the view here and returning it is what lets isViewFromObject and destroyItem
        // match the key to the page.
        container.addView(rootView);
        return rootView;
    }

    /**
     * Keeps the caller's list reference and rebuilds every page through notifyDataSetChanged.
     * Passing null makes the pager show no pages.
     */
    public void reFresh(List<DeviceItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(DeviceRvAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two kinds of card: onAddClick comes from the extra card, and onDeviceClick
     * passes the device and its pager position.
     */
    public interface DeviceRvAdapterListener {
        void onAddClick();
        void onDeviceClick(DeviceItem item,int pos);
    }
}
