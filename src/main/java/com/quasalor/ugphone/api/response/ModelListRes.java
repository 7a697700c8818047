/*
 * Holds one entry of id, name, description, rank, price and unit, stock, sell status and two
 * string lists, filled by Gson from JSON and able to pass through an Android Parcel. The Parcel
 * constructor and writeToParcel must stay mirror images: both walk the same twelve fields in the
 * same order, and each of the three nullable Integers is preceded by a presence byte. CREATOR
 * hands incoming parcels to that constructor, and ModelRes carries a list of these entries.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelListRes implements Parcelable {
 @SerializedName("config_id")
 private String configId;
 @SerializedName("config_name")
 private String configName;
 @SerializedName("desc")
 private String desc;
 @SerializedName("rank")
 private Integer rank;
 @SerializedName("support_app")
 private List<String> supportApp;
 @SerializedName("price")
 private String price;
 @SerializedName("unit")
 private String unit;
 @SerializedName("inventory")
 private Integer inventory;
 @SerializedName("network_support")
 private List<String> network_support;
 @SerializedName("sell_status")
 private Integer sell_status;
 @SerializedName("sell_status_str")
 private String sell_status_str;

 /**
  * Primitive int, so a missing JSON key leaves 0, and the parcel code writes it without a presence
  * byte.
  */
 @SerializedName("behavior_type")
 private int behavior_type;

 /**
  * Must read exactly what writeToParcel wrote, in the same order; a missing or extra read shifts
  * every later field.
  */
 public ModelListRes(Parcel in) {
  configId = in.readString();
  configName = in.readString();
  desc = in.readString();
  // Presence byte: 0 means the Integer was null and no int follows, so when rank is null the next
  // read is already the supportApp list; any other byte means an int follows.
  if (in.readByte() == 0) {
   rank = null;
  } else {
   rank = in.readInt();
  }
  // createStringArrayList returns null where a null list was written, so a null supportApp stays
  // null after the round trip rather than becoming empty.
  supportApp = in.createStringArrayList();
  price = in.readString();
  unit = in.readString();
  if (in.readByte() == 0) {
   inventory = null;
  } else {
   inventory = in.readInt();
  }
  network_support = in.createStringArrayList();
  if (in.readByte() == 0) {
   sell_status = null;
  } else {
   sell_status = in.readInt();
  }
  sell_status_str = in.readString();
  behavior_type = in.readInt();
 }

 public static final Creator<ModelListRes> CREATOR = new Creator<ModelListRes>() {
  @Override
  public ModelListRes createFromParcel(Parcel in) {
   return new ModelListRes(in);
  }

  @Override
  public ModelListRes[] newArray(int size) {
   return new ModelListRes[size];
  }
 };

 public int getBehavior_type() {
  return behavior_type;
 }

 public String getConfigId() {
    return configId;
 }

    public String getConfigName() {
     return configName;
    }

    public String getDesc() {
        return desc;
    }

 public Integer getInventory() {
  return inventory;
 }

    public List<String> getNetwork_support() {
        return network_support;
    }

    public String getPrice() {
        return price;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getSell_status() {
        return sell_status;
    }

    public String getSell_status_str() {
        return sell_status_str;
    }

    public List<String> getSupportApp() {
        return supportApp;
    }

    public String getUnit() {
        return unit;
    }

 public void setBehavior_type(int behavior_type) {
  this.behavior_type = behavior_type;
 }

 public void setConfigId(String configId) {
  this.configId = configId;
 }

 public void setConfigName(String configName) {
    this.configName = configName;
   }

   public void setDesc(String desc) {
    this.desc = desc;
   }

 public void setInventory(Integer inventory) {
  this.inventory = inventory;
 }

    public void setNetwork_support(List<String> network_support) {
        this.network_support = network_support;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSell_status(Integer sell_status) {
        this.sell_status = sell_status;
    }

    public void setSell_status_str(String sell_status_str) {
        this.sell_status_str = sell_status_str;
    }

    public void setSupportApp(List<String> supportApp) {
        this.supportApp = supportApp;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  dest.writeString(configId);
  dest.writeString(configName);
  dest.writeString(desc);
  // Writes byte 0 alone for null, or byte 1 followed by the int, so rank 5 becomes 1 then 5; the
  // readByte checks in the constructor undo this.
  if (rank == null) {
   dest.writeByte((byte) 0);
  } else {
   dest.writeByte((byte) 1);
   dest.writeInt(rank);
  }
  dest.writeStringList(supportApp);
  dest.writeString(price);
  dest.writeString(unit);
  if (inventory == null) {
   dest.writeByte((byte) 0);
  } else {
   dest.writeByte((byte) 1);
   dest.writeInt(inventory);
  }
  dest.writeStringList(network_support);
  if (sell_status == null) {
   dest.writeByte((byte) 0);
  } else {
   dest.writeByte((byte) 1);
   dest.writeInt(sell_status);
  }
  dest.writeString(sell_status_str);
  dest.writeInt(behavior_type);
 }
}
