/*
 * Part of the server stand-in (see StandInServer): accounts, profit share, withdrawals, statements, vouchers and cashback.
 * State is under data.json's "wallet" key: profit shares (splitters), collections (trades), cashback
 * credits, vouchers used, withdrawals (cashes) and the fees. A seeded record's "day" (days from today)
 * and "time" become its addtime in seconds when the stand-in starts. The profit-share balance is the
 * shares less each withdrawal's amount and fee and the one-off authentication fee; cashback money is
 * in fen, profit-share money in yuan, as the screens read them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class Wallet {
    static final int PAGE_SIZE = 10;
    static final long DAY = 86400;

    static void register(StandInServer s) {
        JsonObject w = s.data.getAsJsonObject("wallet");
        for (String list : new String[] {"splitters", "trades", "cashbacks", "vouchers", "cashes"}) {
            for (JsonElement e : w.getAsJsonArray(list)) {
                JsonObject record = e.getAsJsonObject();
                if (record.has("day")) {
                    record.addProperty("addtime", String.valueOf(stamp(record.get("day").getAsInt(), record.get("time").getAsString())));
                    record.remove("day");
                    record.remove("time");
                }
            }
        }

        // Balances of the account screens.
        s.endpoints.put("trade/wallet_total", r -> {
            String uid = r.get("type");
            JsonObject data = new JsonObject();
            data.addProperty("collection_sum", yuan(sum(records(w, "trades", uid, t -> "1".equals(str(t, "status"))), "money")));
            data.addProperty("splitter_sum", yuan(sum(records(w, "splitters", uid, null), "splitter")));
            data.addProperty("remain_sum", yuan(balance(w, uid)));
            data.addProperty("vour_sum", yuan(sum(records(w, "vouchers", uid, null), "splitter")));
            return StandInServer.ok(data);
        });
        s.endpoints.put("trade/splitter_total", r -> StandInServer.ok(splitterTotal(w, r.get("type"), 0, Long.MAX_VALUE)));
        s.endpoints.put("trade/splitterTotalFilter", r -> {
            long[] range = range(r.get("title"), r.get("content"), true);
            return StandInServer.ok(splitterTotal(w, r.get("type"), range[0], range[1]));
        });
        s.endpoints.put("trade/collection_total", r -> {
            String uid = r.get("type");
            List<JsonObject> paid = records(w, "trades", uid, t -> "1".equals(str(t, "status")));
            JsonObject data = new JsonObject();
            data.addProperty("collection_sum", yuan(sum(paid, "money")));
            JsonArray kinds = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("collect_kinds")) {
                JsonObject kind = e.getAsJsonObject();
                data.addProperty(str(kind, "field"), yuan(sum(filter(paid, t -> ofKind(t, "type", str(kind, "type"), str(kind, "is_fix_qrcode"), "")), "money")));
                JsonObject row = kind.deepCopy();
                row.remove("field");
                kinds.add(row);
            }
            long today = stamp(0, "00:00:00");
            long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            data.addProperty("collectByDay", yuan(sum(filter(paid, t -> time(t) >= today), "money")));
            data.addProperty("collectByMonth", yuan(sum(filter(paid, t -> time(t) >= month), "money")));
            data.add("list", kinds);
            return StandInServer.ok(data);
        });

        // Profit-share records by kind (pay_type, is_fix_qrcode in message, is_splittertype in sent),
        // optionally between the day stamps in addtime and sn.
        s.endpoints.put("trade/splitterList", r -> {
            long[] range = range(r.get("addtime"), r.get("sn"), true);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sp : records(w, "splitters", r.get("paid"), t -> in(t, range)
                    && ofKind(t, "kind", r.get("pay_type"), r.get("message"), r.get("sent")))) {
                JsonObject row = new JsonObject();
                JsonObject from = s.user("id", str(sp, "from_uid"));
                row.addProperty("f_name", from == null ? "" : str(from, "name"));
                row.addProperty("f_mobile", from == null ? "" : str(from, "mobile"));
                JsonObject level = from == null ? null : s.level(str(from, "grade"));
                row.addProperty("f_level_name", level == null ? "" : str(level, "name"));
                row.addProperty("head_img", StandInServer.url(str(w, "head_img")));
                row.addProperty("splitter", str(sp, "splitter"));
                row.addProperty("type", str(sp, "type"));
                row.addProperty("add_time", str(sp, "addtime"));
                rows.add(row);
            }
            return page(rows, r.get("page_new"), "没有分润记录");
        });

        // Collections (statement): pay_type is the channel, message is_fix_qrcode, newtype the way
        // it was paid, status "2" all, "1" paid, "0" unpaid; addtime and toid bound the time either way round.
        s.endpoints.put("trade/collectLister", r -> {
            long[] range = range(r.get("addtime"), r.get("toid"), false);
            String status = r.get("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : records(w, "trades", r.get("paid"), t -> in(t, range)
                    && ofKind(t, "type", r.get("pay_type"), r.get("message"), "")
                    && (r.get("newtype").isEmpty() || r.get("newtype").equals(str(t, "newtype")))
                    && (status.isEmpty() || status.equals("2") || status.equals(str(t, "status"))))) {
                JsonObject row = new JsonObject();
                for (String f : new String[] {"sn", "money", "fee", "rate", "type", "addtime", "status"}) {
                    row.addProperty(f, str(t, f));
                }
                row.addProperty("payurl", StandInServer.url("pay/" + str(t, "sn")));
                rows.add(row);
            }
            return page(rows, r.get("page_new"), "没有收款记录");
        });

        // Profit-share withdrawals: the fee and minimum, the withdrawal, the records.
        s.endpoints.put("trade/getfee", r -> {
            JsonObject fee = w.getAsJsonObject("cash_fee");
            JsonObject data = new JsonObject();
            data.addProperty("fee", str(fee, "fee"));
            data.addProperty("min", str(fee, "min"));
            data.addProperty("msg", str(fee, "msg"));
            return StandInServer.ok(data);
        });
        s.endpoints.put("trade/cash", r -> {
            JsonObject user = s.user("id", r.get("type"));
            BigDecimal amount = number(r.get("content"));
            JsonObject fee = w.getAsJsonObject("cash_fee");
            BigDecimal charge = new BigDecimal(str(fee, "fee"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (amount == null || amount.signum() <= 0) {
                return StandInServer.fail("请输入正确的提现金额");
            }
            if (amount.compareTo(new BigDecimal(str(fee, "min"))) < 0) {
                return StandInServer.fail("金额满" + str(fee, "min") + "元才可以提现");
            }
            if (amount.add(charge).compareTo(balance(w, r.get("type"))) > 0) {
                return StandInServer.fail("余额不足，提现金额与手续费超过当前余额");
            }
            addCash(w, user, "splitter", yuan(amount), yuan(charge));
            return StandInServer.ok(cashAnswer(w, user, yuan(amount), yuan(balance(w, r.get("type")))));
        });
        s.endpoints.put("trade/cashList", r -> cashList(w, r, "splitter"));

        // The one-off authentication fee before the first balance withdrawal.
        s.endpoints.put("trade/isHadAuth", r -> {
            JsonObject auth = w.getAsJsonObject("auth");
            JsonObject data = new JsonObject();
            boolean had = contains(auth.getAsJsonArray("authed"), r.get("usid"));
            data.addProperty("is_source", had ? 0 : 1);
            data.addProperty("msg", had ? "已认证" : "首次提现需扣除认证费用" + str(auth, "fee") + "元，是否同意？");
            return StandInServer.ok(data);
        });
        s.endpoints.put("trade/auth_debit", r -> {
            JsonObject auth = w.getAsJsonObject("auth");
            String uid = r.get("usid");
            if (s.user("id", uid) == null) {
                return StandInServer.fail("请先登录");
            }
            if (contains(auth.getAsJsonArray("authed"), uid)) {
                return StandInServer.fail("您已认证，无需重复扣费");
            }
            BigDecimal fee = new BigDecimal(str(auth, "fee"));
            if (fee.compareTo(balance(w, uid)) > 0) {
                return StandInServer.fail("余额不足，无法扣除认证费用");
            }
            auth.getAsJsonArray("authed").add(uid);
            auth.getAsJsonObject("debited").addProperty(uid, yuan(fee));
            JsonObject data = new JsonObject();
            data.addProperty("kk_money", fee.doubleValue());
            return StandInServer.ok(data);
        });

        // Quick withdrawal and the balance bill: pages of the payment provider, opened in the web view.
        s.endpoints.put("trade/ybcash", r -> quickPage(s, w, r.get("type"), "ybcash"));
        s.endpoints.put("orderFtf/yborderlist", r -> quickPage(s, w, r.get("type"), "yborderlist"));

        s.endpoints.put("user/getHeadImg", r -> {
            if (s.user("id", r.get("lid")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("head_img_url", StandInServer.url(str(w, "head_img")));
            return StandInServer.ok(data);
        });

        // Each row carries the user's voucher total as cash_sum.
        s.endpoints.put("trade/getVourDecList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> vouchers = records(w, "vouchers", r.get("paid"), null);
            String total = yuan(sum(vouchers, "splitter"));
            for (JsonObject v : vouchers) {
                JsonObject row = v.deepCopy();
                row.addProperty("cash_sum", total);
                row.addProperty("usid", str(v, "uid"));
                row.remove("uid");
                rows.add(row);
            }
            return page(rows, r.get("page_new"), "没有抵用券记录");
        });

        // Cashback (fen): the totals with the withdrawal fee and minimum, the credits by kind, the
        // withdrawal and its records.
        s.endpoints.put("trade/cashbackwallet_total", r -> {
            String uid = r.get("type");
            JsonObject fee = w.getAsJsonObject("cashback_fee");
            JsonObject data = new JsonObject();
            data.addProperty("msg", str(fee, "msg"));
            data.addProperty("min_money", str(fee, "min_money"));
            data.addProperty("fee", str(fee, "fee"));
            data.addProperty("cashback_sum", cashbackBalance(w, uid));
            data.addProperty("cashbacksplitter_all", sum(records(w, "cashbacks", uid, null), "money").intValue());
            return StandInServer.ok(data);
        });
        s.endpoints.put("trade/cashbacksplitter", r -> {
            long[] range = range(r.get("starttime"), r.get("endtime"), true);
            String kind = r.get("cash_type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : records(w, "cashbacks", r.get("usid"), c -> in(c, range)
                    && (kind.isEmpty() || kind.equals(str(c, "cash_type"))))) {
                JsonObject from = s.user("id", str(c, "from_uid"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("name", from == null ? "" : str(from, "name"));
                row.addProperty("mobile", from == null ? "" : str(from, "mobile"));
                row.addProperty("money", str(c, "money"));
                row.addProperty("cash_type", str(c, "cash_type"));
                row.addProperty("addtime", str(c, "addtime"));
                rows.add(row);
            }
            return page(rows, r.get("p"), "没有返现记录");
        });
        s.endpoints.put("trade/cashbackCash", r -> {
            JsonObject user = s.user("id", r.get("type"));
            JsonObject fee = w.getAsJsonObject("cashback_fee");
            BigDecimal amount = number(r.get("content"));
            int charge = Integer.parseInt(str(fee, "fee"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
                return StandInServer.fail("请输入正确的提现金额");
            }
            if (amount.compareTo(new BigDecimal(str(fee, "min_money"))) < 0) {
                return StandInServer.fail("提现金额低于最低提现金额");
            }
            if (amount.intValue() + charge > cashbackBalance(w, r.get("type"))) {
                return StandInServer.fail("余额不足，提现金额与手续费超过当前余额");
            }
            String fen = String.valueOf(amount.intValue());
            addCash(w, user, "cashback", fen, String.valueOf(charge));
            return StandInServer.ok(cashAnswer(w, user, fen, String.valueOf(cashbackBalance(w, r.get("type")))));
        });
        s.endpoints.put("trade/cashbackcashList", r -> cashList(w, r, "cashback"));
    }

    /** The profit-share summary of uid between from and to (seconds): sums by kind, today, yesterday. */
    static JsonObject splitterTotal(JsonObject w, String uid, long from, long to) {
        List<JsonObject> shares = records(w, "splitters", uid, t -> time(t) >= from && time(t) < to);
        JsonObject data = new JsonObject();
        data.addProperty("splitter_sum", yuan(sum(shares, "splitter")));
        long today = stamp(0, "00:00:00");
        data.addProperty("splitterByDay", yuan(sum(filter(shares, t -> time(t) >= today), "splitter")));
        data.addProperty("splitterByYesterday", yuan(sum(filter(shares, t -> time(t) >= today - DAY && time(t) < today), "splitter")));
        JsonArray kinds = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("splitter_kinds")) {
            JsonObject kind = e.getAsJsonObject();
            List<JsonObject> ofKind = filter(shares, t -> ofKind(t, "kind", str(kind, "type"), str(kind, "is_fix_qrcode"), str(kind, "is_splittertype")));
            data.addProperty(str(kind, "field"), yuan(sum(ofKind, "splitter")));
            if (!ofKind.isEmpty() || to == Long.MAX_VALUE) {
                JsonObject row = kind.deepCopy();
                row.remove("field");
                kinds.add(row);
            }
        }
        data.add("list", kinds);
        return data;
    }

    /** Withdrawal records of one kind, newest first, with the total withdrawn in cash_sum. */
    static JsonObject cashList(JsonObject w, StandInServer.Request r, String kind) {
        long[] range = range(r.get("status"), r.get("toid"), true);
        List<JsonObject> cashes = records(w, "cashes", r.get("paid"), c -> kind.equals(str(c, "kind")) && in(c, range));
        String total = kind.equals("cashback") ? String.valueOf(sum(cashes, "amount").intValue()) : yuan(sum(cashes, "amount"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cashes) {
            JsonObject row = new JsonObject();
            row.addProperty("status", str(c, "status"));
            row.addProperty("bank", str(c, "bank"));
            row.addProperty("amount", str(c, "amount"));
            row.addProperty("add_time", str(c, "addtime"));
            row.addProperty("cash_sum", total);
            rows.add(row);
        }
        return page(rows, r.get("page_new"), "没有提现记录");
    }

    static void addCash(JsonObject w, JsonObject user, String kind, String amount, String fee) {
        JsonObject cash = new JsonObject();
        cash.addProperty("uid", str(user, "id"));
        cash.addProperty("kind", kind);
        cash.addProperty("amount", amount);
        cash.addProperty("fee", fee);
        cash.addProperty("bank", bank(w, user));
        cash.addProperty("bank_no", str(user, "bank_no"));
        cash.addProperty("status", "1");
        cash.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        w.getAsJsonArray("cashes").add(cash);
    }

    static JsonObject cashAnswer(JsonObject w, JsonObject user, String amount, String remain) {
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        data.addProperty("bank", bank(w, user));
        data.addProperty("bank_no", str(user, "bank_no"));
        data.addProperty("splitter_remain", remain);
        return data;
    }

    static JsonObject quickPage(StandInServer s, JsonObject w, String uid, String page) {
        if (s.user("id", uid) == null) {
            return StandInServer.fail("请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", StandInServer.url(str(w, "quick_pages") + page + "?uid=" + uid));
        return StandInServer.ok(data);
    }

    /** The bank of the user's card: the user's bank_name, else the one its card number starts with. */
    static String bank(JsonObject w, JsonObject user) {
        if (user.has("bank_name")) {
            return str(user, "bank_name");
        }
        String no = str(user, "bank_no");
        for (String bin : w.getAsJsonObject("banks").keySet()) {
            if (no.startsWith(bin)) {
                return w.getAsJsonObject("banks").get(bin).getAsString();
            }
        }
        return "";
    }

    /** Profit shares less the withdrawals (amount and fee) and the authentication fee taken. */
    static BigDecimal balance(JsonObject w, String uid) {
        BigDecimal balance = sum(records(w, "splitters", uid, null), "splitter");
        for (JsonObject c : records(w, "cashes", uid, c -> "splitter".equals(str(c, "kind")))) {
            balance = balance.subtract(new BigDecimal(str(c, "amount"))).subtract(new BigDecimal(str(c, "fee")));
        }
        JsonObject debited = w.getAsJsonObject("auth").getAsJsonObject("debited");
        return debited.has(uid) ? balance.subtract(new BigDecimal(debited.get(uid).getAsString())) : balance;
    }

    static int cashbackBalance(JsonObject w, String uid) {
        BigDecimal balance = sum(records(w, "cashbacks", uid, null), "money");
        for (JsonObject c : records(w, "cashes", uid, c -> "cashback".equals(str(c, "kind")))) {
            balance = balance.subtract(new BigDecimal(str(c, "amount"))).subtract(new BigDecimal(str(c, "fee")));
        }
        return balance.intValue();
    }

    /** The records of list that belong to uid and pass the test, newest first. */
    static List<JsonObject> records(JsonObject w, String list, String uid, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray(list)) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "uid").equals(uid) && (test == null || test.test(record))) {
                out.add(record);
            }
        }
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    static List<JsonObject> filter(List<JsonObject> records, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            if (test.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    /** A record of the kind asked for; an empty part of the kind matches every record. */
    static boolean ofKind(JsonObject record, String kindField, String kind, String fixQrcode, String splitterType) {
        return (kind.isEmpty() || kind.equals(str(record, kindField)))
                && (fixQrcode.isEmpty() || fixQrcode.equals(str(record, "is_fix_qrcode")))
                && (splitterType.isEmpty() || splitterType.equals(str(record, "is_splittertype")));
    }

    /** One page (from 1) of rows; a page past the end is a failure with the message. */
    static JsonObject page(List<JsonObject> rows, String page, String none) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = (p - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return StandInServer.fail(p == 1 ? none : "没有更多数据了");
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            out.add(row);
        }
        return StandInServer.ok(out);
    }

    /**
     * The time range [from, to) of two stamps in seconds, in either order; a missing or 0 stamp leaves
     * that side open. With wholeDays the later stamp is a day's midnight and its whole day is in.
     */
    static long[] range(String a, String b, boolean wholeDays) {
        long x = seconds(a), y = seconds(b);
        if (x == 0 || y == 0) {
            long one = Math.max(x, y);
            return one == 0 ? new long[] {0, Long.MAX_VALUE} : new long[] {one, wholeDays ? one + DAY : Long.MAX_VALUE};
        }
        return new long[] {Math.min(x, y), Math.max(x, y) + (wholeDays ? DAY : 0)};
    }

    static boolean in(JsonObject record, long[] range) {
        return time(record) >= range[0] && time(record) < range[1];
    }

    static long seconds(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long time(JsonObject record) {
        return seconds(str(record, "addtime"));
    }

    /** Seconds at the given local time, days from today. */
    static long stamp(int day, String time) {
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static BigDecimal sum(List<JsonObject> records, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject record : records) {
            total = total.add(new BigDecimal(str(record, field)));
        }
        return total;
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
