/*
 * Shows payment methods from a PaymentItem list using two row layouts chosen by pay_channel. Plain
 * rows show one icon and the method name. Card rows show a fixed card icon, the name and a
 * horizontal strip of every support entry's icon, drawn by a nested PayMethodImgAdapter. reFresh
 * swaps in a new list and redraws; until it is called the list is null and the adapter reports
 * zero rows. Taps on either kind of row go to the PayMethodClickListener set with setListener,
 * which may be absent.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.PaymentItem;
import com.quasalor.ugphone.api.response.SupportItem;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.ArrayList;

public class PayMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder: 0 is the
     * plain row and 1 is the card row.
     */
    private int item_pay_method = 0;
    private int item_pay_method_1 = 1;

    /**
     * Set only through reFresh, which keeps the caller's list object itself, so later changes to
     * that list show after the next notify.
     */
    private ArrayList<PaymentItem> list;
    private PayMethodClickListener listener;

    /**
     * Holder for the plain row: icon, method name and the clickable container.
     */
    public static class PayMethodViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgHead;
        protected TextView tvName;
        protected LinearLayout llPayMethod;

        public PayMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_heard);
            tvName = itemView.findViewById(R.id.tv_name);
            llPayMethod = itemView.findViewById(R.id.ll_pay_method);
        }

    }

    /**
     * Holder for the card row, which adds the nested RecyclerView that lists support icons.
     */
    public static class PayMethodViewHolder1 extends RecyclerView.ViewHolder {
        protected ImageView imgHead;
        protected TextView tvName;
        protected RecyclerView rv;
        protected LinearLayout llPayMethod_1;

        public PayMethodViewHolder1(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_heard);
            tvName = itemView.findViewById(R.id.tv_name);
            rv = itemView.findViewById(R.id.rv);
            llPayMethod_1 = itemView.findViewById(R.id.ll_pay_method_1);
        }
    }

    private void bindPayMethodViewHolder(PayMethodViewHolder holder, int pos) {
        PaymentItem item = list.get(pos);
        // An empty pay_channel hides the icon; otherwise the first support entry's icon is shown,
        // and an empty support list loads null.
        if (TextUtils.isEmpty(item.pay_channel)) {
            holder.imgHead.setVisibility(View.GONE);
        } else {
            holder.imgHead.setVisibility(View.VISIBLE);
            GlideImageLoaderUtils.loadPlain(item.support.isEmpty() ? null : item.support.get(0).icon, holder.imgHead);
        }

        holder.tvName.setText(item.method);
        // The lambda captures the item read at bind time; if no listener is set, the tap does
        // nothing.
        holder.llPayMethod.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPaymentSelected(item);
            }
        });
    }

    private void bindPayMethodViewHolder1(PayMethodViewHolder1 holder, int pos) {
        PaymentItem item = list.get(pos);
        holder.tvName.setText(item.method);
        holder.imgHead.setImageResource(R.drawable.ic_card);
        // A new layout manager and a new PayMethodImgAdapter are created on every bind, so each
        // card row gets its own nested list filled from that item's support entries.
        holder.rv.setLayoutManager(new LinearLayoutManager(holder.imgHead.getContext(), LinearLayoutManager.HORIZONTAL, false));

        BaseQuickAdapter<SupportItem, BaseViewHolder> mAdapter = new PayMethodImgAdapter();
        holder.rv.setAdapter(mAdapter);
        mAdapter.setNewData(list.get(pos).support);

        // Unlike the plain row, this lambda looks up the item by pos when tapped, so it reports
        // whatever sits at that index in the current list.
        holder.llPayMethod_1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPaymentSelected(list.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Example: a pay_channel of cnp_pay or dlocal_card yields 1 and a card row; any other
        // value, including null, yields 0.
        PaymentItem item = list.get(pos);
        if (TextUtils.equals(item.pay_channel, "cnp_pay") || TextUtils.equals(item.pay_channel, "dlocal_card")) {
            return item_pay_method_1;
        }
        return item_pay_method;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Dispatch goes by holder class, which onCreateViewHolder picks from the same view type,
        // so each position binds with the method that matches its layout.
        if (holder instanceof PayMethodViewHolder) {
            bindPayMethodViewHolder((PayMethodViewHolder) holder, position);
        } else if (holder instanceof PayMethodViewHolder1) {
            bindPayMethodViewHolder1((PayMethodViewHolder1) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == item_pay_method) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay_method, parent, false);
            return new PayMethodViewHolder(inflate);
        } else if (viewType == item_pay_method_1) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay_method_1, parent, false);
            return new PayMethodViewHolder1(inflate);
        }
        return null;
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves zero rows through
     * getItemCount.
     */
    public void reFresh(ArrayList<PaymentItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(PayMethodClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped row, receiving the PaymentItem bound to that row.
     */
    public interface PayMethodClickListener {
        void onPaymentSelected(PaymentItem item);
    }
}
