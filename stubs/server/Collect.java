/*
 * Part of the server stand-in (see StandInServer): collecting payments: channels, rates, pay QR, scan to collect, collection records.
 * Seed: data.json "collect": pay_types, channels (a rate for each level grade, a fee a payment, limits),
 * trades (the collections), users (accounts added for these jobs). An order is computed from its input: the amount, the
 * channel's rate for the user's grade and fee, what arrives (amount less fee), an order number and a
 * pay URL; it is stored unpaid (no money moves here) and shows in the collection records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class Collect {
    static void register(StandInServer s) {
        for (JsonElement user : col(s).getAsJsonArray("users")) {
            if (s.user("id", user.getAsJsonObject().get("id").getAsString()) == null) {
                s.users().add(user.deepCopy());
            }
        }
        // The login answer's level carries that level's rates (the mine tab's rate screen reads them).
        StandInServer.Endpoint login = s.endpoints.get("user/logins");
        s.endpoints.put("user/logins", r -> {
            JsonObject answer = login.answer(r);
            JsonElement data = answer.get("data");
            if (data != null && data.getAsJsonObject().has("profile")) {
                JsonObject profile = data.getAsJsonObject().getAsJsonObject("profile");
                JsonElement level = profile.get("level");
                if (level != null && level.isJsonObject()) {
                    JsonObject withRates = level.getAsJsonObject().deepCopy();
                    withRates.add("pay_type", payTypes(s, withRates.get("level").getAsString()));
                    profile.add("level", withRates);
                }
            }
            return answer;
        });
        // Pay types with their channel counts (ShoukuanActivity, ShowMoreActivity); type = user id.
        s.endpoints.put("order/getPayType", r -> {
            if (s.user("id", r.get("type")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : col(s).getAsJsonArray("pay_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                int has = channels(s, type.get("type").getAsString()).size();
                if (has > 0) {
                    type.addProperty("img", StandInServer.url(type.get("img").getAsString()));
                    type.addProperty("imgs", StandInServer.url(type.get("imgs").getAsString()));
                    type.addProperty("has", String.valueOf(has));
                    list.add(type);
                }
            }
            return StandInServer.ok(list);
        });
        // The channels of a pay type at the user's rates (paid, pay_type).
        s.endpoints.put("order/getPayList", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : channels(s, r.get("pay_type"))) {
                String rate = rate(c, user);
                JsonObject row = new JsonObject();
                row.addProperty("name", c.get("name").getAsString());
                row.addProperty("img", StandInServer.url(c.get("img").getAsString()));
                row.addProperty("rate", rate);
                row.addProperty("calc_rate", rate);
                row.addProperty("cash", c.get("cash").getAsString());
                row.addProperty("order_limit", c.get("order_limit").getAsString());
                row.addProperty("day_limit", c.get("day_limit").getAsString());
                row.addProperty("status", c.get("status").getAsString());
                row.addProperty("msg", c.get("msg").getAsString());
                row.addProperty("is_sdk", c.get("is_sdk").getAsString());
                row.addProperty("is_cert", c.get("is_cert").getAsString());
                row.addProperty("is_photo", c.get("need_photo").getAsString().equals("1") && !hasPhotos(s, user) ? "1" : "0");
                row.addProperty("url", StandInServer.url("api.php/collect/pay/" + c.get("id").getAsString()));
                list.add(row);
            }
            return StandInServer.ok(list);
        });
        // Each channel's order address (the channel list's url).
        for (JsonElement e : col(s).getAsJsonArray("channels")) {
            final JsonObject c = e.getAsJsonObject();
            s.endpoints.put("collect/pay/" + c.get("id").getAsString(), r -> order(s, c, r));
        }
        // Pay an order the user has (Zhifu_newActivity): the card-less pay page, or the QR code.
        s.endpoints.put("yeepay/SKBOrderSubmit", r -> {
            JsonObject trade = trade(s, r.get("paid"), r.get("sn"));
            if (trade == null) {
                return StandInServer.fail("订单不存在");
            }
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("data", str(trade, "payurl"));
            return answer;
        });
        s.endpoints.put("qfpay/qrcode", r -> {
            JsonObject trade = trade(s, r.get("paid"), r.get("sn"));
            if (trade == null) {
                return StandInServer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("code_url", str(trade, "payurl"));
            data.addProperty("pay_type", payTypeOf(s, trade).equals("1") ? "1" : "2");
            data.addProperty("url_type", "1");
            return StandInServer.ok(data);
        });
        // My rates: every channel at the user's grade (paid).
        s.endpoints.put("user/myGrade", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("pay_type", payTypes(s, user.get("grade").getAsString()));
            return StandInServer.ok(data);
        });
        // The levels with each level's rates (LevelActivity -> Myfeil_list_newActivity); type = user id.
        s.endpoints.putIfAbsent("user/gradeList", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            int max = 0;
            for (JsonElement e : s.data.getAsJsonArray("levels")) {
                JsonObject level = e.getAsJsonObject().deepCopy();
                String grade = level.get("level").getAsString();
                max = Math.max(max, Integer.parseInt(grade));
                level.addProperty("head_img", StandInServer.url("img/level" + grade + ".png"));
                if (!level.has("num")) {
                    level.addProperty("num", "0");
                }
                level.add("pay_type", payTypes(s, grade));
                list.add(level);
            }
            int direct = 0;
            for (JsonElement u : s.users()) {
                if (u.getAsJsonObject().get("superior").getAsString().equals(r.get("type"))) {
                    direct++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("max_level", String.valueOf(max));
            data.add("list", list);
            data.addProperty("subDirect", String.valueOf(direct));
            data.addProperty("sum", String.valueOf(direct));
            return StandInServer.ok(data);
        });
        // Collection records: the user's trades of a pay type (1 Alipay, 2 WeChat, 3 quick pay) or
        // those by the fixed code, status "2" all, "1" paid, "0" not paid.
        // A request with the statement's date or kind filters (AccountActivity) stays with the area that answers it.
        StandInServer.Endpoint statement = s.endpoints.get("trade/collectLister");
        s.endpoints.put("trade/collectLister", r -> statement != null && (r.form.containsKey("addtime") || r.form.containsKey("toid")
                || r.form.containsKey("message") || r.form.containsKey("newtype")) ? statement.answer(r) : records(s, r, r.get("pay_type"), ""));
        s.endpoints.put("trade/collectLists", r -> records(s, r, "", "1"));
        // Bills: the user's trades as type 0 mobile (quick pay), 1 Alipay, 2 WeChat (id, page).
        s.endpoints.put("orderFtf/lists", r -> {
            if (s.user("id", r.get("id")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : page(s, mine(s, r.get("id"), "", "2", ""), r.get("page"))) {
                String type = payTypeOf(s, t);
                JsonObject row = new JsonObject();
                row.addProperty("type", type.equals("1") || type.equals("2") ? type : "0");
                row.addProperty("money", t.get("money").getAsString());
                row.addProperty("addtime", t.get("addtime").getAsString());
                row.addProperty("status", t.get("status").getAsString());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StandInServer.ok(data);
        });
        // Profit share: the user's part of each paid collection of a direct member (id, page).
        s.endpoints.put("trade/splitter", r -> {
            if (s.user("id", r.get("id")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject share : page(s, splitters(s, r.get("id")), r.get("page"))) {
                list.add(share);
            }
            return StandInServer.ok(list);
        });
        // Scan a customer's pay code to collect (usid, p = amount in fen, psize = the code).
        s.endpoints.put("order/scan_qrcode", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            String code = r.get("psize");
            String wallet = code.matches("1[0-5]\\d{16}") ? "2" : code.matches("(2[5-9]|30)\\d{14,22}") ? "1" : null;
            if (wallet == null) {
                return StandInServer.fail("付款码无效，请重新扫描");
            }
            BigDecimal fen;
            try {
                fen = new BigDecimal(r.get("p"));
            } catch (NumberFormatException e) {
                fen = BigDecimal.ZERO;
            }
            JsonObject c = channel(s, "scan");
            String wrong = check(s, c, user, fen.movePointLeft(2));
            if (wrong != null) {
                return StandInServer.fail(wrong);
            }
            JsonObject trade = store(s, c, user, fen.movePointLeft(2), wallet);
            trade.addProperty("code", code);
            return StandInServer.result(StandInServer.OK, (wallet.equals("2") ? "微信" : "支付宝") + "收款" + trade.get("money").getAsString()
                    + "元，订单" + trade.get("sn").getAsString() + "等待顾客付款");
        });
    }

    static JsonObject col(StandInServer s) {
        return s.data.getAsJsonObject("collect");
    }

    static JsonObject channel(StandInServer s, String id) {
        for (JsonElement e : col(s).getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> channels(StandInServer s, String payType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : col(s).getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("pay_type").getAsString().equals(payType)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The channel's rate (percent) for the user's grade. */
    static String rate(JsonObject channel, JsonObject user) {
        return channel.getAsJsonObject("rates").get(user.get("grade").getAsString()).getAsString();
    }

    /** Every channel at the rates of a grade, as the rate lists read them. */
    static JsonArray payTypes(StandInServer s, String grade) {
        JsonArray list = new JsonArray();
        for (JsonElement e : col(s).getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("logo", StandInServer.url(c.get("img").getAsString()));
            row.addProperty("rate", c.getAsJsonObject("rates").get(grade).getAsString());
            row.addProperty("cash", c.get("cash").getAsString());
            row.addProperty("max", c.get("order_limit").getAsString());
            row.addProperty("day_max", c.get("day_limit").getAsString());
            list.add(row);
        }
        return list;
    }

    /** Real-name photos on file: the verification profile's Photo_EXIST, else the user's photo_exist, else a verified status. */
    static boolean hasPhotos(StandInServer s, JsonObject user) {
        JsonObject verify = s.data.getAsJsonObject("verify");
        String id = user.get("id").getAsString();
        if (verify != null && verify.has("profiles") && verify.getAsJsonObject("profiles").has(id)) {
            JsonElement photos = verify.getAsJsonObject("profiles").getAsJsonObject(id).get("Photo_EXIST");
            return photos != null && !photos.getAsString().isEmpty() && !photos.getAsString().equals("0");
        }
        return user.has("photo_exist") ? user.get("photo_exist").getAsString().equals("1") : user.get("status").getAsString().equals("1");
    }

    /** An order on a channel: a card payment through the plugin (ptid, type = amount) or a pay QR (paid, money). */
    static JsonObject order(StandInServer s, JsonObject c, StandInServer.Request r) {
        boolean sdk = !r.get("ptid").isEmpty();
        JsonObject user = s.user("id", sdk ? r.get("ptid") : r.get("paid"));
        if (user == null) {
            return StandInServer.fail("用户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(sdk ? r.get("type") : r.get("money"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        String wrong = check(s, c, user, money);
        if (wrong != null) {
            return StandInServer.fail(wrong);
        }
        JsonObject trade = store(s, c, user, money, c.get("pay_type").getAsString());
        if (sdk) {
            trade.addProperty("card_no", r.get("mobile"));
            JsonObject data = new JsonObject();
            data.addProperty("Amount", trade.get("money").getAsString());
            data.addProperty("MerchOrderId", trade.get("sn").getAsString());
            data.addProperty("MerchantId", "M" + c.get("id").getAsString());
            data.addProperty("OrderId", "P" + trade.get("sn").getAsString());
            data.addProperty("TradeTime", trade.get("sn").getAsString().substring(0, 14));
            data.addProperty("Version", "2.0.0");
            data.addProperty("Sign", Integer.toHexString((trade.get("sn").getAsString() + trade.get("money").getAsString()).hashCode()));
            return StandInServer.ok(data);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code_url", trade.get("payurl").getAsString());
        data.addProperty("pay_type", c.get("pay_type").getAsString().equals("1") ? "1" : "2");
        data.addProperty("url_type", "1");
        data.addProperty("pay_money", trade.get("money").getAsString());
        return StandInServer.ok(data);
    }

    /** Null when the channel takes this amount from the user today, else why not. */
    static String check(StandInServer s, JsonObject c, JsonObject user, BigDecimal money) {
        if (!c.get("status").getAsString().equals("1")) {
            return c.get("msg").getAsString();
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            return "请输入正确的金额";
        }
        if (money.compareTo(new BigDecimal(c.get("order_limit").getAsString())) > 0) {
            return "超出单笔限额" + c.get("order_limit").getAsString() + "元";
        }
        BigDecimal today = money;
        String day = day(System.currentTimeMillis() / 1000);
        for (JsonElement e : col(s).getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "user").equals(user.get("id").getAsString()) && str(t, "channel").equals(c.get("id").getAsString())
                    && day(t.get("addtime").getAsLong()).equals(day)) {
                today = today.add(new BigDecimal(t.get("money").getAsString()));
            }
        }
        if (today.compareTo(new BigDecimal(c.get("day_limit").getAsString())) > 0) {
            return "超出当日限额" + c.get("day_limit").getAsString() + "元";
        }
        return null;
    }

    /** Stores a new unpaid trade: the fee is the amount times the rate plus the channel's fee a payment. */
    static JsonObject store(StandInServer s, JsonObject c, JsonObject user, BigDecimal money, String payType) {
        String rate = rate(c, user);
        BigDecimal fee = money.multiply(new BigDecimal(rate)).movePointLeft(2).add(new BigDecimal(c.get("cash").getAsString()))
                .setScale(2, RoundingMode.HALF_UP);
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String sn = f.format(new Date(now * 1000)) + s.digits(6);
        JsonObject trade = new JsonObject();
        trade.addProperty("sn", sn);
        trade.addProperty("user", user.get("id").getAsString());
        trade.addProperty("pay_type", payType);
        trade.addProperty("is_fix_qrcode", c.has("fix_qrcode") ? "1" : "0");
        trade.addProperty("channel", c.get("id").getAsString());
        trade.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        trade.addProperty("rate", rate);
        trade.addProperty("fee", fee.toPlainString());
        trade.addProperty("addtime", now);
        trade.addProperty("status", "0");
        trade.addProperty("payurl", StandInServer.url("pay/" + sn));
        col(s).getAsJsonArray("trades").add(trade);
        return trade;
    }

    static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    static JsonObject trade(StandInServer s, String user, String sn) {
        for (JsonElement e : col(s).getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "user").equals(user) && str(t, "sn").equals(sn)) {
                return t;
            }
        }
        return null;
    }

    /** A trade's field, "" when it has none (trades other areas add may leave some out). */
    static String str(JsonObject trade, String field) {
        return trade.has(field) ? trade.get(field).getAsString() : "";
    }

    /** A trade's pay type: its channel's, or for the fixed code (a channel without one) the trade's own. */
    static String payTypeOf(StandInServer s, JsonObject trade) {
        JsonObject c = channel(s, str(trade, "channel"));
        return c != null && !c.get("pay_type").getAsString().isEmpty() ? c.get("pay_type").getAsString() : str(trade, "pay_type");
    }

    /** The user's trades, newest first, of a pay type ("" any), status ("2" any) and fixed code ("" any). */
    static List<JsonObject> mine(StandInServer s, String user, String payType, String status, String fix) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : col(s).getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "user").equals(user) && (payType.isEmpty() || payTypeOf(s, t).equals(payType))
                    && (status.isEmpty() || status.equals("2") || str(t, "status").equals(status))
                    && (fix.isEmpty() || fix.equals(str(t, "is_fix_qrcode").isEmpty() ? "0" : str(t, "is_fix_qrcode")))) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        return list;
    }

    /** One page (1-based, page_size a page; no page is the first) of a list. */
    static List<JsonObject> page(StandInServer s, List<JsonObject> list, String page) {
        int size = col(s).get("page_size").getAsInt();
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        return list.subList(Math.min(list.size(), (p - 1) * size), Math.min(list.size(), p * size));
    }

    static JsonObject records(StandInServer s, StandInServer.Request r, String payType, String fix) {
        if (s.user("id", r.get("paid")) == null) {
            return StandInServer.fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(s, mine(s, r.get("paid"), payType, r.get("status"), fix), r.get("page_new"))) {
            JsonObject row = new JsonObject();
            for (String field : new String[] { "sn", "money", "fee", "rate", "addtime", "status" }) {
                row.addProperty(field, t.get(field).getAsString());
            }
            row.addProperty("type", payTypeOf(s, t));
            row.addProperty("payurl", str(t, "payurl"));
            list.add(row);
        }
        return StandInServer.ok(list);
    }

    /**
     * The user's profit share, newest first: for each paid trade of a direct member, the amount
     * times the member's rate less the user's rate on that channel (shares of zero or less left out);
     * count is how many there are (the home tab's message badge).
     */
    static List<JsonObject> splitters(StandInServer s, String userId) {
        JsonObject me = s.user("id", userId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : col(s).getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject member = s.user("id", str(t, "user"));
            JsonObject c = channel(s, str(t, "channel"));
            if (member == null || c == null || !t.get("status").getAsString().equals("1")
                    || !member.get("superior").getAsString().equals(userId)) {
                continue;
            }
            BigDecimal share = new BigDecimal(t.get("money").getAsString())
                    .multiply(new BigDecimal(rate(c, member)).subtract(new BigDecimal(rate(c, me)))).movePointLeft(2)
                    .setScale(2, RoundingMode.DOWN);
            if (share.signum() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("type", "1");
                row.addProperty("cash_type", "");
                row.addProperty("msg", "分润");
                row.addProperty("splitter", share.toPlainString());
                row.addProperty("from_name", member.get("name").getAsString());
                row.addProperty("add_time", t.get("addtime").getAsString());
                list.add(row);
            }
        }
        for (JsonObject row : list) {
            row.addProperty("count", String.valueOf(list.size()));
        }
        list.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return list;
    }
}
