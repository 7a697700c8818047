package com.quasalor.ugphone.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import com.quasalor.ugphone.App;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.LocalUtils;

/**
 * The app's screens: the subclass gives its view (getLayoutView), sets itself up (init) and loads
 * its data (loadData). The presenter named by the type argument is made here and gets the screen
 * as its view; a contract's interface as the argument means the screen has none.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, so each screen logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    public P mPresenter;
    public EventUpdateManager eventUpdateManager;
    public Context context;
    public Context mContext;

    public abstract View getLayoutView();

    public abstract void init();

    public abstract void loadData();

    /** Called before the view is set; subclasses turn on edge-to-edge here. */
    public void setEdge() {
    }

    /** Called after the view is set; subclasses adjust the system bars here. */
    public void setEdgeStyle() {
    }

    /** Each screen takes the language the user chose. */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language has to be applied to the base context before it is attached, so that every
        // resource this screen loads comes from the chosen locale.
        super.attachBaseContext(LocalUtils.INSTANCE.initAppLanguage(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, matching setEdge's contract that it comes
        // before the view is set.
        setEdge();
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // Set here and again in onResume, so it points at the screen last created or resumed;
        // onDestroy does not clear it.
        App.currentActivity = this;
        eventUpdateManager = new EventUpdateManager();
        eventUpdateManager.bindActivity(this);
        // The order is view, then bar style, then presenter, then init and loadData, so init can
        // use both the views and mPresenter.
        setContentView(getLayoutView());
        setEdgeStyle();
        // Stays null when the type argument is an interface or abstract class; it is attached only
        // if this screen implements BaseView.
        mPresenter = (P) Presenters.create(getClass(), BaseActivity.class);
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        init();
        loadData();
    }

    /**
     * Puts a new fragment of the given class, with the given arguments, into the container.
     *
     * @param addToBackStack whether Back brings the previous fragment back
     * @param allowStateLoss whether the change may be committed after the state was saved
     */
    public void changeFragment(@IdRes int containerId, Class<? extends Fragment> cls, @Nullable Bundle args,
                               boolean addToBackStack, boolean allowStateLoss) {
        // The tag and back-stack name are the fully qualified class name, for example
        // "com.example.HomeFragment", which getFragment's tag lookup matches.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), cls.getName());
        fragment.setArguments(args);
        // replace removes every fragment already in the container before adding this one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment, cls.getName());
        if (addToBackStack) {
            transaction.addToBackStack(cls.getName());
        }
        if (allowStateLoss) {
            // Allowed after onSaveInstanceState, but the change can be lost if the activity is
            // recreated; plain commit throws in that state.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** The fragment shown here under the given tag, or else of the given class name. */
    @Nullable
    public Fragment getFragment(String name) {
        // The tag lookup matches a fully qualified name; the loop below matches a simple name such
        // as "HomeFragment".
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
        if (fragment != null) {
            return fragment;
        }
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The presenter lets go of the screen before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (eventUpdateManager != null) {
            // Unbinding clears the manager's hold on this activity.
            eventUpdateManager.bindActivity(null);
        }
        // This undoes the addActivity call in onCreate.
        if (AppManager.activityStack != null) {
            AppManager.activityStack.remove(this);
        }
        super.onDestroy();
    }
}
