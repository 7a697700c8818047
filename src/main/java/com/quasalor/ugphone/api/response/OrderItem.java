/*
 * Public-field record that Gson fills for one order: ids, type and status, float amounts, time
 * strings, and nested blocks for string copies of fields, payment ids and per-device service
 * pairs. Callers read and write fields directly, with no accessors or checks. toString joins most
 * of the fields into one string, and OrderRes carries a list of these.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

public class OrderItem {
  public String order_id;   // 订单id
  public String order_type;    //订单类型
  public int order_status;    //订单状态
  public float order_amount;   //订单金额
  public String order_data; //订单配置信息
  public String wallet_type;   //钱包类型
  public String pay_channel; //支付方式
  public String create_time; //创建时间
  public String pay_time; //支付时间
  public float ori_order_amount;
  public List<String> service_ids; //服务id
  public String product_name; //商品周期名
  public TranslateBean translate;
  public String coupon_amount_str;
  public PaymentInfo payment_info;
  public int unlock_discount;
  /**
   * Every new instance starts true, and Gson keeps that value when the JSON has no isClose key; it
   * appears in toString, but no code here changes it.
   */
  public boolean isClose = true;
  public String currency;

  /**
   * Float fields read 0.0 and int fields 0 when their keys are absent, so a zero amount and a
   * missing amount look the same.
   */
  public float discount;
  public float rebate_amount;
  public float repayment_amount;
  public int gift_day;

  public float recharge_amount; //充值金额
  public float refund_amount; //退款金额
  /**
   * An int, unlike the float amounts around it, so a fractional JSON value such as 1.5 fails
   * Gson's int parsing; coupon_amount_str carries a separate string form.
   */
  public int coupon_amount; //优惠券金额
  public float coupon_diff_amount;
  public int device_allocate_status; //分配状态
  /**
   * Pairs each device_id with a service_id, beside the flat service_ids list above; nothing keeps
   * the two lists in step.
   */
  public List<ServiceItem> service_list;

  public String refund_time; //退款时间
  public String arrival_time; //退款到账时间
  public String refund_platform;
  public String order_resource_type;
  public String third_order_id;
  public String order_title; // kind of order (Constant.ORDER_TITLE_*), picks the detail lines shown
  public String repayment_time;
  public int point_amount; // diamonds used on the order

  /**
   * Every field is a String, even where the OrderItem field of the same name is a number, and the
   * *_str fields sit next to their raw values; the block arrives under translate and is null when
   * absent.
   */
  public static class TranslateBean {
    public String order_id;
    public String order_type;
    public String order_status;
    public String order_status_str;
    public String order_amount;
    public String ori_order_amount;
    public String create_time;
    public String pay_time;
    public String pay_channel;
    public String service_ids;
    public String product_name;
    public String order_type_str;
    public String pay_channel_str;  //支付方式
    public String coupon_amount;
    public String device_allocate_status;  //分配状态
    public String device_allocate_status_str;  //分配状态

    @Override
    public String toString() {
      return "TranslateBean{" +
              "order_id='" + order_id + '\'' +
              ", order_type='" + order_type + '\'' +
              ", order_status='" + order_status + '\'' +
              ", order_status_str='" + order_status_str + '\'' +
              ", order_amount='" + order_amount + '\'' +
              ", ori_order_amount='" + ori_order_amount + '\'' +
              ", create_time='" + create_time + '\'' +
              ", pay_time='" + pay_time + '\'' +
              ", pay_channel='" + pay_channel + '\'' +
              ", service_ids='" + service_ids + '\'' +
              ", product_name='" + product_name + '\'' +
              ", order_type_str='" + order_type_str + '\'' +
              ", pay_channel_str='" + pay_channel_str + '\'' +
              ", coupon_amount='" + coupon_amount + '\'' +
              ", device_allocate_status='" + device_allocate_status + '\'' +
              ", device_allocate_status_str='" + device_allocate_status_str + '\'' +
              '}';
    }
  }

  /**
   * Two id strings from payment_info; toString prints both in quotes, for example
   * PaymentInfo{product_id='a', uuid='b'}.
   */
  public static class PaymentInfo {
    public String product_id;
    public String uuid;

    @Override
    public String toString() {
      return "PaymentInfo{" +
              "product_id='" + product_id + '\'' +
              ", uuid='" + uuid + '\'' +
              '}';
    }
  }

  public static class ServiceItem {
    public String device_id;
    public String service_id;
  }

  /**
   * Lists fields in a fixed order but leaves out discount, rebate_amount, repayment_amount,
   * order_title, repayment_time and point_amount, so a new field shows up here only if added.
   * Nested objects print through their own toString, ServiceItem entries print in the default
   * Object form because ServiceItem has no toString, and null values print as null.
   */
  @Override
  public String toString() {
    // Floats such as order_amount are printed inside quotes, so 9.5 becomes order_amount='9.5',
    // while order_status prints bare.
    return "OrderItem{" +
            "order_id='" + order_id + '\'' +
            ", order_type='" + order_type + '\'' +
            ", order_status=" + order_status +
            ", order_amount='" + order_amount + '\'' +
            ", order_data='" + order_data + '\'' +
            ", wallet_type='" + wallet_type + '\'' +
            ", pay_channel='" + pay_channel + '\'' +
            ", create_time='" + create_time + '\'' +
            ", pay_time='" + pay_time + '\'' +
            ", ori_order_amount='" + ori_order_amount + '\'' +
            ", service_ids=" + service_ids +
            ", product_name='" + product_name + '\'' +
            ", translate=" + translate +
            ", coupon_amount_str='" + coupon_amount_str + '\'' +
            ", payment_info=" + payment_info +
            ", unlock_discount=" + unlock_discount +
            ", isClose=" + isClose +
            ", recharge_amount=" + recharge_amount +
            ", refund_amount=" + refund_amount +
            ", coupon_amount=" + coupon_amount +
            ", coupon_diff_amount=" + coupon_diff_amount +
            ", device_allocate_status=" + device_allocate_status +
            ", service_list=" + service_list +
            ", refund_time=" + refund_time +
            ", arrival_time=" + arrival_time +
            ", refund_platform=" + refund_platform +
            ", order_resource_type=" + order_resource_type +
            ", third_order_id=" + third_order_id +
            ", gift_day=" + gift_day +
            ", currency=" + currency +
            '}';
  }
}
