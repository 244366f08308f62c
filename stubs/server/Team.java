/*
 * Part of the server stand-in (see StandInServer): level and upgrade, my merchants, staff and their filters.
 * Seed: data.json "team": upgrade (fees and target levels of a paid upgrade), fees (which fee a move from
 * one level to another costs), referrals (direct merchants a level needs for a free upgrade), page_size,
 * users (a team leader with merchants, a user about to be upgraded) and trades (their paid collections,
 * added to the collection records). The levels are the shared "levels" table; a user's merchants are the
 * users whose superior he is; what a merchant brings in is the rate difference on his paid trades.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class Team {
    static void register(StandInServer s) {
        for (JsonElement user : team(s).getAsJsonArray("users")) {
            if (s.user("id", user.getAsJsonObject().get("id").getAsString()) == null) {
                s.users().add(user.deepCopy());
            }
        }
        for (JsonElement trade : team(s).getAsJsonArray("trades")) {
            Collect.col(s).getAsJsonArray("trades").add(trade.deepCopy());
        }
        // The login answer carries the upgrade fees and the referral progress (LevelActivity); the
        // level it showed is kept, so check_upgrade can tell of a change made on this side since.
        StandInServer.Endpoint login = s.endpoints.get("user/logins");
        s.endpoints.put("user/logins", r -> {
            JsonObject answer = login.answer(r);
            JsonElement data = answer.get("data");
            JsonObject user = s.user("mobile", r.get("mobile"));
            if (data != null && data.isJsonObject() && user != null) {
                JsonObject d = data.getAsJsonObject();
                d.add("upgrade", team(s).getAsJsonObject("upgrade").deepCopy());
                d.addProperty("upgrade_img", StandInServer.url(team(s).get("upgrade_img").getAsString()));
                d.addProperty("income_img", StandInServer.url(team(s).get("income_img").getAsString()));
                d.addProperty("recommended", String.valueOf(direct(s, id(user)).size()));
                d.addProperty("recommended1", missing(s, user));
                user.addProperty("login_grade", user.get("grade").getAsString());
            }
            return answer;
        });
        // The levels: name, rate, head image, referrals needed and the channels' rates (type = user id).
        s.endpoints.put("user/gradeList", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            JsonArray list = levels(s);
            for (JsonElement e : list) {
                JsonObject level = e.getAsJsonObject();
                level.addProperty("num", referrals(s, level.get("level").getAsString()));
                level.add("pay_type", Collect.payTypes(s, level.get("level").getAsString()));
            }
            data.addProperty("max_level", String.valueOf(maxLevel(s)));
            data.add("list", list);
            List<JsonObject> direct = direct(s, id(user));
            data.addProperty("subDirect", String.valueOf(direct.size()));
            data.addProperty("sum", String.valueOf(direct.size()));
            return StandInServer.ok(data);
        });
        // Referral progress (type = user id): merchants referred, and how many more the next level needs.
        s.endpoints.put("user/recommen", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("recommended", String.valueOf(direct(s, id(user)).size()));
            data.addProperty("recommended1", missing(s, user));
            return StandInServer.ok(data);
        });
        // "1" when the user's level changed here since his last log in (the app then logs in again).
        s.endpoints.put("user/check_upgrade", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_upgrade", user.has("login_grade")
                    && !user.get("login_grade").getAsString().equals(user.get("grade").getAsString()) ? "1" : "0");
            return StandInServer.ok(data);
        });
        // The free upgrade to the next level, once the user has referred as many merchants as it needs.
        s.endpoints.put("user/upgradeNew", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String next = String.valueOf(Integer.parseInt(user.get("grade").getAsString()) + 1);
            JsonObject level = s.level(next);
            if (level == null || !next.equals(r.get("toid"))) {
                return StandInServer.fail("不能升级到该等级");
            }
            if (!missing(s, user).equals("0")) {
                return StandInServer.fail("推荐人数不足，还差" + missing(s, user) + "人");
            }
            user.addProperty("grade", next);
            return StandInServer.result(StandInServer.OK, "恭喜您升级为" + level.get("name").getAsString());
        });
        // A paid upgrade (toid set): an unpaid order for the fee of this move; other orders go on as before.
        StandInServer.Endpoint qrcode = s.endpoints.get("order/qrcode");
        s.endpoints.put("order/qrcode", r -> {
            if (r.get("toid").isEmpty() && qrcode != null) {
                return qrcode.answer(r);
            }
            JsonObject user = Promotion.userOf(s, r, r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (!user.get("status").getAsString().equals("1")) {
                return StandInServer.fail("请先完成实名认证");
            }
            String grade = user.get("grade").getAsString();
            JsonElement feeKey = team(s).getAsJsonObject("fees").get(grade + "-" + r.get("toid"));
            if (feeKey == null) {
                return StandInServer.fail("您当前等级不能升级到该等级");
            }
            if (s.level(r.get("toid")) == null) {
                return StandInServer.fail("该等级暂未开放");
            }
            String fee = team(s).getAsJsonObject("upgrade").get(feeKey.getAsString()).getAsString();
            if (!fee.equals(r.get("money"))) {
                return StandInServer.fail("升级费用有误");
            }
            JsonObject data = Promotion.order(s, s.data.getAsJsonObject("promotion"), user, fee, "upgrade:" + r.get("toid"));
            data.addProperty("pay_type", r.get("pay_type"));
            data.addProperty("url_type", "1");
            return StandInServer.ok(data);
        });
        // My merchants by level (type = user id): how many of each, direct, indirect, verified, all.
        s.endpoints.put("user/gradeListnew", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            List<JsonObject> direct = direct(s, id(user));
            List<JsonObject> indirect = new ArrayList<>();
            for (JsonObject m : direct) {
                indirect.addAll(direct(s, id(m)));
            }
            int real = 0;
            for (JsonObject m : direct) {
                real += m.get("status").getAsString().equals("1") ? 1 : 0;
            }
            for (JsonObject m : indirect) {
                real += m.get("status").getAsString().equals("1") ? 1 : 0;
            }
            JsonArray list = levels(s);
            for (JsonElement e : list) {
                JsonObject level = e.getAsJsonObject();
                int n = 0;
                for (JsonObject m : direct) {
                    n += m.get("grade").getAsString().equals(level.get("level").getAsString()) ? 1 : 0;
                }
                level.addProperty("num", String.valueOf(n));
            }
            JsonObject data = new JsonObject();
            data.addProperty("max_level", String.valueOf(maxLevel(s)));
            data.add("list", list);
            data.addProperty("subDirect", String.valueOf(direct.size()));
            data.addProperty("subIndirect", String.valueOf(indirect.size()));
            data.addProperty("subReal", String.valueOf(real));
            data.addProperty("sum", String.valueOf(direct.size() + indirect.size()));
            return StandInServer.ok(data);
        });
        // My merchants' totals (paid): count and what they brought in, in all and by level (one..four).
        s.endpoints.put("user/getSubInfoTotal", r -> {
            JsonObject user = Promotion.userOf(s, r, r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            String[] groups = { "one", "two", "three", "four" };
            int[] counts = new int[4];
            BigDecimal[] totals = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
            List<JsonObject> direct = direct(s, id(user));
            for (JsonObject m : direct) {
                int g = Math.min(4, Math.max(1, Integer.parseInt(m.get("grade").getAsString()))) - 1;
                counts[g]++;
                totals[g] = totals[g].add(share(s, user, m));
            }
            JsonObject data = new JsonObject();
            BigDecimal total = BigDecimal.ZERO;
            for (int i = 0; i < 4; i++) {
                JsonObject group = new JsonObject();
                group.addProperty("count", String.valueOf(counts[i]));
                group.addProperty("total", totals[i].toPlainString());
                data.add(groups[i], group);
                total = total.add(totals[i]);
            }
            data.addProperty("count", String.valueOf(direct.size()));
            data.addProperty("total", total.toPlainString());
            return StandInServer.ok(data);
        });
        // Verified merchants and the others, paged (paid, page_new): name, mobile, level, what each brought in.
        s.endpoints.put("user/getSubInfo", r -> merchants(s, r, true));
        s.endpoints.put("user/getNoProfile", r -> merchants(s, r, false));
        // Staff of a level (ptid), narrowed by status (message, "" for all), paged (paid, page_new).
        s.endpoints.put("user/subInfo", r -> {
            JsonObject user = Promotion.userOf(s, r, r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : direct(s, id(user))) {
                if ((r.get("ptid").isEmpty() || m.get("grade").getAsString().equals(r.get("ptid")))
                        && (r.get("message").isEmpty() || m.get("status").getAsString().equals(r.get("message")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", m.get("name").getAsString());
                    row.addProperty("mobile", m.get("mobile").getAsString());
                    row.addProperty("addtime", addtime(m));
                    row.addProperty("status", m.get("status").getAsString());
                    rows.add(row);
                }
            }
            return StandInServer.ok(page(s, rows, r.get("page_new")));
        });
        // The accounts of my merchants of a level (lfid), paged (p): trade total and my share of it.
        s.endpoints.put("q:user/childAccount", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : direct(s, id(user))) {
                if (r.get("lfid").isEmpty() || m.get("grade").getAsString().equals(r.get("lfid"))) {
                    BigDecimal account = BigDecimal.ZERO;
                    for (JsonObject t : paidTrades(s, m)) {
                        account = account.add(new BigDecimal(t.get("money").getAsString()));
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("name", m.get("name").getAsString());
                    row.addProperty("mobile", m.get("mobile").getAsString());
                    row.addProperty("account", account.setScale(2, RoundingMode.DOWN).toPlainString());
                    row.addProperty("split", share(s, user, m).toPlainString());
                    rows.add(row);
                }
            }
            return StandInServer.ok(page(s, rows, r.get("p")));
        });
        // My merchants for the income list (index.php?m=StoreApi&a=junior), paged (page): name, mobile, level, status.
        s.endpoints.put("q:StoreApi/junior", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : direct(s, id(user))) {
                JsonObject row = new JsonObject();
                row.addProperty("truename", m.get("name").getAsString());
                row.addProperty("tel", m.get("mobile").getAsString());
                row.addProperty("gradename", s.level(m.get("grade").getAsString()).get("name").getAsString());
                row.addProperty("status", m.get("status").getAsString());
                rows.add(row);
            }
            return StandInServer.ok(page(s, rows, r.get("page")));
        });
    }

    static JsonObject team(StandInServer s) {
        return s.data.getAsJsonObject("team");
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The users whose superior is the given user. */
    static List<JsonObject> direct(StandInServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.users()) {
            JsonElement superior = e.getAsJsonObject().get("superior");
            if (superior != null && superior.getAsString().equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String referrals(StandInServer s, String grade) {
        JsonElement n = team(s).getAsJsonObject("referrals").get(grade);
        return n == null ? "0" : n.getAsString();
    }

    /** How many more merchants the user must refer for the next level ("0" when enough, or no next level). */
    static String missing(StandInServer s, JsonObject user) {
        String next = String.valueOf(Integer.parseInt(user.get("grade").getAsString()) + 1);
        if (s.level(next) == null) {
            return "0";
        }
        int need = Integer.parseInt(referrals(s, next)) - direct(s, id(user)).size();
        return String.valueOf(Math.max(0, need));
    }

    /** The shared level table, with each level's head image. */
    static JsonArray levels(StandInServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject().deepCopy();
            level.addProperty("head_img", StandInServer.url("img/level" + level.get("level").getAsString() + ".png"));
            list.add(level);
        }
        return list;
    }

    static int maxLevel(StandInServer s) {
        int max = 0;
        for (JsonElement e : s.data.getAsJsonArray("levels")) {
            max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("level").getAsString()));
        }
        return max;
    }

    static List<JsonObject> paidTrades(StandInServer s, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Collect.col(s).getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("user").getAsString().equals(id(member)) && t.get("status").getAsString().equals("1")) {
                list.add(t);
            }
        }
        return list;
    }

    /** What a merchant brought the user in: on each paid trade, the amount times the merchant's rate less the user's. */
    static BigDecimal share(StandInServer s, JsonObject user, JsonObject member) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : paidTrades(s, member)) {
            JsonObject c = Collect.channel(s, t.get("channel").getAsString());
            if (c == null) {
                continue;
            }
            BigDecimal share = new BigDecimal(t.get("money").getAsString())
                    .multiply(new BigDecimal(Collect.rate(c, member)).subtract(new BigDecimal(Collect.rate(c, user))))
                    .movePointLeft(2).setScale(2, RoundingMode.DOWN);
            if (share.signum() > 0) {
                sum = sum.add(share);
            }
        }
        return sum.setScale(2, RoundingMode.DOWN);
    }

    /** The registration time in seconds; a user registered in the app gets it on first sight. */
    static long addtime(JsonObject user) {
        if (!user.has("addtime")) {
            user.addProperty("addtime", System.currentTimeMillis() / 1000);
        }
        return user.get("addtime").getAsLong();
    }

    static JsonObject merchants(StandInServer s, StandInServer.Request r, boolean verified) {
        JsonObject user = Promotion.userOf(s, r, r.get("paid"));
        if (user == null) {
            return StandInServer.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : direct(s, id(user))) {
            if (m.get("status").getAsString().equals("1") == verified) {
                JsonObject row = new JsonObject();
                row.addProperty("name", m.get("name").getAsString());
                row.addProperty("mobile", m.get("mobile").getAsString());
                row.addProperty("lfid", m.get("grade").getAsString());
                row.addProperty("total", share(s, user, m).toPlainString());
                rows.add(row);
            }
        }
        return StandInServer.ok(page(s, rows, r.get("page_new")));
    }

    /** Page p (from 1; empty for the first) of rows, page_size rows a page. */
    static JsonArray page(StandInServer s, List<JsonObject> rows, String p) {
        int number = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        int size = team(s).get("page_size").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
