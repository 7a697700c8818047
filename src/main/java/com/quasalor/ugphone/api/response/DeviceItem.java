/*
 * Models one device entry from a device-list response. Gson fills the fields from JSON, and
 * Parcelable support lets an entry be passed between Android components and rebuilt. writeToParcel
 * and the Parcel constructor must keep the same field order: each boxed number is preceded by a
 * presence byte, and each nested object goes through writeParcelable. The nested FlowSetting and
 * SpecialLabelInfo types follow the same scheme for their own fields. Besides accessors and
 * toString, four methods derive values from the special label: a type code, two predicates on it,
 * and a countdown scaled by 1000 and clamped at zero.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 设备列表中的设备
 */
public class DeviceItem implements Parcelable {


    private String service_id;
    private String device_id;
    private String device_status;
    private String alias_name;
    private String pay_mode;
    private String create_time;
    private String expire_time;
    /**
     * Boxed so that an absent value stays null. The Parcel code writes a presence byte before this
     * value and before each of the other seven boxed numbers.
     */
    private Long ttl;
    private String ttl_str;
    private String last_time;
    private Integer status;
    private Long hangup_time;
    private String snapshot;
    private String config_name;
    private String network_name;
    /**
     * Primitive, so a missing JSON key yields 0. The Parcel code writes it with no presence byte,
     * like the other int fields.
     */
    private int node_type;
    private Long recycle_time;
    private String recycle_str;
    private String uuid;

    private String reboot_time;

    private String api_host;
    private Long reboot_time_countdown;

    private String android_version;

    private int share_status;
    private int is_rechange;

    /**
     * Written with writeStringList and read with createStringArrayList, which both handle a null
     * list, so null round-trips as null.
     */
    private List<String> share_client_ids;
    private Long share_time;
    private Integer is_free;
    private Integer is_share;

    /**
     * Keyed proxy_info in JSON while the Java field is camelCase, and the getter and setter use
     * the Java name.
     */
    @SerializedName("proxy_info")
    private ProxyInfo proxyInfo;
    private FlowSetting flow_setting;
    @SerializedName("special_label_info")
    private SpecialLabelInfo special_label_info;
    private int self_flow;
    private String icon;
    private int self_flow_version;
    private int subscription_type;

    /**
     * Rebuilds an entry by reading values in exactly the order writeToParcel writes them. Adding,
     * removing or moving a field in only one of the two methods shifts every later read and
     * corrupts the rebuilt object.
     */
    public DeviceItem(Parcel in) {
        service_id = in.readString();
        device_id = in.readString();
        device_status = in.readString();
        alias_name = in.readString();
        pay_mode = in.readString();
        create_time = in.readString();
        expire_time = in.readString();
        // A 0 byte means the writer saw null and wrote no long, so nothing more is read for this
        // field. Any other byte is followed by the value: bytes 1 then 3600 read back as ttl =
        // 3600.
        if (in.readByte() == 0) {
            ttl = null;
        } else {
            ttl = in.readLong();
        }
        ttl_str = in.readString();
        last_time = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        if (in.readByte() == 0) {
            hangup_time = null;
        } else {
            hangup_time = in.readLong();
        }
        snapshot = in.readString();
        config_name = in.readString();
        network_name = in.readString();
        node_type = in.readInt();
        if (in.readByte() == 0) {
            recycle_time = null;
        } else {
            recycle_time = in.readLong();
        }
        recycle_str = in.readString();
        uuid = in.readString();
        reboot_time = in.readString();
        api_host = in.readString();
        if (in.readByte() == 0) {
            reboot_time_countdown = null;
        } else {
            reboot_time_countdown = in.readLong();
        }
        android_version = in.readString();
        share_status = in.readInt();
        is_rechange = in.readInt();
        // Returns null when the writer passed a null list, matching writeStringList.
        share_client_ids = in.createStringArrayList();
        if (in.readByte() == 0) {
            share_time = null;
        } else {
            share_time = in.readLong();
        }
        if (in.readByte() == 0) {
            is_free = null;
        } else {
            is_free = in.readInt();
        }
        if (in.readByte() == 0) {
            is_share = null;
        } else {
            is_share = in.readInt();
        }
        // Each nested object is read with its own class's loader so readParcelable can find that
        // class's CREATOR. A null written by writeParcelable reads back as null.
        proxyInfo = in.readParcelable(ProxyInfo.class.getClassLoader());
        flow_setting = in.readParcelable(FlowSetting.class.getClassLoader());
        special_label_info = in.readParcelable(SpecialLabelInfo.class.getClassLoader());
        self_flow = in.readInt();
        icon = in.readString();
        self_flow_version = in.readInt();
        subscription_type = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild DeviceItem instances from a
     * Parcel. newArray only allocates an empty array of the given size.
     */
    public static final Creator<DeviceItem> CREATOR = new Creator<DeviceItem>() {
        @Override
        public DeviceItem createFromParcel(Parcel in) {
            return new DeviceItem(in);
        }

        @Override
        public DeviceItem[] newArray(int size) {
            return new DeviceItem[size];
        }
    };

    /**
     * No file descriptors are written, so there are no special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getApi_host() {
        return api_host;
    }

    public String getConfig_name() {
        return config_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_status() {
        return device_status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public FlowSetting getFlow_setting() {
        return flow_setting;
    }

    /**
     * The accessor pair getHandup_time and setHandup_time reads and writes the hangup_time field.
     */
    public Long getHandup_time() {
        return hangup_time;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public int getIs_rechange() {
        return is_rechange;
    }

    public Integer getIs_share() {
        return is_share;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public int getNode_type() {
        return node_type;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public ProxyInfo getProxyInfo() {
        return proxyInfo;
    }

    public String getReboot_time() {
        return reboot_time;
    }

    public Long getReboot_time_countdown() {
        return reboot_time_countdown;
    }

    public String getRecycle_str() {
        return recycle_str;
    }

    public Long getRecycle_time() {
        return recycle_time;
    }

    /**
     * Returns self_flow_version; the accessor name is camelCase while the field uses underscores.
     */
    public int getSelfFlowVersion() {
        return self_flow_version;
    }

    public int getSelf_flow() {
        return self_flow;
    }

    public String getService_id() {
        return service_id;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it modifies this item's list.
     */
    public List<String> getShare_client_ids() {
        return share_client_ids;
    }

    public int getShare_status() {
        return share_status;
    }

    public Long getShare_time() {
        return share_time;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public Integer getStatus() {
        return status;
    }

    public int getSubscriptionType() {
        return subscription_type;
    }

    public Long getTtl() {
        return ttl;
    }

    public String getTtl_str() {
        return ttl_str;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Scales special_count_down by 1000 and clamps the result at a minimum of 0. For example, 90
     * gives 90000 and -5 gives max(-5000, 0) = 0. A null label object or a null countdown gives 0
     * without reading a value.
     */
    public long getSpecialLabelCountDownMillis() {
        if (special_label_info == null || special_label_info.getSpecial_count_down() == null) {
            return 0L;
        }
        // Unboxes the countdown for the multiplication; the null check above keeps this from
        // throwing.
        return Math.max(special_label_info.getSpecial_count_down() * 1000L, 0L);
    }

    /**
     * Returns 0 when there is no label object. Otherwise it returns the stored type, which is also
     * 0 when the JSON had no special_label_type key.
     */
    public int getSpecialLabelType() {
        return special_label_info == null ? 0 : special_label_info.getSpecial_label_type();
    }

    /**
     * True only for label type 1, and false for 0, 2 or any other value, including when
     * special_label_info is null.
     */
    public boolean isMaintenance() {
        return getSpecialLabelType() == 1;
    }

    /**
     * True only for label type 2, so this and isMaintenance are never both true.
     */
    public boolean isSpecialInvalid() {
        return getSpecialLabelType() == 2;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setFlow_setting(FlowSetting flow_setting) {
        this.flow_setting = flow_setting;
    }

    public void setHandup_time(Long handup_time) {
        this.hangup_time = handup_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public void setIs_rechange(int is_rechange) {
        this.is_rechange = is_rechange;
    }

    public void setIs_share(Integer is_share) {
        this.is_share = is_share;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setNetwork_name(String network_name) {
        this.network_name = network_name;
    }

    public void setNode_type(int node_type) {
        this.node_type = node_type;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setProxyInfo(ProxyInfo proxyInfo) {
        this.proxyInfo = proxyInfo;
    }

    public void setReboot_time(String reboot_time) {
        this.reboot_time = reboot_time;
    }

    public void setReboot_time_countdown(Long reboot_time_countdown) {
        this.reboot_time_countdown = reboot_time_countdown;
    }

    public void setRecycle_str(String recycle_str) {
        this.recycle_str = recycle_str;
    }

    /**
     * In this primitive overload the argument is autoboxed, so this path never stores null. The
     * Long overload below accepts null.
     */
    public void setRecycle_time(long recycle_time) {
        this.recycle_time = recycle_time;
    }

    public void setSelfFlowVersion(int self_flow_version) {
        this.self_flow_version = self_flow_version;
    }

    public void setSelf_flow(int self_flow) {
        this.self_flow = self_flow;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setShare_client_ids(List<String> share_client_ids) {
        this.share_client_ids = share_client_ids;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public void setShare_time(Long share_time) {
        this.share_time = share_time;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubscriptionType(int subscription_type) {
        this.subscription_type = subscription_type;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    public void setTtl_str(String ttl_str) {
        this.ttl_str = ttl_str;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * In the boxed overload, passing null clears recycle_time, which then parcels as presence byte
     * 0.
     */
    public void setRecycle_time(Long recycle_time) {
        this.recycle_time = recycle_time;
    }

    /**
     * Writes values in the order the Parcel constructor reads them. Each boxed number gets a
     * presence byte, 0 for null or 1 before the value, so writeLong and writeInt never unbox null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service_id);
        dest.writeString(device_id);
        dest.writeString(device_status);
        dest.writeString(alias_name);
        dest.writeString(pay_mode);
        dest.writeString(create_time);
        dest.writeString(expire_time);
        if (ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ttl);
        }
        dest.writeString(ttl_str);
        dest.writeString(last_time);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        if (hangup_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(hangup_time);
        }
        dest.writeString(snapshot);
        dest.writeString(config_name);
        dest.writeString(network_name);
        dest.writeInt(node_type);
        if (recycle_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(recycle_time);
        }
        dest.writeString(recycle_str);
        dest.writeString(uuid);
        dest.writeString(reboot_time);
        dest.writeString(api_host);
        if (reboot_time_countdown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(reboot_time_countdown);
        }
        dest.writeString(android_version);
        dest.writeInt(share_status);
        dest.writeInt(is_rechange);
        // Writes a null marker for a null list, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(share_client_ids);
        if (share_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(share_time);
        }
        if (is_free == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_free);
        }
        if (is_share == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_share);
        }
        // Passes flags on to each nested writeToParcel. A null object is recorded as null rather
        // than skipped, which keeps later reads aligned.
        dest.writeParcelable(proxyInfo, flags);
        dest.writeParcelable(flow_setting, flags);
        dest.writeParcelable(special_label_info, flags);
        // These four values come after the nested objects in both methods, so a new field must go
        // at the same point in each.
        dest.writeInt(self_flow);
        dest.writeString(icon);
        dest.writeInt(self_flow_version);
        dest.writeInt(subscription_type);
    }

    /**
     * Parcels two ints in the order auto_downshift then gear, and both default to 0 when absent
     * from JSON. Its toString supplies what DeviceItem.toString prints for flow_setting.
     */
    public static class FlowSetting implements Parcelable {
        private int auto_downshift; //自动降档
        private int gear; //档位

        /**
         * Reads the two ints in the order writeToParcel in this class writes them.
         */
        public FlowSetting(Parcel in) {
            auto_downshift = in.readInt();
            gear = in.readInt();
        }

        public static final Creator<FlowSetting> CREATOR = new Creator<FlowSetting>() {
            @Override
            public FlowSetting createFromParcel(Parcel in) {
                return new FlowSetting(in);
            }

            @Override
            public FlowSetting[] newArray(int size) {
                return new FlowSetting[size];
            }
        };

        public int getAuto_downshift() {
            return auto_downshift;
        }

        public int getGear() {
            return gear;
        }

        public void setAuto_downshift(int auto_downshift) {
            this.auto_downshift = auto_downshift;
        }

        public void setGear(int gear) {
            this.gear = gear;
        }

        @Override
        public String toString() {
            return "FlowSetting{" +
                    "auto_downshift=" + auto_downshift +
                    ", gear=" + gear +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(auto_downshift);
            dest.writeInt(gear);
        }
    }

    /**
     * Parcels special_label_type first, then special_count_down behind a presence byte, so a null
     * countdown survives the round trip. Gson maps both fields through explicit keys equal to the
     * field names.
     */
    public static class SpecialLabelInfo implements Parcelable {
        @SerializedName("special_label_type")
        private int special_label_type;

        @SerializedName("special_count_down")
        private Long special_count_down;


        /**
         * Must read in the same order as writeToParcel in this class: the int, then the byte, then
         * the long only when that byte is nonzero.
         */
        public SpecialLabelInfo(Parcel in) {
            special_label_type = in.readInt();
            if (in.readByte() == 0) {
                special_count_down = null;
            } else {
                special_count_down = in.readLong();
            }
        }

        /**
         * May return null; getSpecialLabelCountDownMillis checks for that before multiplying.
         */
        public Long getSpecial_count_down() {
            return special_count_down;
        }

        public int getSpecial_label_type() {
            return special_label_type;
        }

        public void setSpecial_count_down(Long special_count_down) {
            this.special_count_down = special_count_down;
        }

        public void setSpecial_label_type(int special_label_type) {
            this.special_label_type = special_label_type;
        }

        @Override
        public String toString() {
            return "SpecialLabelInfo{" +
                    "special_label_type=" + special_label_type +
                    ", special_count_down=" + special_count_down +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Example: type 1 with a null countdown writes int 1, then byte 0, and nothing else.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(special_label_type);
            if (special_count_down == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(special_count_down);
            }
        }

        public static final Creator<SpecialLabelInfo> CREATOR = new Creator<SpecialLabelInfo>() {
            @Override
            public SpecialLabelInfo createFromParcel(Parcel in) {
                return new SpecialLabelInfo(in);
            }

            @Override
            public SpecialLabelInfo[] newArray(int size) {
                return new SpecialLabelInfo[size];
            }
        };
    }

    /**
     * Builds a one-line debug string by concatenating field values. Null fields appear as the text
     * null, and nested objects use their own toString.
     */
    @Override
    public String toString() {
        return "DeviceItem{" +
                "service_id='" + service_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_status='" + device_status + '\'' +
                ", alias_name='" + alias_name + '\'' +
                ", pay_mode='" + pay_mode + '\'' +
                ", create_time='" + create_time + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", ttl=" + ttl +
                ", ttl_str='" + ttl_str + '\'' +
                ", last_time='" + last_time + '\'' +
                ", status=" + status +
                ", hangup_time=" + hangup_time +
                ", snapshot='" + snapshot + '\'' +
                ", config_name='" + config_name + '\'' +
                ", network_name='" + network_name + '\'' +
                ", node_type='" + node_type + '\'' +
                ", recycle_time=" + recycle_time +
                ", recycle_str='" + recycle_str + '\'' +
                ", uuid='" + uuid + '\'' +
                ", reboot_time='" + reboot_time + '\'' +
                ", api_host='" + api_host + '\'' +
                ", reboot_time_countdown=" + reboot_time_countdown +
                ", android_version='" + android_version + '\'' +
                ", share_status=" + share_status +
                ", share_client_ids=" + share_client_ids +
                ", share_time=" + share_time +
                ", is_rechange=" + is_rechange +
                ", is_free=" + is_free +
                ", is_share=" + is_share +
                ", proxyInfo=" + proxyInfo +
                ", flow_setting=" + flow_setting +
                ", icon=" + icon +
                ", self_flow_version=" + self_flow_version +
                ", subscription_type=" + subscription_type +
                '}';
    }
}
