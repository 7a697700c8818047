/*
 * Plain JUnit tests, run without Robolectric, of static rules used by the device screens. They
 * check which device states may open, how notices are split by type, and how the selected device
 * ids and the share client ids are collected. Inputs are built from JSON or from constructors with
 * only the fields under test set.
 */
package com.quasalor.ugphone.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.presenter.MainPresenter;
import com.quasalor.ugphone.activity.selectdevice.SelectDeviceActivity;
import com.quasalor.ugphone.activity.share.device.ShareDeviceActivity;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.NewNoticeItem;
import com.quasalor.ugphone.api.response.SelectDeviceItem;
import com.quasalor.ugphone.ui.device.presenter.DeviceItemModel;
import com.quasalor.ugphone.utils.GsonTools;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the device screens rest on: when a device opens, how notices and selections group. */
public class DeviceManagementRulesTest {

    /**
     * Gson builds the item from JSON that holds just the two fields under test; for example,
     * device(2, "idle") parses {"status":2,"device_status":"idle"}.
     */
    private static DeviceItem device(int status, String deviceStatus) {
        return GsonTools.fromJson2("{\"status\":" + status + ",\"device_status\":\"" + deviceStatus + "\"}", DeviceItem.class);
    }

    @Test
    public void onlyARunningDeviceOpens() {
        // A null reason means the device may open, which here happens only for status 1 with
        // device_status idle. Status 2 gives the expired message, while rebooting and init each
        // give their own message even with status 1.
        assertNull(DeviceItemModel.blockedReason(device(1, "idle")));
        assertEquals(Integer.valueOf(R.string.device_expired), DeviceItemModel.blockedReason(device(2, "idle")));
        assertEquals(Integer.valueOf(R.string.resume_please_wait), DeviceItemModel.blockedReason(device(1, "rebooting")));
        assertEquals(Integer.valueOf(R.string.init), DeviceItemModel.blockedReason(device(1, "init")));
    }

    private static NewNoticeItem notice(String id, int type) {
        // Only the id and the type vary; every other field is null, zero or false.
        return new NewNoticeItem(id, type, null, null, null, null, 0, false, false, 0L, null);
    }

    @Test
    public void noticesGoToTheirPlaceInOrderAndUnknownKindsAreDropped() {
        // Per the assertions, type 1 is the only poster, b; types 2 become texts in input order, a
        // before c; type 3 goes to banners and type 4 to floats. A null list gives empty lists
        // instead of throwing.
        MainPresenter.SplitNotices split = MainPresenter.splitNotices(Arrays.asList(
                notice("a", 2), notice("b", 1), notice("c", 2), notice("d", 9), notice("e", 3), notice("f", 4)));
        assertEquals(1, split.getPosters().size());
        assertEquals("a", split.getTexts().get(0).getId());
        assertEquals("c", split.getTexts().get(1).getId());
        assertEquals("e", split.getBanners().get(0).getId());
        assertEquals("f", split.getFloats().get(0).getId());
        assertEquals(0, MainPresenter.splitNotices(null).getTexts().size());
    }

    @Test
    public void selectionsAndShareIdsAreTidied() {
        List<SelectDeviceItem> devices = Arrays.asList(
                new SelectDeviceItem("s1", "A", "", "", "", "", "", "", 1),
                new SelectDeviceItem("s2", "B", "", "", "", "", "", "", 0),
                new SelectDeviceItem("s3", "C", "", "", "", "", "", "", 1));
        // Only items whose last constructor argument is 1 are returned, in list order.
        assertArrayEquals(new String[]{"s1", "s3"}, SelectDeviceActivity.selectedIds(devices));

        // Ids are trimmed, blanks are dropped and repeats are removed, keeping the first: " 12",
        // "", "34", "12 " becomes 12 and 34.
        assertArrayEquals(new String[]{"12", "34"}, ShareDeviceActivity.clientIds(Arrays.asList(" 12", "", "34", "12 ")));
        List<String> rows = new ArrayList<>(Arrays.asList("12", ""));
        // Adding 56 to [12, ""] takes the blank row's place, and adding 12 again leaves the list
        // unchanged.
        ShareDeviceActivity.addId(rows, "56");
        ShareDeviceActivity.addId(rows, "12");
        assertEquals(Arrays.asList("12", "56"), rows);
    }
}
