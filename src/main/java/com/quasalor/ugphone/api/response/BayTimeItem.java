/*
 * Gson and Parcelable model of one purchase duration option. It holds the period length and label,
 * the current, original and exchange-rate prices, a discount, a list of points-deduction entries,
 * the pay channel and several display flags and strings. The Parcel constructor reads fields in
 * the order writeToParcel writes them. Nullable Long, Double and Integer values carry a 0/1
 * presence byte, while label_highlight and support_sub are written as plain ints with null turned
 * into 0. Instances are nested in BayPackageItemClass's buy_time list when that entry is parceled.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BayTimeItem implements Parcelable {
    /**
     * Mapped from is_sub, but neither Parcel method writes or reads it, so an instance rebuilt
     * from a Parcel always has 0 here.
     */
    @SerializedName("is_sub")
    private int is_sub;
    // 价钱的单位
    @SerializedName("unit")
    private String unit;
    // 时间展示
    @SerializedName("time_str")
    private String timeStr;
    // 时间长度
    @SerializedName("period_time")
    private Long time;
    // 价格显示
    @SerializedName("price_str")
    private String priceStr;
    // 价格
    @SerializedName("price")
    private Double price;

    @SerializedName("exchange_rate_price")
    private String exchange_rate_price;

    // 原价
    @SerializedName("ori_price")
    private Double ori_price;
    // 原价字符串展示
    @SerializedName("ori_price_str")
    private String ori_price_str;
    // 折扣
    @SerializedName("discount")
    private Double discount;
    // 折扣字符串展示
    @SerializedName("discount_str")
    private String discount_str;

    // 点数抵扣
    @SerializedName("points_deduction")
    private List<PointsDeductionItem> points_deduction;

    // 点数抵扣最高价格显示
    @SerializedName("points_deduction_max_str")
    private String points_deduction_max_str;


    // 支付通道
    @SerializedName("pay_channel")
    private String pay_channel;

    // 是否展示
    @SerializedName("show")
    private Integer show;

    @SerializedName("show_str")
    private String show_str;

    // 是否高亮
    @SerializedName("label_highlight")
    private Integer label_highlight;
    @SerializedName("support_sub")
    private Integer support_sub;
    // 包月描述
    @SerializedName("sub_desc")
    private String sub_desc;
    // 活动标签
    @SerializedName("act_label")
    private String act_label;

    @SerializedName("network_str")
    private String network_str;

    /**
     * Each nullable field follows the same pattern, a flag byte and then the value. A 0 flag sets
     * null without consuming a value, so for a null time the next read is priceStr. Any mismatch
     * with writeToParcel shifts every read that follows it.
     */
    public BayTimeItem(Parcel in) {
        unit = in.readString();
        timeStr = in.readString();
        if (in.readByte() == 0) {
            time = null;
        } else {
            time = in.readLong();
        }
        priceStr = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        exchange_rate_price = in.readString();
        if (in.readByte() == 0) {
            ori_price = null;
        } else {
            ori_price = in.readDouble();
        }
        ori_price_str = in.readString();
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readDouble();
        }
        discount_str = in.readString();
        // Rebuilt through PointsDeductionItem.CREATOR; a list written as null reads back as null.
        points_deduction = in.createTypedArrayList(PointsDeductionItem.CREATOR);
        points_deduction_max_str = in.readString();
        pay_channel = in.readString();
        if (in.readByte() == 0) {
            show = null;
        } else {
            show = in.readInt();
        }
        show_str = in.readString();
        // Read without a flag byte because writeToParcel always writes an int here, turning null
        // into 0, so a null label_highlight comes back as 0.
        label_highlight = in.readInt();
        // dataAvail counts all unread bytes left in the Parcel, including data written after this
        // object, not just this object's bytes. Data from writeToParcel always has this int
        // followed by three strings, so the read always happens in that case, and a null
        // support_sub comes back as 0.
        if (in.dataAvail() > 0) {
            support_sub = in.readInt();
        }
        sub_desc = in.readString();
        act_label = in.readString();
        network_str = in.readString();
    }

    /**
     * Used by createTypedArrayList in BayPackageItemClass to rebuild the buy_time list.
     */
    public static final Creator<BayTimeItem> CREATOR = new Creator<BayTimeItem>() {
        @Override
        public BayTimeItem createFromParcel(Parcel in) {
            return new BayTimeItem(in);
        }

        @Override
        public BayTimeItem[] newArray(int size) {
            return new BayTimeItem[size];
        }
    };

    public String getAct_label() {
        return act_label;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getDiscount_str() {
        return discount_str;
    }

    public String getExchange_rate_price() {
        return exchange_rate_price;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public Integer getLabel_highlight() {
        return label_highlight;
    }

    public String getNetwork_str() {
        return network_str;
    }

    public Double getOri_price() {
        return ori_price;
    }

    public String getOri_price_str() {
        return ori_price_str;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public List<PointsDeductionItem> getPoints_deduction() {
        return points_deduction;
    }

    public String getPoints_deduction_max_str() {
        return points_deduction_max_str;
    }

    public Double getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public Integer getShow() {
        return show;
    }

    public String getShow_str() {
        return show_str;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public Integer getSupport_sub() {
        return support_sub;
    }

    public Long getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getUnit() {
        return unit;
    }

    public void setAct_label(String act_label) {
        this.act_label = act_label;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDiscount_str(String discount_str) {
        this.discount_str = discount_str;
    }

    public void setExchange_rate_price(String exchange_rate_price) {
        this.exchange_rate_price = exchange_rate_price;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }

    public void setLabel_highlight(Integer label_highlight) {
        this.label_highlight = label_highlight;
    }

    public void setNetwork_str(String network_str) {
        this.network_str = network_str;
    }

    public void setOri_price(Double ori_price) {
        this.ori_price = ori_price;
    }

    public void setOri_price_str(String ori_price_str) {
        this.ori_price_str = ori_price_str;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPoints_deduction(List<PointsDeductionItem> points_deduction) {
        this.points_deduction = points_deduction;
    }

    public void setPoints_deduction_max_str(String points_deduction_max_str) {
        this.points_deduction_max_str = points_deduction_max_str;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setShow_str(String show_str) {
        this.show_str = show_str;
    }

    public void setSub_desc(String sub_desc) {
        this.sub_desc = sub_desc;
    }

    public void setSupport_sub(Integer support_sub) {
        this.support_sub = support_sub;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; every change here needs a
     * matching change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unit);
        dest.writeString(timeStr);
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(time);
        }
        dest.writeString(priceStr);
        // Example: a price of 9.99 is written as byte 1 followed by 9.99; a null price is written
        // as byte 0 alone.
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeString(exchange_rate_price);
        if (ori_price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ori_price);
        }
        dest.writeString(ori_price_str);
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discount);
        }
        dest.writeString(discount_str);
        // Each PointsDeductionItem is written with its own writeToParcel; a null list is written
        // as a -1 count.
        dest.writeTypedList(points_deduction);
        dest.writeString(points_deduction_max_str);
        dest.writeString(pay_channel);
        if (show == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(show);
        }
        dest.writeString(show_str);
        // Null becomes 0 here so that the constructor's plain readInt always finds an int.
        dest.writeInt(label_highlight != null ? label_highlight : 0);
        dest.writeInt(support_sub != null ? support_sub : 0);
        dest.writeString(sub_desc);
        dest.writeString(act_label);
        // network_str is the last field, so a new field added after it must also be read after
        // network_str in the constructor.
        dest.writeString(network_str);
    }
}
