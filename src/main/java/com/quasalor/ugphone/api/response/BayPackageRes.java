/*
 * Gson target for a response with two tab sections, subscription and not_subscription, which share
 * the SubscriptionDesc shape. Each section holds config text, pay-mode descriptions, appointment
 * strings, a show_tab flag and, under list.subscription, the purchasable node entries. Each entry
 * (BayPackageItemClass) is Parcelable together with its NetworkConfigClass and its BayTimeItem
 * list, so it can be handed between Android components with its configuration and price options
 * intact. The remaining nested classes are plain Gson holders without Parcel support.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买包月/充值点数
 */
public class BayPackageRes {
    /**
     * Holds one DescClass per pay mode, filled from the JSON keys non_subscription and
     * subscription.
     */
    public static class PayModeDescClass {
        public static class DescClass {
            public String desc;
            public String explain;
        }

        public DescClass non_subscription;
        public DescClass subscription;
    }

    public static class BayPackageItemClass implements Parcelable {
        // 预约ID
        @SerializedName("appointment_id")
        private String appointment_id;
        @SerializedName("network_config")
        private NetworkConfigClass network_config;
        // 节点ID
        @SerializedName("network_id")
        private String network_id;
        // 节点名称
        @SerializedName("network_name")
        private String network_name;
        // 当前节点购买时长
        @SerializedName("buy_time")
        private List<BayTimeItem> buy_time;
        /**
         * Primitive int, so a missing key reads as 0 and the value is parceled without a presence
         * byte.
         */
        @SerializedName("limit_time_promotion")
        private int limit_time_promotion;

        // 库存
        @SerializedName("inventory")
        private Integer inventory;
        // 出售状态
        @SerializedName("sell_status")
        private Integer sell_status;
        @SerializedName("sell_status_str")
        private String sell_status_str;
        @SerializedName("ping")
        private Integer ping;
        //范围
        @SerializedName("ping_range")
        private Integer ping_range;
        @SerializedName("ping_str")
        private String ping_str;
        //刷新时间
        @SerializedName("ping_interval")
        private Integer ping_interval;
        @SerializedName("sell_copywriting")
        private String sell_copywriting;
        @SerializedName("sell_pop_copywriting")
        private String sell_pop_copywriting;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Each nullable Integer is
         * preceded by a one-byte flag: 0 means null and no int follows, anything else means an int
         * follows. Example: a null inventory is written as byte 0 alone, so this constructor sets
         * null and moves straight on to sell_status's flag; an inventory of 12 is written as byte
         * 1 followed by 12.
         */
        public BayPackageItemClass(Parcel in) {
            appointment_id = in.readString();
            // readParcelable finds NetworkConfigClass's CREATOR through its class loader; a null
            // network_config written by writeParcelable reads back as null.
            network_config = in.readParcelable(NetworkConfigClass.class.getClassLoader());
            network_id = in.readString();
            network_name = in.readString();
            // createTypedArrayList rebuilds each BayTimeItem with its CREATOR, so BayTimeItem's
            // own parcel layout is embedded at this point; a list written as null comes back as
            // null.
            buy_time = in.createTypedArrayList(BayTimeItem.CREATOR);
            limit_time_promotion = in.readInt();
            // The test is against 0 rather than 1, so any non-zero flag counts as present.
            if (in.readByte() == 0) {
                inventory = null;
            } else {
                inventory = in.readInt();
            }
            if (in.readByte() == 0) {
                sell_status = null;
            } else {
                sell_status = in.readInt();
            }
            sell_status_str = in.readString();
            if (in.readByte() == 0) {
                ping = null;
            } else {
                ping = in.readInt();
            }
            if (in.readByte() == 0) {
                ping_range = null;
            } else {
                ping_range = in.readInt();
            }
            ping_str = in.readString();
            if (in.readByte() == 0) {
                ping_interval = null;
            } else {
                ping_interval = in.readInt();
            }
            sell_copywriting = in.readString();
            sell_pop_copywriting = in.readString();
        }

        public String getAppointment_id() {
            return appointment_id;
        }

        public List<BayTimeItem> getBuy_time() {
            return buy_time;
        }

        public Integer getInventory() {
            return inventory;
        }

        public int getLimit_time_promotion() {
            return limit_time_promotion;
        }

        public NetworkConfigClass getNetwork_config() {
            return network_config;
        }

        public String getNetwork_id() {
            return network_id;
        }

        public String getNetwork_name() {
            return network_name;
        }

        public Integer getPing() {
            return ping;
        }

        public Integer getPing_interval() {
            return ping_interval;
        }

        public Integer getPing_range() {
            return ping_range;
        }

        public String getPing_str() {
            return ping_str;
        }

        public String getSell_copywriting() {
            return sell_copywriting;
        }

        public String getSell_pop_copywriting() {
            return sell_pop_copywriting;
        }

        public Integer getSell_status() {
            return sell_status;
        }

        public String getSell_status_str() {
            return sell_status_str;
        }

        public void setAppointment_id(String appointment_id) {
            this.appointment_id = appointment_id;
        }

        public void setBuy_time(List<BayTimeItem> buy_time) {
            this.buy_time = buy_time;
        }

        public void setInventory(Integer inventory) {
            this.inventory = inventory;
        }

        public void setLimit_time_promotion(int limit_time_promotion) {
            this.limit_time_promotion = limit_time_promotion;
        }

        public void setNetwork_config(NetworkConfigClass network_config) {
            this.network_config = network_config;
        }

        public void setNetwork_id(String network_id) {
            this.network_id = network_id;
        }

        public void setNetwork_name(String network_name) {
            this.network_name = network_name;
        }

        public void setPing(Integer ping) {
            this.ping = ping;
        }

        public void setPing_interval(Integer ping_interval) {
            this.ping_interval = ping_interval;
        }

        public void setPing_range(Integer ping_range) {
            this.ping_range = ping_range;
        }

        public void setPing_str(String ping_str) {
            this.ping_str = ping_str;
        }

        public void setSell_copywriting(String sell_copywriting) {
            this.sell_copywriting = sell_copywriting;
        }

        public void setSell_pop_copywriting(String sell_pop_copywriting) {
            this.sell_pop_copywriting = sell_pop_copywriting;
        }

        public void setSell_status(Integer sell_status) {
            this.sell_status = sell_status;
        }

        public void setSell_status_str(String sell_status_str) {
            this.sell_status_str = sell_status_str;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor. Adding a field means inserting its write
         * here and its read there at the same position, and a nullable Integer needs the flag byte
         * on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appointment_id);
            // Passing flags through gives the nested config the same write options as this entry.
            dest.writeParcelable(network_config, flags);
            dest.writeString(network_id);
            dest.writeString(network_name);
            // writeTypedList writes the item count and then each BayTimeItem's writeToParcel
            // output, or -1 for a null list.
            dest.writeTypedList(buy_time);
            dest.writeInt(limit_time_promotion);
            // The presence byte comes first, and writeInt below unboxes inventory only on the
            // non-null branch.
            if (inventory == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(inventory);
            }
            if (sell_status == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sell_status);
            }
            dest.writeString(sell_status_str);
            if (ping == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(ping);
            }
            if (ping_range == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(ping_range);
            }
            dest.writeString(ping_str);
            if (ping_interval == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(ping_interval);
            }
            dest.writeString(sell_copywriting);
            dest.writeString(sell_pop_copywriting);
        }

        /**
         * Used when an entry is built from JSON or by hand rather than from a Parcel; every field
         * starts null, except limit_time_promotion, which starts at 0.
         */
        public BayPackageItemClass() {
        }

        /**
         * Device spec strings for a node. Both Parcel methods handle them in the order
         * android_version, cpu, ram, rom, and writeString and readString let each of them be null.
         */
        public static class NetworkConfigClass implements Parcelable {
            @SerializedName("android_version")
            private String android_version;
            @SerializedName("cpu")
            private String cpu;
            @SerializedName("ram")
            private String ram;
            @SerializedName("rom")
            private String rom;

            public NetworkConfigClass(Parcel in) {
                android_version = in.readString();
                cpu = in.readString();
                ram = in.readString();
                rom = in.readString();
            }

            public static final Creator<NetworkConfigClass> CREATOR = new Creator<NetworkConfigClass>() {
                @Override
                public NetworkConfigClass createFromParcel(Parcel in) {
                    return new NetworkConfigClass(in);
                }

                @Override
                public NetworkConfigClass[] newArray(int size) {
                    return new NetworkConfigClass[size];
                }
            };

            public String getAndroid_version() {
                return android_version;
            }

            public String getCpu() {
                return cpu;
            }

            public String getRam() {
                return ram;
            }

            public String getRom() {
                return rom;
            }

            public void setAndroid_version(String android_version) {
                this.android_version = android_version;
            }

            public void setCpu(String cpu) {
                this.cpu = cpu;
            }

            public void setRam(String ram) {
                this.ram = ram;
            }

            public void setRom(String rom) {
                this.rom = rom;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(android_version);
                dest.writeString(cpu);
                dest.writeString(ram);
                dest.writeString(rom);
            }
        }

        /**
         * Required by Parcelable: creates an entry from a Parcel and sized arrays of entries.
         */
        public static final Creator<BayPackageItemClass> CREATOR = new Creator<BayPackageItemClass>() {
            @Override
            public BayPackageItemClass createFromParcel(Parcel in) {
                return new BayPackageItemClass(in);
            }

            @Override
            public BayPackageItemClass[] newArray(int size) {
                return new BayPackageItemClass[size];
            }
        };
    }

    /**
     * Appointment text block carried once per tab section; all four fields are public strings
     * mapped by their JSON keys.
     */
    public static class AppointmentStr {
        @SerializedName("appointment_str1")
        public String appointment_str1;
        @SerializedName("appointment_str2")
        public String appointment_str2;
        // 预约提示
        @SerializedName("appointment_toast")
        public String appointment_toast;
        @SerializedName("cancel")
        public String cancel;

        public String getAppointment_str1() {
            return appointment_str1;
        }

        public String getAppointment_str2() {
            return appointment_str2;
        }

        public String getAppointment_toast() {
            return appointment_toast;
        }

        public String getCancel() {
            return cancel;
        }

        public void setAppointment_str1(String appointment_str1) {
            this.appointment_str1 = appointment_str1;
        }

        public void setAppointment_str2(String appointment_str2) {
            this.appointment_str2 = appointment_str2;
        }

        public void setAppointment_toast(String appointment_toast) {
            this.appointment_toast = appointment_toast;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }
    }

    /**
     * Wraps the entry list because the JSON nests it as list.subscription. As a non-static inner
     * class, creating one with new needs an enclosing BayPackageRes instance.
     */
    public class SubscriptionItem {
        @SerializedName("subscription")
        private List<BayPackageItemClass> subscription;

        public SubscriptionItem() {

        }

        public List<BayPackageItemClass> getSubscription() {
            return subscription;
        }

        public void setSubscription(List<BayPackageItemClass> subscription) {
            this.subscription = subscription;
        }
    }

    /**
     * Shared shape for both tab sections; the same fields are filled whether the object sits under
     * subscription or under not_subscription. It is also a non-static inner class of
     * BayPackageRes.
     */
    public class SubscriptionDesc {
        // 配置文案
        @SerializedName("config_desc")
        public String config_desc;
        @SerializedName("pay_mode_desc")
        public PayModeDescClass pay_mode_desc;

        public String getConfig_desc() {
            return config_desc;
        }

        public PayModeDescClass getPay_mode_desc() {
            return pay_mode_desc;
        }

        public void setConfig_desc(String config_desc) {
            this.config_desc = config_desc;
        }

        public void setPay_mode_desc(PayModeDescClass pay_mode_desc) {
            this.pay_mode_desc = pay_mode_desc;
        }

        /**
         * Private and reached through getList, so the entries are read as
         * getList().getSubscription(). Either step may be null if the JSON omits that level.
         */
        @SerializedName("list")
        private SubscriptionItem list;
        @SerializedName("appointment_str")
        public AppointmentStr appointmentStr;

        public AppointmentStr getAppointmentStr() {
            return appointmentStr;
        }

        public void setAppointmentStr(AppointmentStr appointmentStr) {
            this.appointmentStr = appointmentStr;
        }
        /**
         * 是否展示包月tab
         */
        @SerializedName("show_tab")
        public Integer show_tab;

        public SubscriptionItem getList() {
            return list;
        }

        public Integer getShow_tab() {
            return show_tab;
        }

        public void setList(SubscriptionItem list) {
            this.list = list;
        }

        public void setShow_tab(Integer show_tab) {
            this.show_tab = show_tab;
        }
    }

    /**
     * 包月tab
     */
    @SerializedName("subscription")
    public SubscriptionDesc subscription;
    /**
     * 充值点数tab
     */
    @SerializedName("not_subscription")
    public SubscriptionDesc not_subscription;
}
