package com.quasalor.ugphone.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quasalor.ugphone.utils.EventUpdateManager;

/**
 * The app's fragments: the subclass gives its view (getLayoutView), sets itself up (init) once the
 * view exists and loads its data (loadData). The presenter named by the type argument is made here
 * and gets the fragment as its view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    /**
     * Holds the runtime subclass's simple name.
     */
    public final String TAG = getClass().getSimpleName();
    public P mPresenter;
    public EventUpdateManager eventUpdateManager;

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract boolean registerEventBus();

    public abstract void init();

    public abstract void loadData();

    /** The arguments the fragment was made with, never null. */
    public Bundle getParams() {
        Bundle args = getArguments();
        // With no arguments this returns a fresh empty Bundle, so anything written to it is not
        // kept.
        return args != null ? args : new Bundle();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventUpdateManager = new EventUpdateManager();
        // Only an AppCompatActivity host is bound; otherwise the manager stays unbound.
        if (getActivity() instanceof AppCompatActivity) {
            eventUpdateManager.bindActivity((AppCompatActivity) getActivity());
        }
        // Made once per fragment instance in onCreate, so it outlives view recreation and is
        // detached only in onDestroy.
        mPresenter = (P) Presenters.create(getClass(), BaseFragment.class);
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must return a root that is not attached to container; the fragment manager adds it.
        return getLayoutView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, so again after the view is recreated, for example on return
        // from the back stack, while mPresenter stays the same.
        init();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
