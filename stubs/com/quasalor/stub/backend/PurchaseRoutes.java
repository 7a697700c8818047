// Stand-in for the app's backend server, purchase part: the buy tab's packages, prices, the cashier's amount, countries and clauses, wallet payments and the order progress, instant recharges, and exchanging diamonds for device time, and the agreement orders a test places.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The purchase endpoints, on the accounts and orders of {@link BackendStub}. Packages: two configs
 * (C1 Standard, C2 Plus), each in two regions (N1, N2), bought for 1, 7 or 30 days at 0.50 a day.
 * {@code queryResourcePrice} quotes an amount id: a purchase's is "A", the days, "/", the config
 * and "/", the region; a renewal's is "A" and the days (kept with the device it renews); a device
 * replacement's comes from {@link DeviceManagementRoutes}. A wallet payment takes the price from
 * the account's balance, which only a test's {@link #credit} fills, marks the order paid and gives
 * what the amount id buys: the device quoted, the renewed device's time, or the replacement. A wallet
 * top-up (amount id "R" and one of the {@link #TIERS}, or the sum an instant recharge needs) is paid
 * on the site's pay page and waits until a test's {@link #paidOnSite} pays it; an exchange (amount
 * id "D", the days, "/" and the device) takes the account's diamonds and lengthens the device.
 * Agreement orders exist once a test's {@link #placeAgreementOrder} places them, each with a
 * purchase's amount id (paying one gives that device); their list is paged by tab ("unpaid" or all),
 * and each has a text to download (exportTXT answers its link and file name).
 * Money is kept exact, to the cent, and answered with two decimals.
 * {@link #route} returns null for paths it does not serve (other pay channels go on to the main
 * stand-in, which leaves the order unpaid).
 */
public final class PurchaseRoutes {
    static final int PAID = 1, INSUFFICIENT_BALANCE = 700601, ORDER_NOT_FOUND = 404;
    static final String WALLET = "wallet", EXCHANGE = "exchange_points";
    /** Diamonds a day of device time costs in an exchange. */
    static final int POINTS_PER_DAY = 100;
    static final int INSUFFICIENT_POINTS = 700602;
    static final int[] DAYS = {1, 7, 30};
    static final String[][] CONFIGS = {{"C1", "Standard", "12"}, {"C2", "Plus", "13"}};
    static final String[][] NETWORKS = {{"N1", "Local"}, {"N2", "Remote"}};
    /** What a day of device time costs. */
    static final BigDecimal DAY_PRICE = new BigDecimal("0.50");
    /** The wallet top-up amounts on offer. */
    static final int[] TIERS = {5, 10, 20};

    private final BackendStub stub;
    /** Bookings of sold-out regions: client id, config id and network id -> appointment id. */
    private final Map<String, String> appointments = new ConcurrentHashMap<>();
    /** Renewal quotes: client id and amount id -> the service id of the device the amount renews. */
    private final Map<String, String> renewals = new ConcurrentHashMap<>();
    /** The order numbers of the agreement orders that a test's {@link #placeAgreementOrder} placed. */
    private final Set<String> agreementOrders = ConcurrentHashMap.newKeySet();

    PurchaseRoutes(BackendStub stub) {
        this.stub = stub;
    }

    /** Test hook: adds to the wallet balance of the account signed in with this access token. */
    public void credit(String accessToken, double amount) {
        BackendStub.Account a = stub.tokens.get(accessToken);
        if (a == null) throw new IllegalArgumentException("no session for this token");
        synchronized (a) {
            a.balance = a.balance.add(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP));
        }
    }

    /**
     * Test hook: places an agreement order for a new device of the first model and region for this
     * many days (paid, which gave the device, or waiting for payment on its web page) for the account
     * signed in with this access token; returns its order number.
     */
    public String placeAgreementOrder(String accessToken, int days, boolean paid) {
        BackendStub.Account a = stub.tokens.get(accessToken);
        if (a == null) throw new IllegalArgumentException("no session for this token");
        String amountId = "A" + days + "/" + CONFIGS[0][0] + "/" + NETWORKS[0][0];
        BackendStub.Order o = stub.newOrder(a, "web", amountId, "device", price(amountId), 0);
        agreementOrders.add(o.orderId);
        if (paid) paidOnSite(o.orderId);
        return o.orderId;
    }

    /** The diamonds of the account signed in with this access token. */
    public long points(String accessToken) {
        return stub.tokens.get(accessToken).points;
    }

    /** Test hook: the order is paid on the site's pay page (a store order stays unpaid): the account gets what it bought. */
    public void paidOnSite(String orderId) {
        BackendStub.Order o = stub.orders.get(orderId);
        if (o == null || o.status == PAID || "google_play".equals(o.payChannel)) throw new IllegalArgumentException("no order waiting for the pay page");
        BackendStub.Account a = stub.accountById(o.clientId);
        String refusal = refusal(a, o.amountId);
        if (refusal != null) throw new IllegalArgumentException(refusal);
        o.status = PAID;
        give(a, o);
    }

    /** The wallet balance of the account signed in with this access token. */
    public double balance(String accessToken) {
        return stub.tokens.get(accessToken).balance.doubleValue();
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/info/configList2": return BackendStub.ok(configList2());
            case "apiv1/info/mealList": return BackendStub.ok(mealList(r, a));
            case "apiv1/fee/amountInfo": return amountInfo(r, a);
            case "apiv1/fee/countryList": return BackendStub.ok(countryList());
            case "apiv1/fee/commodityClause": return commodityClause(r);
            case "apiv1/fee/webPayLink": return BackendStub.ok(webPayLink());
            case "apiv1/fee/payment":
                if (WALLET.equals(r.str("pay_channel"))) return walletPay(r, a);
                if (EXCHANGE.equals(r.str("pay_channel"))) return exchange(r, a);
                return String.valueOf(r.str("amount_id")).startsWith("R") ? rechargeOrder(r, a) : null;
            case "apiv1/wallet/paymentMethodList": return BackendStub.ok(rechargeMethods(r.num("btn", 0) != 1));
            case "apiv1/fee/queryResourcePrice":
                if ("recharge".equals(r.str("order_type"))) return rechargeQuote(r);
                return usesPoints(r) ? pointsQuote(r, a) : quote(r, a);
            case "apiv1/fee/renewPeriodTimeByPoints": return pointOptions(r, a);
            case "apiv1/order/orderStatusProcess": return orderStatus(r, a);
            case "apiv1/fee/renewPeriodTime": return renewPeriods(r, a);
            case "apiv1/device/serviceLastOrder": return lastOrder(r, a);
            case "apiv1/info/appointmentRecord": return book(r, a);
            case "apiv1/info/cancelAppointment": return cancelBooking(r, a);
            case "apiv1/agreement_order/orderInfo": return agreementOrderInfo(r, a);
            case "apiv1/agreement_order/checkPayment": return checkPayment(r, a);
            case "apiv1/agreement_order/orderList": return BackendStub.ok(agreementOrderPage(r, a));
            case "apiv1/agreement_order/exportTXT": return agreementExport(r, a);
            default: return null;
        }
    }

    /** A device amount id's parts: the days, then for a purchase the config and the region; null for another id. */
    private static String[] parts(String amountId) {
        String[] p = amountId == null || !amountId.startsWith("A") ? new String[0] : amountId.substring(1).split("/");
        if (p.length != 1 && (p.length != 3 || row(CONFIGS, p[1]) == null || row(NETWORKS, p[2]) == null)) return null;
        try {
            return Integer.parseInt(p[0]) > 0 ? p : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String[] row(String[][] table, String id) {
        for (String[] t : table) if (t[0].equals(id)) return t;
        return null;
    }

    /** The price of an amount id (a device's days, or a quoted replacement), exact to the cent, or null for an unknown one. */
    BigDecimal price(String amountId) {
        String[] replacement = stub.deviceManagement.replacement(amountId);
        if (replacement != null) return new BigDecimal(replacement[3]).setScale(2, RoundingMode.HALF_UP);
        String[] p = parts(amountId);
        return p == null ? null : DAY_PRICE.multiply(new BigDecimal(p[0]));
    }

    /** What an order of this amount id is called: a device's model (for a purchase) and days, a replacement's new model and room, a top-up's sum. */
    String productName(String amountId) {
        String[] replacement = stub.deviceManagement.replacement(amountId);
        if (replacement != null) return replacement[4] + ", " + replacement[5];
        if (amountId.startsWith("R")) return "Wallet top-up " + amountId.substring(1);
        String[] p = parts(amountId);
        return p == null ? amountId : (p.length == 3 ? row(CONFIGS, p[1])[1] : "Cloud phone") + " " + p[0] + " days";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject config(String android) {
        JsonObject c = new JsonObject();
        c.addProperty("android_version", "Android " + android);
        c.addProperty("cpu", "8 cores");
        c.addProperty("ram", "4G");
        c.addProperty("rom", "64G");
        return c;
    }

    private JsonObject configList2() {
        JsonArray list = new JsonArray();
        for (String[] c : CONFIGS) {
            JsonObject version = new JsonObject();
            version.addProperty("config_id", c[0]);
            version.addProperty("name", "Android " + c[2]);
            version.add("config", config(c[2]));
            version.add("support_app", new JsonArray());
            version.add("support_network", new JsonArray());
            JsonArray versions = new JsonArray();
            versions.add(version);
            JsonObject tab = new JsonObject();
            tab.addProperty("config_name", c[1]);
            tab.addProperty("behavior_type", 0);
            tab.addProperty("icon", "");
            tab.add("android_version", versions);
            list.add(tab);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("last_success_order", JsonNull.INSTANCE);
        return d;
    }

    private static String androidOf(String configId) {
        for (String[] c : CONFIGS) if (c[0].equals(configId)) return c[2];
        return CONFIGS[0][2];
    }

    /** The buy tab's texts in the info/init answer (meal_list_trans). */
    static JsonObject mealListTexts() {
        JsonObject t = new JsonObject();
        t.addProperty("not_selected_sub_guide", "Tick to renew automatically");
        t.addProperty("question_mark_remind", "What is this?");
        t.addProperty("diamond_deduction_str_1", "Pay part with diamonds");
        t.addProperty("diamond_deduction_str_2", "Diamonds used: ");
        t.addProperty("diamond_deduction_str_3", "Diamonds deduct up to ");
        t.addProperty("diamond_deduction_str_4", "Diamond balance: ");
        t.addProperty("diamond_deduction_str_5", "Not enough diamonds");
        return t;
    }

    /** BayPackageRes: the one-off tab holds each region with its periods; no subscriptions. The second region is sold out and can be booked. */
    private JsonObject mealList(BackendStub.Req r, BackendStub.Account a) {
        String android = androidOf(r.str("config_id"));
        JsonArray items = new JsonArray();
        for (String[] n : NETWORKS) {
            JsonObject item = new JsonObject();
            item.addProperty("network_id", n[0]);
            item.addProperty("network_name", n[1]);
            item.add("network_config", config(android));
            JsonArray times = periods(0);
            // A first-order offer on the shortest period: the tab opens on the one-off packages.
            times.get(0).getAsJsonObject().addProperty("act_label", "first_order");
            item.add("buy_time", times);
            boolean soldOut = n == NETWORKS[1];
            item.addProperty("inventory", soldOut ? 0 : 10);
            item.addProperty("sell_status", soldOut ? 0 : 1);
            item.addProperty("sell_status_str", soldOut ? "Sold out" : "");
            item.addProperty("sell_copywriting", soldOut ? "Sold out: book it to be told when it is back" : "");
            item.addProperty("appointment_id", appointments.getOrDefault(a.clientId + "/" + r.str("config_id") + "/" + n[0], ""));
            item.addProperty("ping", 40);
            item.addProperty("ping_str", "40ms");
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("subscription", tab(new JsonArray(), 0));
        d.add("not_subscription", tab(items, 1));
        return d;
    }

    /** The periods on sale (1, 7, 30 days at 0.50 a day), as buy_time items; subscription 1 marks them auto-renewing. */
    private static JsonArray periods(int subscription) {
        JsonArray times = new JsonArray();
        for (int days : DAYS) {
            BigDecimal p = DAY_PRICE.multiply(BigDecimal.valueOf(days));
            JsonObject t = new JsonObject();
            t.addProperty("is_sub", subscription);
            t.addProperty("unit", "day");
            t.addProperty("time_str", days + " days");
            t.addProperty("period_time", days);
            t.addProperty("price", p);
            t.addProperty("price_str", "$" + money(p));
            t.addProperty("exchange_rate_price", "0");
            t.addProperty("ori_price", p);
            t.addProperty("ori_price_str", "$" + money(p));
            t.addProperty("discount", 0);
            t.addProperty("discount_str", "");
            t.add("points_deduction", new JsonArray());
            t.addProperty("points_deduction_max_str", "");
            t.addProperty("pay_channel", "");
            t.addProperty("show", 1);
            t.addProperty("support_sub", subscription);
            times.add(t);
        }
        return times;
    }

    private static JsonObject tab(JsonArray items, int show) {
        JsonObject desc = new JsonObject();
        desc.addProperty("desc", "Pay once, use for the period bought");
        desc.addProperty("explain", "");
        JsonObject payMode = new JsonObject();
        payMode.add("non_subscription", desc);
        payMode.add("subscription", desc);
        JsonObject list = new JsonObject();
        list.add("subscription", items);
        JsonObject t = new JsonObject();
        t.addProperty("config_desc", "A cloud phone that runs all day");
        t.add("pay_mode_desc", payMode);
        t.add("list", list);
        t.addProperty("show_tab", show);
        JsonObject booking = new JsonObject();
        booking.addProperty("appointment_str1", "Book");
        booking.addProperty("appointment_str2", "Booked");
        booking.addProperty("appointment_toast", "We will tell you when it is back");
        booking.addProperty("cancel", "Cancel booking");
        t.add("appointment_str", booking);
        return t;
    }

    /** A cashier's amount: a device's days (with its model, for a purchase) or a replacement's new model and room. */
    private JsonObject amountInfo(BackendStub.Req r, BackendStub.Account a) {
        String amountId = r.str("amount_id");
        BigDecimal p = price(amountId);
        if (p == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown amount", null);
        String[] replacement = stub.deviceManagement.replacement(amountId);
        String[] parts = parts(amountId);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", a.balance);
        wallet.addProperty("points", a.points);
        JsonObject param = new JsonObject();
        param.addProperty("resource_type", "device");
        param.addProperty("order_type", replacement != null ? "replace" : "buy");
        param.addProperty("product_type", "device");
        param.addProperty("count", replacement != null ? 1 : Integer.parseInt(parts[0]));
        param.addProperty("unit", replacement != null ? "" : "day");
        param.addProperty("gift_day", 0);
        JsonObject d = new JsonObject();
        if (replacement != null) {
            d.addProperty("replace_config", replacement[4]);
            d.addProperty("replace_network", replacement[5]);
        } else {
            d.addProperty("config_name", productName(amountId));
        }
        d.add("client_wallet_info", wallet);
        d.addProperty("amount_id_ttl", 900);
        d.add("amount_param", param);
        d.addProperty("total_amount", money(p));
        d.addProperty("total_amount_discount", money(p));
        d.addProperty("diff_amount", p.subtract(a.balance).max(BigDecimal.ZERO.setScale(2)));
        return BackendStub.ok(d);
    }

    /** Pay methods as the app reads them (name, channel), each with one support entry whose image is under this key. */
    private static JsonArray payMethods(String imageKey, String[]... names) {
        JsonArray methods = new JsonArray();
        for (String[] m : names) {
            JsonObject support = new JsonObject();
            support.addProperty("support_key", m[1]);
            support.addProperty(imageKey, "");
            JsonArray supports = new JsonArray();
            supports.add(support);
            JsonObject method = new JsonObject();
            method.addProperty("method", m[0]);
            method.addProperty("pay_channel", m[1]);
            method.add("support", supports);
            methods.add(method);
        }
        return methods;
    }

    private JsonObject countryList() {
        JsonArray methods = payMethods("icon", new String[]{"Wallet", "wallet"}, new String[]{"Google Play", "google_play"});
        JsonObject country = new JsonObject();
        country.addProperty("country_code", "US");
        country.addProperty("country_name", "United States");
        country.add("payment_method", methods);
        JsonArray list = new JsonArray();
        list.add(country);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private JsonObject commodityClause(BackendStub.Req r) {
        String amountId = r.str("amount_id");
        if (price(amountId) == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown amount", null);
        JsonArray content = new JsonArray();
        content.add(parts(amountId) == null ? "The device moves to the new model and room, and keeps its time."
                : "The cloud phone runs for " + parts(amountId)[0] + " days from payment.");
        content.add("Payments are not refunded once the device is allocated.");
        JsonObject d = new JsonObject();
        d.add("content", content);
        return BackendStub.ok(d);
    }

    private JsonObject webPayLink() {
        JsonObject batch = new JsonObject();
        batch.addProperty("str", "Buy in bulk on the website");
        batch.addProperty("url", stub.siteUrl() + "pay/batch");
        JsonObject page = new JsonObject();
        page.addProperty("str", "Pay on the website");
        page.addProperty("url", stub.siteUrl() + "pay");
        JsonObject d = new JsonObject();
        d.add("buy_batch", batch);
        d.add("buy_page", page);
        return d;
    }

    /**
     * The price of a period (period_time days): a renewal's amount id ("A" and the days) is kept with
     * the device of its resource_param; a purchase's names the config and region of its resource_param.
     */
    private JsonObject quote(BackendStub.Req r, BackendStub.Account a) {
        int days = r.num("period_time", 0);
        JsonObject p = resourceParam(r);
        boolean renewal = "renew".equals(r.str("order_type"));
        String amountId = "A" + days + (renewal || !p.has("config_id") || !p.has("network_id") ? ""
                : "/" + p.get("config_id").getAsString() + "/" + p.get("network_id").getAsString());
        String[] parts = parts(amountId);
        if (parts == null || parts.length != (renewal ? 1 : 3)) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown package", null);
        if (renewal) {
            JsonElement serviceId = p.get("service_id");
            if (serviceId == null || device(a, serviceId.getAsString()) == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such device", null);
            renewals.put(a.clientId + "/" + amountId, serviceId.getAsString());
        }
        JsonObject d = new JsonObject();
        d.addProperty("amount_id", amountId);
        String total = money(price(amountId));
        d.addProperty("total_amount", total);
        d.addProperty("total_amount_discount", total);
        d.addProperty("exchange_rate_price", total);
        return BackendStub.ok(d);
    }

    /** Why the account cannot pay for this amount id (unknown, not quoted, or its device gone), or null. */
    private String refusal(BackendStub.Account a, String amountId) {
        String[] replacement = stub.deviceManagement.replacement(amountId);
        if (replacement != null) return device(a, replacement[0]) == null ? "no such device" : null;
        if (amountId != null && amountId.startsWith("R")) return null;
        String[] p = parts(amountId);
        if (p == null) return "unknown amount";
        if (p.length == 3) return null;
        String renewed = renewals.get(a.clientId + "/" + amountId);
        return renewed == null ? "this amount was not quoted" : device(a, renewed) == null ? "no such device" : null;
    }

    /** Gives the account what a paid order's amount id buys: the replacement, the top-up, the renewal or the device. */
    private void give(BackendStub.Account a, BackendStub.Order o) {
        String[] replacement = stub.deviceManagement.replacement(o.amountId);
        String[] p = parts(o.amountId);
        synchronized (a) {
            if (replacement != null) {
                o.orderType = "replace";
                stub.deviceManagement.replaceWith(device(a, replacement[0]), o.amountId);
            } else if (o.amountId.startsWith("R")) {
                a.balance = a.balance.add(o.amount);
            } else if (p.length == 1) {
                o.orderType = "renew";
                BackendStub.Device renewed = device(a, renewals.remove(a.clientId + "/" + o.amountId));
                renewed.expireAt = Math.max(renewed.expireAt, System.currentTimeMillis()) + Integer.parseInt(p[0]) * 86400000L;
            } else {
                stub.grantDevice(a, row(CONFIGS, p[1])[1], row(NETWORKS, p[2])[1], "buy", Integer.parseInt(p[0]) * 86400L);
            }
        }
    }

    private JsonObject walletPay(BackendStub.Req r, BackendStub.Account a) {
        if (a.visitor) return BackendStub.envelope(BackendStub.BAD_REQUEST, "please sign in to buy", null);
        String amountId = r.str("amount_id");
        BigDecimal p = price(amountId);
        if (p == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown amount", null);
        String refusal = refusal(a, amountId);
        if (refusal != null) return BackendStub.envelope(BackendStub.BAD_REQUEST, refusal, null);
        synchronized (a) {
            if (a.balance.compareTo(p) < 0) return BackendStub.envelope(INSUFFICIENT_BALANCE, "insufficient wallet balance", null);
            a.balance = a.balance.subtract(p);
        }
        BackendStub.Order o = stub.newOrder(a, WALLET, amountId, "device", p, PAID);
        give(a, o);
        return BackendStub.paymentAnswer(o, "");
    }

    /** The order's progress: paid orders are done (the device allocated), unpaid ones wait. */
    private JsonObject orderStatus(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Order o = stub.orders.get(String.valueOf(r.str("order_id")));
        if (o == null || o.clientId != a.clientId) return BackendStub.envelope(ORDER_NOT_FOUND, "no such order", null);
        boolean paid = o.status == PAID;
        JsonObject title = new JsonObject();
        title.addProperty("status", paid ? 1 : 0);
        title.addProperty("success", "Payment successful");
        title.addProperty("wait", "Waiting for payment");
        title.addProperty("close", "Order closed");
        JsonArray process = new JsonArray();
        String[][] steps = {{"Order placed", o.createTime}, {"Paid", paid ? money(o.amount) : ""},
                {"Device allocated", paid ? "Your cloud phone is ready" : ""}};
        for (int i = 0; i < steps.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("title", steps[i][0]);
            s.addProperty("content", steps[i][1]);
            s.addProperty("finish", i == 0 || paid ? 1 : 0);
            process.add(s);
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("allocate_success", "Your cloud phone is ready");
        tips.addProperty("device_allocating", "Your cloud phone is being allocated");
        tips.addProperty("renew_success", "Renewal successful");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", o.orderId);
        d.addProperty("pay_channel", o.payChannel);
        d.addProperty("product_id", o.amountId);
        d.addProperty("resource_type", o.resourceType);
        d.addProperty("device_allocate_status", paid ? 1 : 0);
        d.add("service_ids", new JsonArray());
        d.add("title", title);
        d.add("process", process);
        d.add("simple_tips", tips);
        return BackendStub.ok(d);
    }

    /** The renewal periods of one of the account's devices (RenewalActivity's list). */
    private JsonObject renewPeriods(BackendStub.Req r, BackendStub.Account a) {
        if (device(a, r.str("service_id")) == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such device", null);
        JsonArray times = periods(r.num("subscription", 0) == 1 ? 1 : 0);
        for (JsonElement t : times) {
            t.getAsJsonObject().addProperty("sub_desc", "Renews every " + t.getAsJsonObject().get("time_str").getAsString());
        }
        JsonObject d = new JsonObject();
        d.add("list", times);
        return BackendStub.ok(d);
    }

    /** The device's last order: the stand-in keeps none per device, so there is no period to preselect. */
    private JsonObject lastOrder(BackendStub.Req r, BackendStub.Account a) {
        if (device(a, r.str("service_id")) == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such device", null);
        JsonObject d = new JsonObject();
        d.add("last_order_info", JsonNull.INSTANCE);
        return BackendStub.ok(d);
    }

    private static BackendStub.Device device(BackendStub.Account a, String serviceId) {
        synchronized (a) {
            for (BackendStub.Device d : a.devices) if (d.serviceId.equals(serviceId)) return d;
        }
        return null;
    }

    private JsonObject agreementOrder(BackendStub.Order o) {
        boolean paid = o.status == PAID;
        JsonObject j = new JsonObject();
        j.addProperty("order_num", o.orderId);
        j.addProperty("order_name", productName(o.amountId));
        j.addProperty("order_status", paid ? 1 : 0);
        j.addProperty("order_status_str", paid ? "Paid" : "Waiting for payment");
        j.addProperty("payment_mode", 0);
        j.addProperty("h5_pay_url", paid ? "" : stub.siteUrl() + "pay?order=" + o.orderId);
        return j;
    }

    private BackendStub.Order ownOrder(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Order o = stub.orders.get(String.valueOf(r.str("order_num")));
        return o == null || o.clientId != a.clientId ? null : o;
    }

    /** One agreement order with its product and amounts (AgOrderDescActivity). */
    private JsonObject agreementOrderInfo(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Order o = ownOrder(r, a);
        if (o == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such order", null);
        JsonObject info = agreementOrder(o);
        info.addProperty("create_time", o.createTime);
        info.addProperty("pay_time", o.status == PAID ? o.createTime : "");
        info.addProperty("total_amount", "$" + money(o.amount));
        info.addProperty("total_amount_discount", "$" + money(o.amount));
        info.addProperty("total_amount_diff", "$" + money(BigDecimal.ZERO));
        JsonObject product = new JsonObject();
        product.addProperty("id", 1);
        product.addProperty("name", info.get("order_name").getAsString());
        product.addProperty("type", o.resourceType);
        product.addProperty("count", "1");
        product.addProperty("total_amount", "$" + money(o.amount));
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject str = new JsonObject();
        str.addProperty("order_info", "Order information");
        str.addProperty("order_num", "Order number");
        str.addProperty("create_time", "Created");
        str.addProperty("pay_time", "Paid");
        str.addProperty("total", "Total");
        str.addProperty("pay", "Pay");
        str.addProperty("refresh", "Refresh");
        JsonObject d = new JsonObject();
        d.add("str", str);
        d.add("agreement_order_info", info);
        d.add("product_list", products);
        return BackendStub.ok(d);
    }

    /** Where an agreement order's text is downloaded from, and the name to save it under (AgInfoPresenter). */
    private JsonObject agreementExport(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Order o = ownOrder(r, a);
        if (o == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such order", null);
        JsonObject d = new JsonObject();
        d.addProperty("download_url", stub.siteUrl() + "agreement/" + o.orderId + ".txt");
        d.addProperty("file_name", "agreement-" + o.orderId + ".txt");
        return BackendStub.ok(d);
    }

    /** The account's agreement orders; only those waiting for payment if unpaidOnly. */
    List<BackendStub.Order> agreementOrders(BackendStub.Account a, boolean unpaidOnly) {
        List<BackendStub.Order> list = new ArrayList<>();
        for (String id : agreementOrders) {
            BackendStub.Order o = stub.orders.get(id);
            if (o != null && o.clientId == a.clientId && (!unpaidOnly || o.status != PAID)) list.add(o);
        }
        return list;
    }

    /** One page (page and limit) of the agreement order list's tab: "unpaid" or, for any other tab, all. */
    private JsonObject agreementOrderPage(BackendStub.Req r, BackendStub.Account a) {
        return BackendStub.orderPage(r, agreementOrders(a, "unpaid".equals(r.str("tab"))), this::agreementOrder);
    }

    /** How a waiting order is paid: its amount id, and the store channel if it has one (else it is paid on its web page); a paid one is refused. */
    private JsonObject checkPayment(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Order o = ownOrder(r, a);
        if (o == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such order", null);
        if (o.status == PAID) return BackendStub.envelope(BackendStub.BAD_REQUEST, "this order is already paid", null);
        JsonObject d = new JsonObject();
        d.addProperty("amount_id", o.amountId);
        boolean store = "google_play".equals(o.payChannel) || "free_test".equals(o.payChannel);
        d.addProperty("pay_channel", store ? o.payChannel : "");
        return BackendStub.ok(d);
    }

    /** Books a sold-out region (appointmentRecord); the region then carries the appointment id. */
    private JsonObject book(BackendStub.Req r, BackendStub.Account a) {
        JsonObject p = r.body.has("resource_param") && r.body.get("resource_param").isJsonObject()
                ? r.body.getAsJsonObject("resource_param") : new JsonObject();
        if (!p.has("config_id") || !p.has("network_id")) return BackendStub.envelope(BackendStub.BAD_REQUEST, "no region given", null);
        String key = a.clientId + "/" + p.get("config_id").getAsString() + "/" + p.get("network_id").getAsString();
        boolean first = !appointments.containsKey(key);
        String id = appointments.computeIfAbsent(key, k -> "AP" + System.nanoTime());
        JsonObject d = new JsonObject();
        d.addProperty("appointment_id", id);
        d.addProperty("first_appointment", first ? 1 : 0);
        return BackendStub.ok(d);
    }

    private JsonObject cancelBooking(BackendStub.Req r, BackendStub.Account a) {
        String id = String.valueOf(r.str("appointment_id"));
        boolean removed = appointments.entrySet().removeIf(e -> e.getKey().startsWith(a.clientId + "/") && e.getValue().equals(id));
        return removed ? BackendStub.ok(null) : BackendStub.envelope(ORDER_NOT_FOUND, "no such appointment", null);
    }

    /**
     * The ways a wallet top-up is paid: the store, or a card on the site's pay page (not the wallet
     * itself); the wallet screen's list (tiers true) has each with the {@link #TIERS}, priced by amount.
     */
    private static JsonObject rechargeMethods(boolean tiers) {
        JsonArray methods = payMethods("logo", new String[]{"Google Play", "google_play"}, new String[]{"Card (web page)", "web"});
        for (JsonElement m : tiers ? methods : new JsonArray()) {
            JsonArray prices = new JsonArray();
            for (int tier : TIERS) {
                JsonObject t = new JsonObject();
                t.addProperty("price_id", String.valueOf(tier));
                t.addProperty("temp_id", "T" + tier);
                t.addProperty("price", tier);
                prices.add(t);
            }
            m.getAsJsonObject().add("price_list", prices);
        }
        JsonObject d = new JsonObject();
        d.add("list", methods);
        return d;
    }

    /** An instant recharge's price: a top-up of the amount asked (resource_param.price_id), as amount id "R" and the amount. */
    private static JsonObject rechargeQuote(BackendStub.Req r) {
        JsonObject p = resourceParam(r);
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("price_id").getAsString()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BackendStub.envelope(BackendStub.BAD_REQUEST, "no amount to recharge", null);
        }
        if (amount.signum() <= 0) return BackendStub.envelope(BackendStub.BAD_REQUEST, "no amount to recharge", null);
        JsonObject d = new JsonObject();
        d.addProperty("amount_id", "R" + money(amount));
        d.addProperty("total_amount", money(amount));
        d.addProperty("total_amount_discount", money(amount));
        d.addProperty("exchange_rate_price", money(amount));
        return BackendStub.ok(d);
    }

    /** A recharge order paid outside the wallet: it waits for payment on the site's pay page (the stand-in never marks it paid). */
    private JsonObject rechargeOrder(BackendStub.Req r, BackendStub.Account a) {
        if (a.visitor) return BackendStub.envelope(BackendStub.BAD_REQUEST, "please sign in to recharge", null);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount_id").substring(1)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown amount", null);
        }
        BackendStub.Order o = stub.newOrder(a, r.str("pay_channel"), r.str("amount_id"), "wallet_recharge", amount, 0);
        return BackendStub.paymentAnswer(o, "google_play".equals(o.payChannel) ? "" : stub.siteUrl() + "pay?order=" + o.orderId);
    }

    private static JsonObject resourceParam(BackendStub.Req r) {
        return r.body.has("resource_param") && r.body.get("resource_param").isJsonObject()
                ? r.body.getAsJsonObject("resource_param") : new JsonObject();
    }

    private static boolean usesPoints(BackendStub.Req r) {
        JsonObject p = resourceParam(r);
        return p.has("use_points") && p.get("use_points").getAsInt() == 1;
    }

    /** The periods a device can be extended by for diamonds (renewPeriodTimeByPoints); a free trial device cannot. */
    private JsonObject pointOptions(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Device device = device(a, String.valueOf(r.str("service_id")));
        if (device == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such device", null);
        if ("trial".equals(device.payMode)) {
            return BackendStub.envelope(BackendStub.BAD_REQUEST, "A free trial device cannot be extended with diamonds", null);
        }
        JsonArray list = new JsonArray();
        for (int days : DAYS) {
            JsonObject t = new JsonObject();
            t.addProperty("period_time", days);
            t.addProperty("unit", "day");
            t.addProperty("points", days * POINTS_PER_DAY);
            t.addProperty("time_str", days + (days == 1 ? " day" : " days"));
            list.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendStub.ok(d);
    }

    /** The diamond price of extending a device (use_points 1): amount id "D", the days, "/" and the device. */
    private JsonObject pointsQuote(BackendStub.Req r, BackendStub.Account a) {
        String serviceId = resourceParam(r).has("service_id") ? resourceParam(r).get("service_id").getAsString() : "";
        int days = r.num("period_time", 0);
        if (device(a, serviceId) == null) return BackendStub.envelope(ORDER_NOT_FOUND, "no such device", null);
        if (!"day".equals(r.str("unit")) || days <= 0) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown period", null);
        JsonObject d = new JsonObject();
        d.addProperty("amount_id", "D" + days + "/" + serviceId);
        d.addProperty("total_amount", String.valueOf(days * POINTS_PER_DAY));
        d.addProperty("total_amount_discount", String.valueOf(days * POINTS_PER_DAY));
        d.addProperty("exchange_rate_price", "0");
        return BackendStub.ok(d);
    }

    /** Pays a diamond quote: the diamonds are taken and the device runs the days longer; too few diamonds are refused. */
    private JsonObject exchange(BackendStub.Req r, BackendStub.Account a) {
        String amountId = String.valueOf(r.str("amount_id"));
        int slash = amountId.indexOf('/');
        int days;
        try {
            days = amountId.startsWith("D") && slash > 1 ? Integer.parseInt(amountId.substring(1, slash)) : -1;
        } catch (NumberFormatException e) {
            days = -1;
        }
        BackendStub.Device device = days > 0 ? device(a, amountId.substring(slash + 1)) : null;
        if (device == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown amount", null);
        long cost = (long) days * POINTS_PER_DAY;
        synchronized (a) {
            if (a.points < cost) return BackendStub.envelope(INSUFFICIENT_POINTS, "Not enough diamonds", null);
            a.points -= cost;
            device.expireAt = Math.max(device.expireAt, System.currentTimeMillis()) + days * 86400000L;
        }
        BackendStub.Order o = stub.newOrder(a, EXCHANGE, amountId, "cloudphone", BigDecimal.ZERO.setScale(2), PAID);
        return BackendStub.paymentAnswer(o, "");
    }
}
