/*
 * Supplies the three linked columns of a wheel picker: days, then hours, then minutes. The
 * first-level list starts with an extra "unlimited" entry, followed by the day entries. All
 * regular days share one hour list, and all hours share one minute list. Each linkage and find
 * method resolves its parent list through linkageSecondData or linkageThirdData. An index of -1
 * falls back to position 0 there, so lookups without a selection read the first entry.
 */
package com.quasalor.ugphone.ui.bean;

import androidx.annotation.NonNull;

import com.newwheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;

public class TimeProvider implements LinkageProvider {

    private List<DayEntity> data;
    private List<HourEntity> hoursList;
    private List<MinuteEntity> minuteList;

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }

    /**
     * The labels are stored with every entry. Counts are inclusive: 31 days (0 to 30), 25 hours (0
     * to 24) and 61 minutes (0 to 60). Because the day list has 32 entries, the unlimited entry
     * sits at index 0 and day n sits at index n + 1.
     */
    public TimeProvider(String day, String hour, String min, String unlimited) {
        data = new ArrayList<>();
        DayEntity unlimitedDay = new DayEntity(99999999, unlimited);
        data.add(unlimitedDay);

        for (int i = 0; i < 31; i++) {
            DayEntity dayEntity = new DayEntity(i, day);
            data.add(dayEntity);
        }

        hoursList = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            HourEntity hourEntity = new HourEntity(i, hour);
            hoursList.add(hourEntity);
        }

        minuteList = new ArrayList<>();
        for (int i = 0; i < 61; i++) {
            MinuteEntity minuteEntity = new MinuteEntity(i, min);
            minuteList.add(minuteEntity);
        }

        // This reuses a single minute list for every hour. Changing one hour's minutes therefore
        // changes them all.
        for (int i = 0; i < hoursList.size(); i++) {
            hoursList.get(i).setMinuteList(minuteList);
        }

        // The loop starts at 1 so that the unlimited entry at index 0 never gets an hour list.
        for (int i = 1; i < data.size(); i++) {
            data.get(i).setHourList(hoursList);
        }
    }

    @NonNull
    @Override
    public List<DayEntity> provideFirstData() {
        return data;
    }

    /**
     * This constructor sets only the day list. hoursList and minuteList stay null, so each
     * supplied DayEntity must carry its own hour and minute lists.
     */
    public TimeProvider(@NonNull List<DayEntity> data) {
        this.data = data;
    }

    /**
     * A DayEntity argument is matched through indexOf, which uses that class's equals. Any other
     * object is matched by comparing its toString with each entry's toString. Null, or no match,
     * gives -1.
     */
    @Override
    public int findFirstIndex(Object firstObj) {
        if (firstObj == null) {
            return -1;
        }
        if (firstObj instanceof DayEntity) {
            return data.indexOf(firstObj);
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).toString().equals(firstObj.toString())) {
                //字符串相同地址不同也会判断相等
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public List<HourEntity> linkageSecondData(int firstIndex) {
        if (data.size() == 0) {
            return new ArrayList<>();
        }
        int tempIndex = firstIndex == -1 ? 0 : firstIndex;
        return data.get(tempIndex).getHourList();
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondObj) {
        if (secondObj == null) {
            return -1;
        }
        // The hour list is looked up again here rather than cached, so it always reflects the
        // current first index.
        List<HourEntity> linkageSecondList = linkageSecondData(firstIndex);

        if (secondObj instanceof HourEntity) {
            return linkageSecondList.indexOf(secondObj);
        }

        for (int i = 0, size = linkageSecondList.size(); i < size; i++) {
            if (linkageSecondList.get(i).toString().equals(secondObj.toString())) {
                //字符串相同地址不同也会判断相等
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public List<MinuteEntity> linkageThirdData(int firstIndex, int secondIndex) {
        // For example, linkageThirdData(5, -1) reads hour index 0 of the entry at index 5, which
        // is day 4. Because every hour shares one minute list, it returns the same 61 minutes.
        List<HourEntity> linkageSecondList = linkageSecondData(firstIndex);
        if (linkageSecondList.size() == 0) {
            return new ArrayList<>();
        }

        int tempIndex = secondIndex == -1 ? 0 : secondIndex;
        return linkageSecondList.get(tempIndex).getMinuteList();
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdObj) {
        if (thirdObj == null) {
            return -1;
        }
        List<MinuteEntity> thirdDataList = linkageThirdData(firstIndex, secondIndex);
        if (thirdObj instanceof MinuteEntity) {
            return thirdDataList.indexOf(thirdObj);
        }
        for (int i = 0, size = thirdDataList.size(); i < size; i++) {
            if (thirdDataList.get(i).toString().equals(thirdObj.toString())) {
                //字符串相同地址不同也会判断相等
                return i;
            }
        }
        return -1;
    }

}
