/*
 * Shows a vertical list of purchasable models and opens a purchase dialog for the tapped model, or
 * for the first model when asked to. init builds the ViewModel, the adapter and the RecyclerView,
 * and loadData then attaches the click listener to that adapter, so init has to run first. The
 * presenter is handed the ViewModel, the view lifecycle owner and the context. It then requests
 * the model list and hands it back through showModelList. The bayDialogFragment field tracks the
 * dialog that is currently open, so the change-device event can dismiss it before switching pages.
 */
package com.quasalor.ugphone.ui.bay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.databinding.FragmentBayBinding;
import com.quasalor.ugphone.ui.bay.adapter.BayListAdapter;
import com.quasalor.ugphone.ui.bay.contract.BayContract;
import com.quasalor.ugphone.ui.bay.presenter.BayPresenter;
import com.quasalor.ugphone.ui.widget.dialog.bay.BayDialogFragment;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.List;

public class BayFragment extends BaseFragment<BayPresenter> implements BayContract.View {
    private String TAG = getClass().getSimpleName();
    private FragmentBayBinding binding;
    private BayViewModel bayViewModel;

    private BayListAdapter bayListAdapter;
    private BayDialogFragment bayDialogFragment;
    private EventUpdateManager eventUpdateManager;

    public BayFragment() {

    }


    @Nullable
    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot set to false because the fragment framework
        // attaches the returned root view itself.
        binding = FragmentBayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        // The ViewModel is scoped to this fragment, so it outlives view recreation but not the
        // fragment.
        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
        if (mPresenter != null) mPresenter.initViewModel(bayViewModel, getViewLifecycleOwner(), getContext());
        bayListAdapter = new BayListAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adds 14dp of spacing between items in the vertical list; the first argument is zero.
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(14)));
        binding.rv.setAdapter(bayListAdapter);
        // Turning off nested scrolling lets an enclosing scrolling parent handle the scroll
        // instead of the list.
        binding.rv.setNestedScrollingEnabled(false);

    }

    @Override
    public void loadData() {
        eventUpdateManager = new EventUpdateManager();
        // The cast assumes the host activity is an AppCompatActivity; any other host would throw a
        // ClassCastException.
        eventUpdateManager.init(((AppCompatActivity) getActivity()));
        // On a child click, the item's behavior type is passed to the event manager first, and
        // only then does the dialog open for that same position.
        bayListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (eventUpdateManager != null) {
                eventUpdateManager.handleBehavior(bayListAdapter.getItem(position).getBehavior_type(), () -> null);
            }
            openBayDialog(position, (ModelListRes) adapter.getItem(position));
        });

        if (mPresenter != null) mPresenter.getModelList();

        // Close the purchase dialog and switch to the device page when requested
        LiveEvent.Companion.getChangeDeviceEvent().observe(this, isHandle -> {
            // The dialog is dismissed with state loss allowed, so this works even after
            // onSaveInstanceState. Clearing the field stops a later event from dismissing a dialog
            // that is already gone.
            if (bayDialogFragment!=null){
                bayDialogFragment.dismissAllowingStateLoss();
                bayDialogFragment=null;
            }
            if (isHandle) {
                ((MainActivity)getActivity()).changerDeviceFragment();
            }
        });



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Marks the row as selected in the adapter and then shows a new dialog for that model's
     * config. The dismiss listener clears the field, so bayDialogFragment is non-null only while a
     * dialog is showing.
     */
    private void openBayDialog(int position, ModelListRes item) {
        bayListAdapter.setSelectedId(position);
        bayDialogFragment = BayDialogFragment.getInstance(item.getConfigId(), item.getConfigName(), position);
        bayDialogFragment.setDialogDismissListener(() -> {
            bayDialogFragment = null;
        });
        bayDialogFragment.show(getChildFragmentManager(), "BayDialogFragment");
    }


    /**
     * Switching tabs with show/hide does not call onResume, so the dark status bar font is also
     * restored here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarDarkFont(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        setStatusBarDarkFont(true);
        App.Companion.logEvent("Purchase_Home", getClass().getSimpleName());

    }

    @Override
    public void showModelList(List<ModelListRes> modelListRes) {
        bayListAdapter.setNewData(modelListRes);

        // Open the dialog for the first model when requested
        LiveEvent.Companion.getOpenBayDialogEvent().observe(getViewLifecycleOwner(), isHandle -> {
            // An empty or null list opens no dialog.
            if (modelListRes != null && modelListRes.size() > 0) {
                openBayDialog(0, modelListRes.get(0));
            }
        });

    }


    @Override
    public void showMsg(String msg) {
    // The toast is skipped once the fragment has been detached from its activity.
    if (!isDetached()){
            ToastUtils.show(msg);
        }
    }
}
