// Stand-in for com.newwheelpicker (a repackaged wheel picker): contract.LinkageProvider, data of a three-level linked picker.
package com.newwheelpicker.contract;

import java.util.List;

/** Items of three linked wheels: the second level depends on the first, the third on both. */
public interface LinkageProvider {
    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);
}
