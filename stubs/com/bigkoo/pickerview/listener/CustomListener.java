// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.CustomListener): told of the custom picker layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
