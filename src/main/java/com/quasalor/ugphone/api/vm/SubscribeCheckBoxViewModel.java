/*
 * Holds the subscribe checkbox state as LiveData for a page: init() seeds it from UserManager,
 * onUserCheckedChanged() saves the new status to UserManager before publishing it, and pages
 * observe getSubsStatusLiveData() or read getCurrentSubsStatus(). Checked maps to 1 and unchecked
 * to 2.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.base.UserManager;

public class SubscribeCheckBoxViewModel extends ViewModel {
    // 自定义状态常量（与checkbox映射）
    public static final int SUBS_NONE = 0;     // 无状态
    public static final int SUBS_CHECKED = 1;  // 订阅：选中
    public static final int SUBS_UNCHECKED = 2; // 取消订阅：未选中


    /**
     * Holds no value until init() or onUserCheckedChanged() runs; both use setValue, so they must
     * be called on the main thread.
     */
    private final MutableLiveData<Integer> subsStatusLiveData = new MutableLiveData<>();

    /**
     * 初始化：获取当前Subs状态
     */
    public void init(){
        // The initial status is the stored one that setUserClickSubsStatus() writes.
        subsStatusLiveData.setValue(UserManager.getInstance().getUserClickSubsStatus());
    }

    /**
     * 获取当前Subs状态（供页面判断逻辑用）
     */
    public int getCurrentSubsStatus() {
        Integer status = subsStatusLiveData.getValue();
        // Null means neither init() nor a checkbox change has run yet, so the status is read
        // straight from UserManager; with a stored 2, this returns 2 before init().
        if (status == null) {
            return UserManager.getInstance().getUserClickSubsStatus();
        }
        return status;
    }

    /**
     * 用户切换checkbox时保存并更新Subs状态
     * @param isChecked checkbox是否选中（true=1，false=2）
     */
    public void onUserCheckedChanged(boolean isChecked) {
        // 生成目标状态：1=选中，2=未选中（自定义状态）
        int status = isChecked ? SUBS_CHECKED : SUBS_UNCHECKED;
        // 1. 保存Subs状态
        UserManager.getInstance().setUserClickSubsStatus(status);
        // 2. 更新UI（通知checkbox切换状态）
        subsStatusLiveData.setValue(status);


    }

    /**
     * 获取Subs状态LiveData（供页面观察）
     */
    public LiveData<Integer> getSubsStatusLiveData() {
        return subsStatusLiveData;
    }
}
