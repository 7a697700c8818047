// Stand-in for the app's backend server, me-tab part: the order list's texts and pages, and cancelling unpaid orders.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints of the me tab's screens, on the orders of {@link BackendStub}. The order list has
 * two tabs, "all" and "unpaid" (status 0), paged by page and limit; the cancel list answers the
 * unpaid orders a cancel is about to name, and a cancel removes the account's unpaid orders it names
 * (check 1 only counts them). {@link #route} returns null for paths it does
 * not serve.
 */
final class MeRoutes {
    private final BackendStub stub;

    MeRoutes(BackendStub stub) {
        this.stub = stub;
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/order/init": return BackendStub.ok(orderTexts());
            case "apiv1/order/orderRecordList": return BackendStub.ok(orderPage(r, a));
            case "apiv1/order/cancelOrderList": return BackendStub.ok(cancelList(r, a));
            case "apiv1/order/cancelOrder": return cancel(r, a);
            default: return null;
        }
    }

    private static JsonObject map(String... pairs) {
        JsonObject m = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) m.addProperty(pairs[i], pairs[i + 1]);
        return m;
    }

    private static JsonObject orderTexts() {
        JsonObject d = map("order_record", "Order record", "order_id", "Order ID", "product_name", "Product",
                "create_time", "Created", "order_amount", "Amount", "pay_channel", "Payment method",
                "order_status", "Status", "view_more", "View more", "close_detail", "Close");
        d.add("tab", map("all", "All", "unpaid", "Unpaid"));
        d.add("order_status_str", map("0", "Unpaid", "1", "Paid", "2", "Cancelled"));
        d.add("pay_channel_str", map("wallet", "Wallet", "google_play", "Google Play"));
        return d;
    }

    private List<BackendStub.Order> orders(BackendStub.Account a, boolean unpaidOnly) {
        List<BackendStub.Order> list = new ArrayList<>();
        for (BackendStub.Order o : stub.orders.values()) {
            if (o.clientId == a.clientId && (!unpaidOnly || o.status == 0)) list.add(o);
        }
        return list;
    }

    private JsonObject orderPage(BackendStub.Req r, BackendStub.Account a) {
        return BackendStub.orderPage(r, orders(a, "unpaid".equals(r.str("tab"))), o -> {
            JsonObject j = map("order_id", o.orderId, "order_title", "cloud_phone", "product_name", stub.purchase.productName(o.amountId),
                    "pay_channel", o.payChannel, "create_time", o.createTime, "order_type", o.orderType);
            j.addProperty("order_status", o.status);
            j.addProperty("order_amount", o.amount);
            j.add("payment_info", map("product_id", o.amountId));
            return j;
        });
    }

    /** The account's unpaid orders that order_ids names (all of them without it), with their names and kinds, to confirm a cancel. */
    private JsonObject cancelList(BackendStub.Req r, BackendStub.Account a) {
        JsonElement ids = r.body.get("order_ids");
        List<BackendStub.Order> asked = orders(a, true);
        if (ids != null && ids.isJsonArray()) asked.removeIf(o -> !ids.getAsJsonArray().contains(new JsonPrimitive(o.orderId)));
        JsonObject d = BackendStub.orderPage(r, asked, o -> map("order_id", o.orderId, "str1", stub.purchase.productName(o.amountId),
                "str2", o.orderType, "create_time", o.createTime));
        d.addProperty("total_points", 0);
        return d;
    }

    private JsonObject cancel(BackendStub.Req r, BackendStub.Account a) {
        JsonElement ids = r.body.get("order_ids");
        int success = 0, fail = 0;
        boolean onlyCount = r.num("check", 0) == 1;
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            BackendStub.Order o = stub.orders.get(id.getAsString());
            if (o == null || o.clientId != a.clientId || o.status != 0) {
                fail++;
            } else {
                success++;
                if (!onlyCount) stub.orders.remove(o.orderId);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", success);
        d.addProperty("fail", fail);
        d.addProperty("total_points", 0);
        return BackendStub.ok(d);
    }
}
