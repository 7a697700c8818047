// Stand-in for WheelView 4.1 (com.contrarywind.interfaces.IPickerViewData): an item that gives the text a wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
