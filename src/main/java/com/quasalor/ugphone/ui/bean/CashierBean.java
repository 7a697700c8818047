/*
 * Parcelable holder for checkout data: amount option, period, service and config identifiers,
 * payment channel and model, totals and point-deduction entries. Gson maps the JSON keys
 * network_name, config_name and points_deduction onto the renamed fields. writeToParcel and the
 * Parcel constructor handle every field in the same order, and CREATOR rebuilds instances from a
 * Parcel through that constructor.
 */
package com.quasalor.ugphone.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quasalor.ugphone.api.response.PointsDeductionItem;

import java.util.List;

public class CashierBean implements Parcelable {
    public String amount_id;//充值档位ID
    public boolean isRenewal;
    public Long period_time;//数字
    public String unit;//单位
    public String time_str;


    public String pay_channel;//渠道
    public int number_states;
    public int count;

    public String config_id;
    public String service_id;//服务ID
    @SerializedName(value = "network_name")
    public String serviceName;
    @SerializedName(value = "config_name")
    public String name;//规格名称
    public String order_type;
    public String network_id;
    public String pay_model;
    public int gift_day;//赠送天数
    public String exchange_rate_price;

    public String total_amount;//总金额
    public String total_amount_discount;


    @SerializedName(value = "points_deduction")
    public List<PointsDeductionItem> pointsDeductionItems;

    public CashierBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a presence byte, 0 for null or 1 followed by the long
        // value, because Parcel has no way to write a null long.
        if (this.period_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.period_time);
        }
        dest.writeString(this.unit);
        dest.writeString(this.time_str);
        dest.writeString(this.name);
        dest.writeString(this.serviceName);
        dest.writeString(this.amount_id);
        dest.writeString(this.total_amount);
        dest.writeString(this.total_amount_discount);
        dest.writeInt(this.number_states);
        // The boolean is stored as a byte, 1 for true and 0 for false, and read back as true for
        // any non-zero byte.
        dest.writeByte(this.isRenewal ? (byte) 1 : (byte) 0);
        // Written as a typed list and read back with PointsDeductionItem.CREATOR. A null list
        // comes back as null.
        dest.writeTypedList(this.pointsDeductionItems);
        dest.writeString(this.network_id);
        dest.writeString(this.pay_model);
        dest.writeString(this.config_id);
        dest.writeInt(this.count);
        dest.writeString(this.service_id);
        dest.writeString(this.pay_channel);
        dest.writeString(this.order_type);
        dest.writeInt(this.gift_day);
        // Any new field must be written here and read at the same position in the Parcel
        // constructor.
        dest.writeString(this.exchange_rate_price);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. One read out of place would
     * shift every later value into the wrong field or fail.
     */
    public CashierBean(Parcel in) {
        if (in.readByte() == 0) {
            this.period_time = null;
        } else {
            this.period_time = in.readLong();
        }
        this.unit = in.readString();
        this.time_str = in.readString();
        this.name = in.readString();
        this.serviceName = in.readString();
        this.amount_id = in.readString();
        this.total_amount = in.readString();
        this.total_amount_discount = in.readString();
        this.number_states = in.readInt();
        this.isRenewal = in.readByte() != 0;
        this.pointsDeductionItems = in.createTypedArrayList(PointsDeductionItem.CREATOR);
        this.network_id = in.readString();
        this.pay_model = in.readString();
        this.config_id = in.readString();
        this.count = in.readInt();
        this.service_id = in.readString();
        this.pay_channel = in.readString();
        this.order_type = in.readString();
        this.gift_day = in.readInt();
        this.exchange_rate_price = in.readString();
    }

    public static final Parcelable.Creator<CashierBean> CREATOR = new Parcelable.Creator<CashierBean>() {
        @Override
        public CashierBean createFromParcel(Parcel source) {
            return new CashierBean(source);
        }

        @Override
        public CashierBean[] newArray(int size) {
            return new CashierBean[size];
        }
    };
}
