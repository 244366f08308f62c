/*
 * Part of the server stand-in (see StandInServer): credit cards, settlement card, bills and repayment.
 *
 * Seed: data.json's "cards" key: "card_bins" (card number prefix -> bank), "bill_banks" (the banks a
 * bill can name, with their logos), "pay_types" (used only when no other area answers
 * order/getPayType), "bill_channels" (the channels a bill is repaid through; each answers at its
 * own path billPay/<id>), "plugin" (the card payment plugin's merchant). State, in memory: each
 * user's credit cards, bills with their repayment plans, the submitted settlement branch, and the
 * repayment orders. A bill's plan splits its amount in whole yuan over as many payments as asked,
 * one a day, the last on the bill's repay date.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class Cards {
    static final int PAGE = 10;

    static void register(StandInServer s) {
        JsonObject seed = s.data.getAsJsonObject("cards");
        JsonArray cards = new JsonArray();
        JsonArray bills = new JsonArray();
        JsonArray orders = new JsonArray();
        Map<String, JsonObject> branches = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger(100);

        // ---- credit cards
        s.endpoints.put("creditCardInfo/isbangcredit", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_bang", owned(cards, "usid", user).size() > 0 ? "1" : "0");
            return StandInServer.ok(data);
        });
        s.endpoints.put("creditCardInfo/getcreditlist", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement card : owned(cards, "usid", user)) {
                JsonObject row = new JsonObject();
                row.add("id", card.getAsJsonObject().get("id"));
                row.add("bank_name", card.getAsJsonObject().get("bank_name"));
                row.add("bank_no", card.getAsJsonObject().get("bank_no"));
                list.add(row);
            }
            return StandInServer.ok(page(list, r.get("page_new")));
        });
        s.endpoints.put("creditCardInfo/savecreditinfos", r -> {
            JsonObject user = s.user("id", r.get("id"));
            String number = r.get("bank_num").replace(" ", "");
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (!number.matches("\\d{13,19}")) {
                return StandInServer.fail("请输入正确的信用卡号");
            }
            if (!r.get("phone").matches("1\\d{10}")) {
                return StandInServer.fail("请输入正确的银行预留手机号码");
            }
            if (r.get("bank_name").isEmpty() || r.get("bank_list").isEmpty()) {
                return StandInServer.fail("请填写持卡人和银行");
            }
            for (JsonElement card : owned(cards, "usid", user)) {
                if (card.getAsJsonObject().get("bank_no").getAsString().equals(number)) {
                    return StandInServer.fail("该信用卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(ids.incrementAndGet()));
            card.addProperty("usid", user.get("id").getAsString());
            card.addProperty("name", r.get("bank_name"));
            card.addProperty("bank_name", r.get("bank_list"));
            card.addProperty("bank_no", number);
            card.addProperty("phone", r.get("phone"));
            cards.add(card);
            return StandInServer.ok(null);
        });
        s.endpoints.put("creditCardInfo/del", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject card = find(owned(cards, "usid", user), r.get("address"));
            if (card == null) {
                return StandInServer.fail("该信用卡不存在");
            }
            cards.remove(card);
            return StandInServer.ok(null);
        });
        // All known card number prefixes, and the bank of one number (the longest prefix that matches).
        s.endpoints.put("creditsBins/getcreditbankname", r -> StandInServer.ok(seed.getAsJsonArray("card_bins")));
        s.endpoints.put("creditBin/getcreditbankname", r -> {
            String bank = null;
            int longest = 0;
            for (JsonElement bin : seed.getAsJsonArray("card_bins")) {
                String prefix = bin.getAsJsonObject().get("ka_bin").getAsString();
                if (r.get("page").startsWith(prefix) && prefix.length() > longest) {
                    bank = bin.getAsJsonObject().get("bank").getAsString();
                    longest = prefix.length();
                }
            }
            if (bank == null) {
                return StandInServer.fail("未能识别该卡号的银行");
            }
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("bank", bank);
            return answer;
        });

        // ---- settlement card branch (the lists come from Verify's ysBank/* endpoints and "verify"."banks")
        s.endpoints.put("savingCardInfo/savebanksub", r -> {
            JsonObject user = s.user("id", r.get("id"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (!branchExists(s, r.get("shenfen"), r.get("shiqu"), r.get("bank_name"), r.get("zhihang"))) {
                return StandInServer.fail("支行信息有误，请重新选择");
            }
            JsonObject branch = new JsonObject();
            for (String field : new String[] {"shenfen", "shiqu", "bank_name", "zhihang", "bank_no", "card_no"}) {
                branch.addProperty(field, r.get(field));
            }
            branches.put(user.get("id").getAsString(), branch);
            return StandInServer.ok(null);
        });

        // ---- bills
        s.endpoints.put("billList/register", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_flag", owned(bills, "usid", user).size() > 0 ? "1" : "0");
            return StandInServer.ok(data);
        });
        s.endpoints.put("billList/getbanklist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement bank : seed.getAsJsonArray("bill_banks")) {
                JsonObject row = new JsonObject();
                row.add("bankname", bank.getAsJsonObject().get("bankname"));
                list.add(row);
            }
            return StandInServer.ok(list);
        });
        s.endpoints.put("billList/addBillInfo", r -> {
            JsonObject user = s.user("id", r.get("id"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject bank = null;
            for (JsonElement b : seed.getAsJsonArray("bill_banks")) {
                if (b.getAsJsonObject().get("bankname").getAsString().equals(r.get("ka_bankname"))) {
                    bank = b.getAsJsonObject();
                }
            }
            if (bank == null) {
                return StandInServer.fail("请选择银行");
            }
            if (!r.get("ka_four_num").matches("\\d{4}")) {
                return StandInServer.fail("请输入正确的卡后四位");
            }
            int money = whole(r.get("repay_money"));
            if (money <= 0) {
                return StandInServer.fail("还款金额须为正整数（元）");
            }
            int days = whole(r.get("repay_days"));
            if (days <= 0 || days > Math.min(31, money)) {
                return StandInServer.fail("还款天数须在1到" + Math.min(31, money) + "之间");
            }
            LocalDate end;
            try {
                end = LocalDate.parse(r.get("bill_end_day"));
            } catch (DateTimeParseException e) {
                return StandInServer.fail("请选择还款日期");
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("id", String.valueOf(ids.incrementAndGet()));
            bill.addProperty("usid", user.get("id").getAsString());
            bill.addProperty("bank_logo", StandInServer.url(bank.get("logo").getAsString()));
            bill.addProperty("ka_bankname", r.get("ka_bankname"));
            bill.addProperty("ka_name", r.get("ka_name"));
            bill.addProperty("ka_four_num", r.get("ka_four_num"));
            bill.addProperty("repay_money", String.valueOf(money));
            bill.addProperty("repay_days", r.get("repay_days"));
            bill.addProperty("bill_month", r.get("bill_month"));
            bill.addProperty("bill_begin_day", r.get("bill_begin_day"));
            bill.addProperty("bill_end_day", end.toString());
            bill.add("plan", new JsonArray());
            plan(bill, money, days, ids);
            bills.add(bill);
            return StandInServer.ok(null);
        });
        s.endpoints.put("billList/getBillList", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement bill : owned(bills, "usid", user)) {
                JsonObject row = bill.getAsJsonObject().deepCopy();
                row.remove("plan");
                list.add(row);
            }
            JsonArray page = page(list, r.get("page_new"));
            return page.size() == 0 ? StandInServer.fail("暂无账单") : StandInServer.ok(page);
        });
        s.endpoints.put("billList/del", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            JsonObject bill = user == null ? null : find(owned(bills, "usid", user), r.get("page_new"));
            if (bill == null) {
                return StandInServer.fail("该账单不存在");
            }
            bills.remove(bill);
            return StandInServer.ok(null);
        });
        s.endpoints.put("billList/getBillDetail", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            JsonObject bill = user == null ? null : find(owned(bills, "usid", user), r.get("toid"));
            if (bill == null) {
                return StandInServer.fail("该账单不存在");
            }
            return StandInServer.ok(detail(bill));
        });
        // A new plan for what is still to pay: addtime payments (the count asked), money the amount the screen shows.
        s.endpoints.put("billList/plan", r -> {
            JsonObject user = s.user("id", r.get("paid"));
            JsonObject bill = user == null ? null : find(owned(bills, "usid", user), r.get("toid"));
            if (bill == null) {
                return StandInServer.fail("该账单不存在");
            }
            int remain = sum(bill, "0");
            if (remain == 0) {
                return StandInServer.fail("该账单已还清");
            }
            if (!r.get("money").isEmpty() && whole(r.get("money")) != remain) {
                return StandInServer.fail("账单余额已变动，请刷新后重试");
            }
            int count = whole(r.get("addtime"));
            if (count <= 0 || count > Math.min(31, remain)) {
                return StandInServer.fail("笔数须为1到" + Math.min(31, remain) + "之间的整数");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement entry : bill.getAsJsonArray("plan")) {
                if (!entry.getAsJsonObject().get("status").getAsString().equals("0")) {
                    kept.add(entry);
                }
            }
            bill.add("plan", kept);
            plan(bill, remain, count, ids);
            return StandInServer.ok(detail(bill));
        });

        // ---- repayment: channels, orders
        s.endpoints.putIfAbsent("order/getPayType", r -> {
            if (s.user("id", r.get("type")) == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray types = withUrls(seed.getAsJsonArray("pay_types"), "img", "imgs");
            for (JsonElement type : types) {
                int has = 0;
                for (JsonElement channel : seed.getAsJsonArray("bill_channels")) {
                    has += channel.getAsJsonObject().get("pay_type").equals(type.getAsJsonObject().get("type")) ? 1 : 0;
                }
                type.getAsJsonObject().addProperty("has", String.valueOf(has));
            }
            return StandInServer.ok(types);
        });
        // addtime "2" asks for the channels a bill is repaid through; other lists stay with the area that answers them.
        StandInServer.Endpoint payList = s.endpoints.get("order/getPayList");
        s.endpoints.put("order/getPayList", r -> {
            if (!"2".equals(r.get("addtime"))) {
                return payList != null ? payList.answer(r) : StandInServer.fail("暂无可用通道");
            }
            JsonObject user = s.user("id", r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            // The channels of the pay type asked; for a type that no bill channel names, those of its kind (show_type).
            String kind = showType(s, user, r.get("pay_type"));
            JsonArray list = new JsonArray();
            JsonArray ofKind = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("bill_channels")) {
                JsonObject channel = element.getAsJsonObject().deepCopy();
                String id = channel.remove("id").getAsString();
                boolean asked = channel.remove("pay_type").getAsString().equals(r.get("pay_type"));
                boolean sameKind = channel.remove("show_type").getAsString().equals(kind);
                channel.addProperty("img", StandInServer.url(channel.get("img").getAsString()));
                channel.addProperty("url", StandInServer.url("api.php/billPay/" + id));
                if (channel.get("is_cert").getAsString().equals("1") && branches.containsKey(user.get("id").getAsString())) {
                    channel.addProperty("is_cert", "0");
                }
                if (asked) {
                    list.add(channel);
                } else if (sameKind) {
                    ofKind.add(channel);
                }
            }
            return StandInServer.ok(list.size() > 0 ? list : ofKind);
        });
        for (JsonElement element : seed.getAsJsonArray("bill_channels")) {
            JsonObject channel = element.getAsJsonObject();
            s.endpoints.put("billPay/" + channel.get("id").getAsString(), r -> channel.get("is_sdk").getAsString().equals("1")
                    ? pluginOrder(s, seed, channel, cards, orders, r)
                    : billOrder(s, channel, bills, orders, r.get("type"), r.get("lid"), r.get("mobile"), r.get("name"), true));
        }
        // Pay one planned repayment now: toid the bill, page_new the plan entry, money its amount in yuan.
        s.endpoints.put("order/paybill", r -> {
            JsonObject answer = billOrder(s, seed.getAsJsonArray("bill_channels").get(0).getAsJsonObject(), bills, orders,
                    r.get("paid"), r.get("toid"), r.get("page_new"), r.get("money"), false);
            if (answer.has("data")) {
                JsonObject order = last(orders);
                answer.getAsJsonObject("data").addProperty("pay_money", order.get("amount").getAsString());
            }
            return answer;
        });
    }

    /** The show_type of a pay type in the pay type list that the user is shown, or "". */
    private static String showType(StandInServer s, JsonObject user, String payType) {
        Map<String, String> form = new HashMap<>();
        form.put("type", user.get("id").getAsString());
        JsonObject answer = s.endpoints.get("order/getPayType").answer(new StandInServer.Request(form, new HashMap<>(), null));
        if (answer.has("data")) {
            for (JsonElement type : answer.getAsJsonArray("data")) {
                if (type.getAsJsonObject().get("type").getAsString().equals(payType)) {
                    return type.getAsJsonObject().get("show_type").getAsString();
                }
            }
        }
        return "";
    }

    /** Splits money (whole yuan) over count payments, one a day, the last on the bill's repay date. */
    private static void plan(JsonObject bill, int money, int count, AtomicInteger ids) {
        JsonArray plan = bill.getAsJsonArray("plan");
        LocalDate end = LocalDate.parse(bill.get("bill_end_day").getAsString());
        int periods = plan.size();
        for (int i = 0; i < count; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("plan_id", String.valueOf(ids.incrementAndGet()));
            entry.addProperty("bill_id", bill.get("id").getAsString());
            entry.addProperty("usid", bill.get("usid").getAsString());
            entry.addProperty("periods", String.valueOf(periods + i + 1));
            entry.addProperty("play_money", String.valueOf(money / count + (i < money % count ? 1 : 0)));
            entry.addProperty("status", "0");
            String day = end.minusDays(count - 1 - i).toString();
            entry.addProperty("play_money_day", day);
            entry.addProperty("plan_money_time", day);
            plan.add(entry);
        }
    }

    /** The arrangement screen's answer: the bill's totals on top, its plan as info. */
    private static JsonObject detail(JsonObject bill) {
        JsonObject top = new JsonObject();
        top.add("ka_four_num", bill.get("ka_four_num"));
        top.add("repay_money", bill.get("repay_money"));
        top.add("bill_end_day", bill.get("bill_end_day"));
        top.add("bill_month", bill.get("bill_month"));
        top.addProperty("repay_days", String.valueOf(bill.getAsJsonArray("plan").size()));
        top.addProperty("remain_money", String.valueOf(sum(bill, "0")));
        top.addProperty("already_money", String.valueOf(sum(bill, "1")));
        JsonObject data = new JsonObject();
        data.add("top", top);
        data.add("info", bill.getAsJsonArray("plan").deepCopy());
        return data;
    }

    /** The sum of the bill's plan entries with this status ("0" to pay, "1" paid). */
    private static int sum(JsonObject bill, String status) {
        int total = 0;
        for (JsonElement entry : bill.getAsJsonArray("plan")) {
            if (entry.getAsJsonObject().get("status").getAsString().equals(status)) {
                total += Integer.parseInt(entry.getAsJsonObject().get("play_money").getAsString());
            }
        }
        return total;
    }

    /**
     * A repayment order for one plan entry through a channel; amount in fen when inFen, else in
     * yuan. It must be the entry's amount and within the channel's limit. Answers the pay link.
     */
    private static JsonObject billOrder(StandInServer s, JsonObject channel, JsonArray bills, JsonArray orders,
            String userId, String billId, String planId, String amount, boolean inFen) {
        JsonObject user = s.user("id", userId);
        JsonObject bill = user == null ? null : find(owned(bills, "usid", user), billId);
        if (bill == null) {
            return StandInServer.fail("该账单不存在");
        }
        JsonObject entry = null;
        for (JsonElement e : bill.getAsJsonArray("plan")) {
            if (e.getAsJsonObject().get("plan_id").getAsString().equals(planId)) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null || !entry.get("status").getAsString().equals("0")) {
            return StandInServer.fail(entry == null ? "还款计划不存在" : "该笔已还款");
        }
        if (!channel.get("status").getAsString().equals("1")) {
            return StandInServer.fail(channel.get("msg").getAsString());
        }
        double yuan;
        try {
            yuan = Double.parseDouble(amount) / (inFen ? 100 : 1);
        } catch (NumberFormatException e) {
            return StandInServer.fail("金额有误");
        }
        if (yuan != Integer.parseInt(entry.get("play_money").getAsString())) {
            return StandInServer.fail("还款金额与计划不符");
        }
        if (yuan > Double.parseDouble(channel.get("order_limit").getAsString())) {
            return StandInServer.fail("单笔金额超过通道限额");
        }
        JsonObject order = order(channel, orders, user, yuan);
        order.add("bill_id", bill.get("id"));
        order.add("plan_id", entry.get("plan_id"));
        JsonObject data = new JsonObject();
        data.addProperty("code_url", StandInServer.url("pay/" + order.get("order_no").getAsString()));
        return StandInServer.ok(data);
    }

    /** An order paid by one of the user's credit cards through the payment plugin: its signed request. */
    private static JsonObject pluginOrder(StandInServer s, JsonObject seed, JsonObject channel, JsonArray cards,
            JsonArray orders, StandInServer.Request r) {
        JsonObject user = s.user("id", r.get("ptid"));
        if (user == null) {
            return StandInServer.fail("请先登录");
        }
        boolean own = false;
        for (JsonElement card : owned(cards, "usid", user)) {
            own |= card.getAsJsonObject().get("bank_no").getAsString().equals(r.get("mobile"));
        }
        if (!own) {
            return StandInServer.fail("请选择本人的信用卡");
        }
        double yuan;
        try {
            yuan = Double.parseDouble(r.get("type"));
        } catch (NumberFormatException e) {
            yuan = 0;
        }
        if (yuan <= 0 || yuan > Double.parseDouble(channel.get("order_limit").getAsString())) {
            return StandInServer.fail(yuan <= 0 ? "金额有误" : "单笔金额超过通道限额");
        }
        JsonObject order = order(channel, orders, user, yuan);
        order.addProperty("card", r.get("mobile"));
        JsonObject plugin = seed.getAsJsonObject("plugin");
        JsonObject data = new JsonObject();
        data.addProperty("Amount", String.format(Locale.ROOT, "%.2f", yuan));
        data.add("MerchOrderId", order.get("order_no"));
        data.add("MerchantId", plugin.get("MerchantId"));
        data.addProperty("OrderId", "P" + order.get("order_no").getAsString());
        data.addProperty("TradeTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
        data.add("Version", plugin.get("Version"));
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"Amount", "MerchOrderId", "MerchantId", "OrderId", "TradeTime", "Version"}) {
            text.append(key).append('=').append(data.get(key).getAsString()).append('&');
        }
        data.addProperty("Sign", sha256(text.append(plugin.get("key").getAsString()).toString()));
        return StandInServer.ok(data);
    }

    /** Stores a new unpaid order: amount, the channel's fee (rate and fixed cash) and what arrives. */
    private static JsonObject order(JsonObject channel, JsonArray orders, JsonObject user, double yuan) {
        double fee = yuan * Double.parseDouble(channel.get("calc_rate").getAsString()) / 100
                + Double.parseDouble(channel.get("cash").getAsString());
        JsonObject order = new JsonObject();
        order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%04d", orders.size() + 1));
        order.addProperty("usid", user.get("id").getAsString());
        order.addProperty("channel", channel.get("name").getAsString());
        order.addProperty("amount", String.format(Locale.ROOT, "%.2f", yuan));
        order.addProperty("fee", String.format(Locale.ROOT, "%.2f", fee));
        order.addProperty("arrive", String.format(Locale.ROOT, "%.2f", yuan - fee));
        order.addProperty("status", "0");
        orders.add(order);
        return order;
    }

    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** The province/city/bank/branch is one of the lists' (Verify's "banks"); true when there are no lists. */
    private static boolean branchExists(StandInServer s, String province, String city, String bank, String branch) {
        JsonObject verify = s.data.getAsJsonObject("verify");
        if (verify == null || !verify.has("banks")) {
            return !branch.isEmpty();
        }
        for (JsonElement element : verify.getAsJsonArray("banks")) {
            JsonObject b = element.getAsJsonObject();
            if (b.get("province").getAsString().equals(province) && b.get("city").getAsString().equals(city)
                    && b.get("bank_name").getAsString().equals(bank) && b.get("bank_sub").getAsString().equals(branch)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray owned(JsonArray records, String field, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get(field).getAsString().equals(user.get("id").getAsString())) {
                mine.add(record);
            }
        }
        return mine;
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page p (from 1; empty or bad: 1) of PAGE rows. */
    private static JsonArray page(JsonArray list, String p) {
        int page = Math.max(1, whole(p));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(list.size(), page * PAGE); i++) {
            rows.add(list.get(i));
        }
        return rows;
    }

    /** The text as a whole number, or -1. */
    private static int whole(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonArray withUrls(JsonArray list, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String field : fields) {
                item.addProperty(field, StandInServer.url(item.get(field).getAsString()));
            }
            out.add(item);
        }
        return out;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
