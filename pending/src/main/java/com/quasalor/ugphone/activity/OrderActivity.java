/*
 * Shows the signed-in user's order list in a vertical list and lets the back arrow close the
 * screen. getLayoutView creates the view binding, init gets the view model and sets up the title
 * bar, and loadData builds the list and asks for orders. postOrderList fills the adapter when the
 * reply is successful and not empty; otherwise it shows a toast. Each signal on the shared
 * order-list refresh event sends the same request again into the same adapter.
 */
package com.quasalor.ugphone.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.adapter.OrderAdapter;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.OrderRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityOrderBinding;
import com.quasalor.ugphone.ui.widget.rv.decoration.BottomItemDecoration;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;

//订单
public class OrderActivity extends BaseActivity<EmptyContract.Presenter>
        implements EmptyContract.View, View.OnClickListener {
    private ActivityOrderBinding binding;
    private OrderViewModel orderViewModel;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    /**
     * binding is assigned only here, and init and loadData both read it, so this must run before
     * either of them.
     */
    @Override
    public View getLayoutView() {
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        // ViewModelProvider scoped to this activity returns the same OrderViewModel instance
        // across configuration changes.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        binding.includeTitle.titleTv.setText(getString(R.string.me_order));
        // This is the only view given this activity as its click listener, so onClick below only
        // handles the back arrow.
        binding.includeTitle.titleLeftImg.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        binding.rv.setLayoutManager(
                new LinearLayoutManager(OrderActivity.this, RecyclerView.VERTICAL, false));
        binding.rv.addItemDecoration(new BottomItemDecoration(DensityUtil.dp2px(12)));
        // The adapter is kept local and captured by both the first request and the refresh lambda,
        // so later replies replace the rows of this same list.
        OrderAdapter mAdapter = new OrderAdapter();
        binding.rv.setAdapter(mAdapter);
        postOrderList(mAdapter);
        // The emitted value c is ignored; any refresh signal while this activity is at least
        // started starts a new observation of postOrderList.
        LiveEvent.INSTANCE.getOrderListRefresh().observe(this, c -> postOrderList(mAdapter));

    }

    private void postOrderList(OrderAdapter mAdapter) {
        orderViewModel.postOrderList().observe(this, res -> {
            Logger.c("订单数据：" + GsonTools.toJson(res));
            if (res.getCode() == ResponseCode.S_OK.getCode()) {
                // A null data, null list or empty list only shows the no_data toast, and the
                // adapter keeps whatever rows it already had, so an empty refresh does not clear
                // the list.
                if (res.getData() != null && res.getData().list != null && res.getData().list.size() > 0) {
                    mAdapter.setNewData(res.getData().list);
                } else {
                    Toast.makeText(OrderActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A non-OK code shows the server's message instead of the list.
                Toast.makeText(OrderActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity();
    }
}
