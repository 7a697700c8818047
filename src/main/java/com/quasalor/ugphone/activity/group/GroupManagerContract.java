/*
 * Declares the view and presenter pair for managing device groups. The presenter receives a
 * select-device view model, lifecycle owner and context, then loads groups, renames one from an
 * old to a new name, or deletes one by name, and the view receives the NotNull group list.
 */
package com.quasalor.ugphone.activity.group;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.GroupManagerItem;
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupManagerContract {

    public interface View extends BaseView {

        void showGroupManager(@NotNull List<GroupManagerItem> groupManagerResponse);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Whatever their names, the second parameter is a LifecycleOwner and the third a Context.
         */
        void initViewModel(@NotNull SelectDeviceViewModel selectDeviceViewModel, @NotNull LifecycleOwner lifecycleObserver, @NotNull Context packageName);

        void loadGroupManager();
        /**
         * oldName may be null but newName may not, so a rename always carries a target name.
         */
        void renameGroup(@Nullable String oldName, @NotNull String newName);
        void deleteGroup(@Nullable String name);
    }
}
