// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnDismissListener): told when a picker is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
