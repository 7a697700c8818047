// Stand-in for com.newwheelpicker (a repackaged wheel picker): contract.OnTimePickedListener, receives the picked time.
package com.newwheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
