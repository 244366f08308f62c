/*
 * Part of the server stand-in (see StandInServer): the mall: goods, categories, cart, checkout, addresses and orders.
 * Seed: data.json's "mall" key: categories, goods (prices in fen, inventory; is_shelves "1" listed),
 * pay_types (show_type is the order's paytype and the pay answer's url_type), areas (provinces,
 * cities, areas), users (accounts added for these jobs), and each user's addresses, carts and orders.
 * A cart row is (usid, goods_id, num); an order keeps its goods and counts, the address as it was,
 * pay_status "-1" unpaid / "1" paid, is_dispatching "1" to ship / "2" shipped, dispatching_status
 * "-1" open / "1" received. Its amount is the sum of price times count. Paying answers a pay link
 * (no money moves here); an order stays unpaid until the payment side marks it paid.
 * A page past the end is an empty list; an empty first page answers the list's "no data" message.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Mall {
    static void register(StandInServer s) {
        JsonObject m = s.data.getAsJsonObject("mall");
        for (JsonElement user : m.getAsJsonArray("users")) {
            if (s.user("id", str(user.getAsJsonObject(), "id")) == null) {
                s.users().add(user.deepCopy());
            }
        }

        // Goods: category_id ("" all), filter (a word in the name or description), p, psize.
        s.endpoints.put("mallgoods/GetGoodsList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("goods")) {
                JsonObject good = e.getAsJsonObject();
                if ("1".equals(str(good, "is_shelves"))
                        && (r.get("category_id").isEmpty() || r.get("category_id").equals(str(good, "category_id")))
                        && (r.get("filter").isEmpty() || str(good, "good_name").contains(r.get("filter"))
                                || str(good, "desc").contains(r.get("filter")))) {
                    rows.add(goodRow(good));
                }
            }
            return page(rows, r.get("p"), r.get("psize"), "暂无商品");
        });
        s.endpoints.put("mallgoods/GetGoodsCategory", r -> StandInServer.ok(m.getAsJsonArray("categories").deepCopy()));

        // Cart: the user's rows with the goods' fields, cart_id and num.
        s.endpoints.put("mallgoodscart/GetGoodsCartList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cart : own(m, "carts", r.get("usid"))) {
                JsonObject row = goodRow(good(m, str(cart, "goods_id")));
                row.addProperty("cart_id", str(cart, "cart_id"));
                row.addProperty("num", str(cart, "num"));
                rows.add(row);
            }
            return page(rows, r.get("p"), r.get("psize"), "购物车还没有商品");
        });
        // Adds psize of the goods in category_id (the screens send the goods id there).
        s.endpoints.put("mallgoodscart/AddGoodsCart", r -> {
            JsonObject good = good(m, r.get("category_id"));
            int count = count(r.get("psize"));
            if (s.user("id", r.get("usid")) == null) {
                return StandInServer.fail("请先登录");
            }
            if (good == null || !"1".equals(str(good, "is_shelves"))) {
                return StandInServer.fail("商品已下架");
            }
            if (count <= 0) {
                return StandInServer.fail("数量不正确");
            }
            JsonObject cart = null;
            for (JsonObject row : own(m, "carts", r.get("usid"))) {
                if (str(row, "goods_id").equals(str(good, "goods_id"))) {
                    cart = row;
                }
            }
            int total = count + (cart == null ? 0 : count(str(cart, "num")));
            if (total > count(str(good, "inventory"))) {
                return StandInServer.fail("库存不足");
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("cart_id", String.valueOf(nextId(m, "carts", "cart_id")));
                cart.addProperty("usid", r.get("usid"));
                cart.addProperty("goods_id", str(good, "goods_id"));
                m.getAsJsonArray("carts").add(cart);
            }
            cart.addProperty("num", String.valueOf(total));
            return StandInServer.result(StandInServer.OK, "已加入购物车");
        });
        // Takes psize off the count of cart row p; a row that reaches 0 is removed.
        s.endpoints.put("mallgoodscart/ReduceGoodsCart", r -> {
            JsonObject cart = find(m, "carts", "cart_id", r.get("p"), r.get("usid"));
            int count = count(r.get("psize"));
            if (cart == null) {
                return StandInServer.fail("购物车里没有这件商品");
            }
            if (count <= 0) {
                return StandInServer.fail("数量不正确");
            }
            int left = count(str(cart, "num")) - count;
            if (left <= 0) {
                m.getAsJsonArray("carts").remove(cart);
            } else {
                cart.addProperty("num", String.valueOf(left));
            }
            return StandInServer.ok(null);
        });
        // The cart row's id comes in orderid.
        s.endpoints.put("mallgoodscart/DelGoodsCart", r -> {
            JsonObject cart = find(m, "carts", "cart_id", r.get("orderid"), r.get("usid"));
            if (cart == null) {
                return StandInServer.fail("购物车里没有这件商品");
            }
            m.getAsJsonArray("carts").remove(cart);
            return StandInServer.result(StandInServer.OK, "删除成功");
        });

        // Checkout: pay types (type = user id), the cart's rows (num = the cart ids joined by ","), one good.
        s.endpoints.put("mallgoodsorder/ApiPayTypeList", r -> {
            if (s.user("id", r.get("type")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("pay_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                type.addProperty("img", StandInServer.url(str(type, "img")));
                type.addProperty("imgs", StandInServer.url(str(type, "imgs")));
                list.add(type);
            }
            return StandInServer.ok(list);
        });
        s.endpoints.put("mallgoodsorder/GoodsCartBuy", r -> {
            List<JsonObject> carts = new ArrayList<>();
            for (String id : r.get("num").split(",")) {
                JsonObject cart = find(m, "carts", "cart_id", id.trim(), r.get("usid"));
                if (cart == null) {
                    return StandInServer.fail("购物车里没有这件商品，请刷新购物车");
                }
                carts.add(cart);
            }
            JsonArray goods = new JsonArray();
            for (JsonObject cart : carts) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", str(cart, "goods_id"));
                item.addProperty("num", str(cart, "num"));
                goods.add(item);
            }
            JsonObject answer = order(s, m, r, goods);
            if (answer.getAsJsonObject("result").get("code").getAsInt() == StandInServer.OK) {
                for (JsonObject cart : carts) {
                    m.getAsJsonArray("carts").remove(cart);
                }
            }
            return answer;
        });
        s.endpoints.put("mallgoodsorder/GoodsGoodsBuy", r -> {
            JsonArray goods = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", r.get("goods_id"));
            item.addProperty("num", r.get("num"));
            goods.add(item);
            return order(s, m, r, goods);
        });

        // Orders: filtered by pay_status, is_dispatching, dispatching_status when given; newest first.
        s.endpoints.put("mallgoodsorder/GetOrderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : own(m, "orders", r.get("usid"))) {
                if (matches(order, r, "pay_status") && matches(order, r, "is_dispatching")
                        && matches(order, r, "dispatching_status")) {
                    rows.add(orderRow(m, order));
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "addtime")), Long.parseLong(str(a, "addtime"))));
            return page(rows, r.get("p"), r.get("psize"), "暂无订单");
        });
        s.endpoints.put("mallgoodsorder/DelOrder", r -> {
            JsonObject order = find(m, "orders", "orderid", r.get("orderid"), r.get("usid"));
            if (order == null) {
                return StandInServer.fail("订单不存在");
            }
            if ("1".equals(str(order, "pay_status")) && !"1".equals(str(order, "dispatching_status"))) {
                return StandInServer.fail("订单未完成，不能删除");
            }
            m.getAsJsonArray("orders").remove(order);
            return StandInServer.result(StandInServer.OK, "删除成功");
        });
        s.endpoints.put("mallgoodsorder/ConfirmReceipt", r -> {
            JsonObject order = find(m, "orders", "orderid", r.get("orderid"), r.get("usid"));
            if (order == null) {
                return StandInServer.fail("订单不存在");
            }
            if (!"1".equals(str(order, "pay_status"))) {
                return StandInServer.fail("订单未付款");
            }
            if (!"2".equals(str(order, "is_dispatching"))) {
                return StandInServer.fail("商家尚未发货");
            }
            if ("1".equals(str(order, "dispatching_status"))) {
                return StandInServer.fail("订单已收货");
            }
            order.addProperty("dispatching_status", "1");
            return StandInServer.result(StandInServer.OK, "收货成功");
        });
        s.endpoints.put("mallgoodsorder/GoodsOrderBuy", r -> {
            JsonObject order = find(m, "orders", "orderid", r.get("orderid"), r.get("usid"));
            if (order == null) {
                return StandInServer.fail("订单不存在");
            }
            if (!"-1".equals(str(order, "pay_status"))) {
                return StandInServer.fail("订单已付款");
            }
            return StandInServer.ok(payUrl(order));
        });

        // Addresses: the default one first.
        s.endpoints.put("malluser/GetAddressList", r -> {
            if (s.user("id", r.get("usid")) == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject address : own(m, "addresses", r.get("usid"))) {
                JsonObject row = address.deepCopy();
                row.remove("usid");
                if ("1".equals(str(address, "is_default"))) {
                    JsonArray first = new JsonArray();
                    first.add(row);
                    first.addAll(list);
                    list = first;
                } else {
                    list.add(row);
                }
            }
            return StandInServer.ok(list);
        });
        // Adds an address, or changes the one in address_id; is_default "1" makes it the default.
        s.endpoints.put("malluser/ReceivesAddress", r -> {
            if (s.user("id", r.get("usid")) == null) {
                return StandInServer.fail("请先登录");
            }
            if (r.get("name").isEmpty()) {
                return StandInServer.fail("请填写收货人姓名");
            }
            if (!r.get("mobile").matches("1\\d{10}")) {
                return StandInServer.fail("请填写正确的手机号");
            }
            for (String place : new String[] {"province_name", "city_name", "area_name"}) {
                if (r.get(place).isEmpty() || r.get(place).startsWith("请选择")) {
                    return StandInServer.fail("请选择所在地区");
                }
            }
            if (r.get("address").isEmpty()) {
                return StandInServer.fail("请填写详细地址");
            }
            List<JsonObject> mine = own(m, "addresses", r.get("usid"));
            JsonObject address;
            if (r.get("address_id").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", String.valueOf(nextId(m, "addresses", "id")));
                address.addProperty("usid", r.get("usid"));
                address.addProperty("is_default", mine.isEmpty() ? "1" : "0");
                m.getAsJsonArray("addresses").add(address);
            } else {
                address = find(m, "addresses", "id", r.get("address_id"), r.get("usid"));
                if (address == null) {
                    return StandInServer.fail("地址不存在");
                }
            }
            for (String field : new String[] {"name", "mobile", "province_name", "city_name", "area_name", "address"}) {
                address.addProperty(field, r.get(field));
            }
            if ("1".equals(r.get("is_default"))) {
                makeDefault(m, address);
            }
            JsonObject data = new JsonObject();
            data.addProperty("address_id", str(address, "id"));
            JsonObject answer = StandInServer.result(StandInServer.OK, "保存成功");
            answer.add("data", data);
            return answer;
        });
        // The address id comes in category_id.
        s.endpoints.put("malluser/SetAddressDefault", r -> {
            JsonObject address = find(m, "addresses", "id", r.get("category_id"), r.get("usid"));
            if (address == null) {
                return StandInServer.fail("地址不存在");
            }
            makeDefault(m, address);
            return StandInServer.ok(null);
        });
        s.endpoints.put("malluser/DelAddress", r -> {
            JsonObject address = find(m, "addresses", "id", r.get("address_id"), r.get("usid"));
            if (address == null) {
                return StandInServer.fail("地址不存在");
            }
            m.getAsJsonArray("addresses").remove(address);
            List<JsonObject> left = own(m, "addresses", r.get("usid"));
            if ("1".equals(str(address, "is_default")) && !left.isEmpty()) {
                makeDefault(m, left.get(0));
            }
            return StandInServer.ok(null);
        });
        s.endpoints.put("malluser/getArea", r -> StandInServer.ok(m.getAsJsonArray("areas").deepCopy()));
    }

    /** Makes an order of goods (goods_id, num) for the user, the address and paytype of the request. */
    static JsonObject order(StandInServer s, JsonObject m, StandInServer.Request r, JsonArray goods) {
        if (s.user("id", r.get("usid")) == null) {
            return StandInServer.fail("请先登录");
        }
        JsonObject address = find(m, "addresses", "id", r.get("address_id"), r.get("usid"));
        if (address == null) {
            return StandInServer.fail("请选择收货地址");
        }
        JsonObject payType = null;
        for (JsonElement e : m.getAsJsonArray("pay_types")) {
            if (str(e.getAsJsonObject(), "show_type").equals(r.get("paytype"))) {
                payType = e.getAsJsonObject();
            }
        }
        if (payType == null) {
            return StandInServer.fail("请选择支付方式");
        }
        for (JsonElement e : goods) {
            JsonObject good = good(m, str(e.getAsJsonObject(), "goods_id"));
            int num = count(str(e.getAsJsonObject(), "num"));
            if (good == null || !"1".equals(str(good, "is_shelves"))) {
                return StandInServer.fail("商品已下架");
            }
            if (num <= 0) {
                return StandInServer.fail("数量不正确");
            }
            if (num > count(str(good, "inventory"))) {
                return StandInServer.fail(str(good, "good_name") + " 库存不足");
            }
        }
        for (JsonElement e : goods) {
            JsonObject good = good(m, str(e.getAsJsonObject(), "goods_id"));
            int num = count(str(e.getAsJsonObject(), "num"));
            good.addProperty("inventory", String.valueOf(count(str(good, "inventory")) - num));
            good.addProperty("sales", String.valueOf(count(str(good, "sales")) + num));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "M" + new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date()) + s.digits(3));
        order.addProperty("usid", r.get("usid"));
        order.addProperty("pay_status", "-1");
        order.addProperty("is_dispatching", "1");
        order.addProperty("dispatching_status", "-1");
        order.addProperty("paytype", r.get("paytype"));
        order.addProperty("addtime", System.currentTimeMillis() / 1000);
        order.addProperty("recipients", str(address, "name"));
        order.addProperty("mobile", str(address, "mobile"));
        order.addProperty("address", str(address, "province_name") + str(address, "city_name")
                + str(address, "area_name") + str(address, "address"));
        order.addProperty("remark", r.get("remark"));
        order.add("goods", goods);
        m.getAsJsonArray("orders").add(order);
        return StandInServer.ok(payUrl(order));
    }

    /** The pay answer of an unpaid order: its pay type's url_type and the link to pay it. */
    static JsonObject payUrl(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("url_type", str(order, "paytype"));
        data.addProperty("payurl", StandInServer.url("mall/pay/" + str(order, "orderid")));
        return data;
    }

    static JsonObject orderRow(JsonObject m, JsonObject order) {
        JsonObject row = new JsonObject();
        for (String f : new String[] {"orderid", "pay_status", "is_dispatching", "dispatching_status", "addtime",
                "recipients", "mobile", "address"}) {
            row.addProperty(f, str(order, f));
        }
        long amount = 0;
        JsonArray info = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject good = goodRow(good(m, str(e.getAsJsonObject(), "goods_id")));
            good.addProperty("num", str(e.getAsJsonObject(), "num"));
            good.addProperty("logistics_url", StandInServer.url("mall/logistics/" + str(order, "orderid")));
            amount += Long.parseLong(str(good, "price_new")) * count(str(good, "num"));
            info.add(good);
        }
        row.addProperty("amount", String.valueOf(amount));
        row.add("goods_info", info);
        return row;
    }

    /** A good as the lists show it: its fields, with absolute image and page links. */
    static JsonObject goodRow(JsonObject good) {
        JsonObject row = good.deepCopy();
        row.remove("category_id");
        row.addProperty("sid", str(good, "goods_id"));
        for (String link : new String[] {"shop_image", "show_url", "share_url"}) {
            row.addProperty(link, StandInServer.url(str(good, link)));
        }
        return row;
    }

    static JsonObject good(JsonObject m, String id) {
        for (JsonElement e : m.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goods_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's records in the list, in the order they were added. */
    static List<JsonObject> own(JsonObject m, String list, String usid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray(list)) {
            if (!usid.isEmpty() && str(e.getAsJsonObject(), "usid").equals(usid)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The user's record whose field is value, or null. */
    static JsonObject find(JsonObject m, String list, String field, String value, String usid) {
        for (JsonObject row : own(m, list, usid)) {
            if (str(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static void makeDefault(JsonObject m, JsonObject address) {
        for (JsonObject row : own(m, "addresses", str(address, "usid"))) {
            row.addProperty("is_default", row == address ? "1" : "0");
        }
    }

    static int nextId(JsonObject m, String list, String field) {
        int max = 0;
        for (JsonElement e : m.getAsJsonArray(list)) {
            max = Math.max(max, count(str(e.getAsJsonObject(), field)));
        }
        return max + 1;
    }

    static boolean matches(JsonObject order, StandInServer.Request r, String field) {
        return r.get(field).isEmpty() || r.get(field).equals(str(order, field));
    }

    /** Page p of psize rows (both empty: all); an empty first page is the failure message. */
    static JsonObject page(List<JsonObject> rows, String p, String psize, String empty) {
        int page = Math.max(1, count(p));
        int size = count(psize) > 0 ? count(psize) : Math.max(1, rows.size());
        if (rows.isEmpty() && page == 1) {
            return StandInServer.fail(empty);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        return StandInServer.ok(list);
    }

    static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
