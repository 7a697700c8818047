/*
 * Lists payment methods, each as a name above a six-column grid of that method's supported options
 * shown as icons. Tapping an icon combines the parent method and channel with the tapped option's
 * key and icon into a PaySelectBean. The bean is passed to the registered listener, if one is set.
 */
package com.quasalor.ugphone.activity.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.PaymentItem;
import com.quasalor.ugphone.api.response.SupportItem;
import com.quasalor.ugphone.ui.bean.PaySelectBean;

//支付列表适配器
public class PayListAdapter extends BaseQuickAdapter<PaymentItem, BaseViewHolder> {
    private PayListCallBackListener callBackListener;

    public PayListAdapter() {
        super(R.layout.item_pay_list);

    }

    /**
     * The click lambda reads this field when the click happens, so setting it after binding still
     * works, and passing null makes clicks do nothing.
     */
    public void setListener(PayListCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PaymentItem item) {
        TextView tvName= helper.getView(R.id.tv_name);
        tvName.setText(item.method);
        RecyclerView rv = helper.getView(R.id.rv);
        // A fresh layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps another method's options.
        rv.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(),6, RecyclerView.VERTICAL,false));
        PayMethodItemAdapter mAdapter = new PayMethodItemAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(item.support);
        // Child clicks reach this listener because PayMethodItemAdapter registers its icon view;
        // position indexes the inner adapter's data, not this adapter's list.
        mAdapter.setOnItemChildClickListener((adapter,view1,position) -> {
            PaySelectBean bean = new PaySelectBean();
            bean.method = item.method;
            bean.pay_channel = item.pay_channel;
            SupportItem support = (SupportItem) adapter.getData().get(position);
            bean.support_key = support.support_key;
            bean.icon = support.icon;
            // With no listener set, the built bean is discarded.
            if (this.callBackListener!=null){
                this.callBackListener.onPaySelected(bean);
            }
        });
    }


    public interface PayListCallBackListener{
        void onPaySelected(PaySelectBean position);
    }

}
