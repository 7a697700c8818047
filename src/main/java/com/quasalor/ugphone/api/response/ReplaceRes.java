/*
 * Models a device replacement response. Gson fills the outer object with an int flag, two lists of
 * id-and-text options and a nested object of display strings found under "str". The two nested
 * types are Parcelable, so a single option or the whole text bundle can be handed to other Android
 * components; the outer class is not Parcelable. Each Parcelable class writes its fields in a
 * fixed order, and its Parcel constructor reads them back in that same order. Any change to the
 * fields must keep those two sequences identical.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplaceRes {

    /**
     * Stored as a primitive int, so a response without this key gives 0 rather than null. Nothing
     * in this class interprets the value.
     */
    @SerializedName("replace_way_is_show")
    private int replace_way_is_show;

    /**
     * The annotation links the snake_case key to the camelCase field. The nested ReplaceText also
     * reads a "replace_reason" key, but there it is a single string, not a list.
     */
    @SerializedName("replace_reason")
    private List<ReplaceType> replaceReason;

    /**
     * Uses the same item type as replaceReason, so each element is an id paired with its text. A
     * missing key leaves null, not an empty list.
     */
    @SerializedName("replace_way")
    private List<ReplaceType> replaceWay;

    /**
     * The "str" key holds an object whose fields are all strings; Gson parses it into ReplaceText.
     */
    @SerializedName("str")
    private ReplaceText str;

    /**
     * The getters return the stored list itself, so any change a caller makes to it shows through
     * this object.
     */
    public List<ReplaceType> getReplaceReason() {
        return replaceReason;
    }

    public List<ReplaceType> getReplaceWay() {
        return replaceWay;
    }

    public int getReplace_way_is_show() {
        return replace_way_is_show;
    }

    public ReplaceText getStr() {
        return str;
    }

    public void setReplaceReason(List<ReplaceType> replaceReason) {
        this.replaceReason = replaceReason;
    }

    public void setReplaceWay(List<ReplaceType> replaceWay) {
        this.replaceWay = replaceWay;
    }

    public void setReplace_way_is_show(int replace_way_is_show) {
        this.replace_way_is_show = replace_way_is_show;
    }

    public void setStr(ReplaceText str) {
        this.str = str;
    }

    /**
     * One selectable option: an id and its text, read from the JSON keys "id" and "str". It writes
     * id and then str to a Parcel and reads them back in that order. Swapping one side would put
     * each value into the other's field.
     */
    public static class ReplaceType implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("str")
        private String str;

        public ReplaceType(Parcel in) {
            id = in.readString();
            str = in.readString();
        }

        /**
         * flags is ignored because both fields are plain strings written the same way in every
         * case.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(str);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild ReplaceType objects; newArray
         * lets it allocate typed arrays of a given size.
         */
        public static final Creator<ReplaceType> CREATOR = new Creator<ReplaceType>() {
            @Override
            public ReplaceType createFromParcel(Parcel in) {
                return new ReplaceType(in);
            }

            @Override
            public ReplaceType[] newArray(int size) {
                return new ReplaceType[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getStr() {
            return str;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    public static class ReplaceText implements Parcelable {

        @SerializedName("select_device")
        private String selectDevice;

        @SerializedName("replace_device")
        private String replaceDevice;

        @SerializedName("server_area")
        private String serverArea;

        @SerializedName("replace_result")
        private String replaceResult;

        @SerializedName("replace_result_explain")
        private String replaceResultExplain;

        @SerializedName("remain_usable_time")
        private String remainUsableTime;

        /**
         * Here "replace_way" is one string. The outer ReplaceRes reads the same key as a list of
         * ReplaceType, and because the two live at different levels of the JSON they do not clash.
         */
        @SerializedName("replace_way")
        private String replaceWay;

        @SerializedName("migrate_data_explain")
        private String migrateDataExplain;

        /**
         * Also a single string here, while the outer object's "replace_reason" is a list of
         * options.
         */
        @SerializedName("replace_reason")
        private String replaceReason;

        @SerializedName("replace_reason_notice")
        private String replaceReasonNotice;

        @SerializedName("attention")
        private String attention;

        @SerializedName("attention_title")
        private String attentionTitle;

        @SerializedName("attention_content")
        private String attentionContent;

        @SerializedName("attention_content2")
        private String attentionContent2;

        @SerializedName("attention_alter_content_1")
        private String attentionAlterContent1;

        @SerializedName("attention_alter_content_2")
        private String attentionAlterContent2;

        @SerializedName("replace")
        private String replace;

        @SerializedName("confirm")
        private String confirm;

        @SerializedName("cancel")
        private String cancel;

        @SerializedName("select_system")
        private String selectSystem;

        @SerializedName("select_server")
        private String selectServer;

        @SerializedName("notice_title")
        private String noticeTitle;

        /**
         * A separate key from no_inventory_notice further down; each field reads only its own key,
         * and neither falls back to the other.
         */
        @SerializedName("inventory_shortage_notice")
        private String inventoryShortageNotice;

        @SerializedName("success")
        private String success;

        @SerializedName("fail")
        private String fail;

        /**
         * From this field on, the Java names equal their JSON keys, underscores included. Their
         * getters and setters sit above the Parcel constructor, while the camelCase fields'
         * accessors follow CREATOR.
         */
        @SerializedName("one_key_new_device")
        private String one_key_new_device;

        @SerializedName("high_replace_notice")
        private String high_replace_notice;

        @SerializedName("return_home_refresh_notice")
        private String return_home_refresh_notice;

        @SerializedName("no_inventory_notice")
        private String no_inventory_notice;


        @SerializedName("home_page")
        private String home_page;

        @SerializedName("replace_rule")
        private String replace_rule;

        @SerializedName("free_device_cannot_replace")
        private String free_device_cannot_replace;

        /**
         * Accessors for the seven underscore-named fields appear in no particular order. Each
         * returns or replaces exactly one field, and none touches the Parcel order.
         */
        public String getFree_device_cannot_replace() {
            return free_device_cannot_replace;
        }

        public String getHigh_replace_notice() {
            return high_replace_notice;
        }

        public String getNo_inventory_notice() {
            return no_inventory_notice;
        }

        public String getOne_key_new_device() {
            return one_key_new_device;
        }

        public String getReplace_rule() {
            return replace_rule;
        }

        public void setFree_device_cannot_replace(String free_device_cannot_replace) {
            this.free_device_cannot_replace = free_device_cannot_replace;
        }

        public void setNo_inventory_notice(String no_inventory_notice) {
            this.no_inventory_notice = no_inventory_notice;
        }

        public void setOne_key_new_device(String one_key_new_device) {
            this.one_key_new_device = one_key_new_device;
        }

        public void setReplace_rule(String replace_rule) {
            this.replace_rule = replace_rule;
        }

        public String getHome_page() {
            return home_page;
        }

        public void setHigh_replace_notice(String high_replace_notice) {
            this.high_replace_notice = high_replace_notice;
        }

        public void setHome_page(String home_page) {
            this.home_page = home_page;
        }

        public void setReturn_home_refresh_notice(String return_home_refresh_notice) {
            this.return_home_refresh_notice = return_home_refresh_notice;
        }

        public String getReturn_home_refresh_notice() {
            return return_home_refresh_notice;
        }

        /**
         * Reads all 32 strings in exactly the order that writeToParcel writes them. A Parcel
         * stores no field names, so a new field must go at the same position in both methods. If
         * the two orders differ, every later value shifts into the wrong field. For example,
         * dropping the read of replaceDevice would put the server_area text into replaceDevice,
         * the replace_result text into serverArea, and so on down the list.
         */
        public ReplaceText(Parcel in) {
            selectDevice = in.readString();
            replaceDevice = in.readString();
            serverArea = in.readString();
            replaceResult = in.readString();
            replaceResultExplain = in.readString();
            remainUsableTime = in.readString();
            replaceWay = in.readString();
            migrateDataExplain = in.readString();
            replaceReason = in.readString();
            replaceReasonNotice = in.readString();
            attention = in.readString();
            attentionTitle = in.readString();
            attentionContent = in.readString();
            attentionContent2 = in.readString();
            attentionAlterContent1 = in.readString();
            attentionAlterContent2 = in.readString();
            replace = in.readString();
            confirm = in.readString();
            cancel = in.readString();
            selectSystem = in.readString();
            selectServer = in.readString();
            noticeTitle = in.readString();
            inventoryShortageNotice = in.readString();
            success = in.readString();
            fail = in.readString();
            one_key_new_device = in.readString();
            high_replace_notice = in.readString();
            return_home_refresh_notice = in.readString();
            no_inventory_notice = in.readString();
            home_page = in.readString();
            replace_rule = in.readString();
            free_device_cannot_replace = in.readString();
        }

        /**
         * This write sequence is the contract the Parcel constructor depends on. A null field is
         * written as a marker and read back as null, so fields that were never set survive the
         * round trip.
         */
        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(selectDevice);
            parcel.writeString(replaceDevice);
            parcel.writeString(serverArea);
            parcel.writeString(replaceResult);
            parcel.writeString(replaceResultExplain);
            parcel.writeString(remainUsableTime);
            parcel.writeString(replaceWay);
            parcel.writeString(migrateDataExplain);
            parcel.writeString(replaceReason);
            parcel.writeString(replaceReasonNotice);
            parcel.writeString(attention);
            parcel.writeString(attentionTitle);
            parcel.writeString(attentionContent);
            parcel.writeString(attentionContent2);
            parcel.writeString(attentionAlterContent1);
            parcel.writeString(attentionAlterContent2);
            parcel.writeString(replace);
            parcel.writeString(confirm);
            parcel.writeString(cancel);
            parcel.writeString(selectSystem);
            parcel.writeString(selectServer);
            parcel.writeString(noticeTitle);
            parcel.writeString(inventoryShortageNotice);
            parcel.writeString(success);
            parcel.writeString(fail);
            parcel.writeString(one_key_new_device);
            parcel.writeString(high_replace_notice);
            parcel.writeString(return_home_refresh_notice);
            parcel.writeString(no_inventory_notice);
            parcel.writeString(home_page);
            parcel.writeString(replace_rule);
            parcel.writeString(free_device_cannot_replace);
        }

        /**
         * Returns 0 because the object holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR to rebuild ReplaceText objects, for example
         * when one is passed to another component.
         */
        public static final Creator<ReplaceText> CREATOR = new Creator<ReplaceText>() {
            @Override
            public ReplaceText createFromParcel(Parcel in) {
                return new ReplaceText(in);
            }

            @Override
            public ReplaceText[] newArray(int size) {
                return new ReplaceText[size];
            }
        };

        /**
         * Getters for the camelCase fields, in alphabetical order; each returns the stored string,
         * which may be null if its key was absent.
         */
        public String getAttention() {
            return attention;
        }

        public String getAttentionAlterContent1() {
            return attentionAlterContent1;
        }

        public String getAttentionAlterContent2() {
            return attentionAlterContent2;
        }

        public String getAttentionContent() {
            return attentionContent;
        }

        public String getAttentionContent2() {
            return attentionContent2;
        }

        public String getAttentionTitle() {
            return attentionTitle;
        }

        public String getCancel() {
            return cancel;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getFail() {
            return fail;
        }

        public String getInventoryShortageNotice() {
            return inventoryShortageNotice;
        }

        public String getMigrateDataExplain() {
            return migrateDataExplain;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getRemainUsableTime() {
            return remainUsableTime;
        }

        public String getReplace() {
            return replace;
        }

        public String getReplaceDevice() {
            return replaceDevice;
        }

        public String getReplaceReason() {
            return replaceReason;
        }

        public String getReplaceReasonNotice() {
            return replaceReasonNotice;
        }

        public String getReplaceResult() {
            return replaceResult;
        }

        public String getReplaceResultExplain() {
            return replaceResultExplain;
        }

        public String getReplaceWay() {
            return replaceWay;
        }

        public String getSelectDevice() {
            return selectDevice;
        }

        public String getSelectServer() {
            return selectServer;
        }

        public String getSelectSystem() {
            return selectSystem;
        }

        public String getServerArea() {
            return serverArea;
        }

        public String getSuccess() {
            return success;
        }

        /**
         * Setters for the camelCase fields, also alphabetical. A setter changes only this object,
         * so a ReplaceText already written to a Parcel keeps its old value in that Parcel.
         */
        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setAttentionAlterContent1(String attentionAlterContent1) {
            this.attentionAlterContent1 = attentionAlterContent1;
        }

        public void setAttentionAlterContent2(String attentionAlterContent2) {
            this.attentionAlterContent2 = attentionAlterContent2;
        }

        public void setAttentionContent(String attentionContent) {
            this.attentionContent = attentionContent;
        }

        public void setAttentionContent2(String attentionContent2) {
            this.attentionContent2 = attentionContent2;
        }

        public void setAttentionTitle(String attentionTitle) {
            this.attentionTitle = attentionTitle;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        public void setInventoryShortageNotice(String inventoryShortageNotice) {
            this.inventoryShortageNotice = inventoryShortageNotice;
        }

        public void setMigrateDataExplain(String migrateDataExplain) {
            this.migrateDataExplain = migrateDataExplain;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setRemainUsableTime(String remainUsableTime) {
            this.remainUsableTime = remainUsableTime;
        }

        public void setReplace(String replace) {
            this.replace = replace;
        }

        public void setReplaceDevice(String replaceDevice) {
            this.replaceDevice = replaceDevice;
        }

        public void setReplaceReason(String replaceReason) {
            this.replaceReason = replaceReason;
        }

        public void setReplaceReasonNotice(String replaceReasonNotice) {
            this.replaceReasonNotice = replaceReasonNotice;
        }

        public void setReplaceResult(String replaceResult) {
            this.replaceResult = replaceResult;
        }

        public void setReplaceResultExplain(String replaceResultExplain) {
            this.replaceResultExplain = replaceResultExplain;
        }

        public void setReplaceWay(String replaceWay) {
            this.replaceWay = replaceWay;
        }

        public void setSelectDevice(String selectDevice) {
            this.selectDevice = selectDevice;
        }

        public void setSelectServer(String selectServer) {
            this.selectServer = selectServer;
        }

        public void setSelectSystem(String selectSystem) {
            this.selectSystem = selectSystem;
        }

        public void setServerArea(String serverArea) {
            this.serverArea = serverArea;
        }

        public void setSuccess(String success) {
            this.success = success;
        }


    }
}
