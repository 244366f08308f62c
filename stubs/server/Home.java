/*
 * Part of the server stand-in (see StandInServer): the home tab, news, messages and the small info screens:
 * banner ads, news categories and their posts, system messages, the "more" icons, vouchers and the
 * micro-finance products with their applications. Seeded under "home" in data.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Home {
    static void register(StandInServer s) {
        // An unverified user (status 2) whose home tab is the flat one, for the verification path.
        for (JsonElement user : home(s).getAsJsonArray("users")) {
            s.users().add(user.getAsJsonObject().deepCopy());
        }
        // Banner ads of the home tab (AD_DataInfo list); picurl is both the picture and the link.
        s.endpoints.put("lbtimage", r -> StandInServer.ok(withUrls(home(s).getAsJsonArray("ads"), "picurl")));
        // News categories (Xinwen_lei_Info), paged by page_new.
        s.endpoints.put("plateManage/getPlate", r -> {
            JsonArray plates = withUrls(home(s).getAsJsonArray("plates"), "img_url", "img_logo_url", "url", "covers_picture");
            return StandInServer.ok(page(s, list(plates), r.get("page_new")));
        });
        // Posts of one category (ptid), or of all when none is sent (Xinwen_lei_to_Info).
        s.endpoints.put("posts/getLists", r -> StandInServer.ok(posts(s, r.get("ptid"), r.get("page_new"))));
        // All posts for the news promotion list.
        s.endpoints.put("postInfo/PostsList", r -> StandInServer.ok(posts(s, "", r.get("page_new"))));
        // System messages for everyone and the session user's own, newest first (PushMessageInfo):
        // data is left out when the page holds none.
        s.endpoints.put("msg/pushList", r -> {
            JsonObject user = s.sessionUser(r);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement m : home(s).getAsJsonArray("messages")) {
                String to = m.getAsJsonObject().get("user").getAsString();
                if (to.isEmpty() || (user != null && to.equals(user.get("id").getAsString()))) {
                    JsonObject message = m.getAsJsonObject().deepCopy();
                    message.remove("user");
                    mine.add(message);
                }
            }
            mine.sort(Comparator.comparingLong((JsonElement m) -> m.getAsJsonObject().get("addtime").getAsLong()).reversed());
            JsonArray page = page(s, mine, r.get("page"));
            if (page.size() == 0) {
                return StandInServer.ok(null);
            }
            JsonObject data = new JsonObject();
            data.add("list", page);
            return StandInServer.ok(data);
        });
        // The icons of the "more" page (ADInfo_two): remark is the name, picurl the page it opens.
        s.endpoints.put("notecase/index", r -> StandInServer.ok(withUrls(home(s).getAsJsonArray("more"), "picurl")));
        // The vouchers of the user whose id is sent as type (VourInfo).
        s.endpoints.put("vourInfo/getVourInfo", r -> {
            if (s.user("id", r.get("type")) == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonArray vouchers = new JsonArray();
            for (JsonElement v : home(s).getAsJsonArray("vouchers")) {
                if (v.getAsJsonObject().get("user").getAsString().equals(r.get("type"))) {
                    JsonObject voucher = v.getAsJsonObject().deepCopy();
                    voucher.remove("user");
                    vouchers.add(voucher);
                }
            }
            return StandInServer.ok(vouchers);
        });
        // Micro-finance products: data.list in sort order.
        s.endpoints.put("q:xwjr/classList", r -> {
            List<JsonElement> products = list(home(s).getAsJsonArray("xwjr"));
            products.sort(Comparator.comparingInt((JsonElement p) -> p.getAsJsonObject().get("sort").getAsInt()));
            JsonArray items = new JsonArray();
            products.forEach(items::add);
            JsonObject data = new JsonObject();
            data.add("list", items);
            return StandInServer.ok(data);
        });
        // An application for a product (type = its name) by user usid: stored, once a user and product.
        s.endpoints.put("q:xwjr/add", r -> {
            if (s.user("id", r.get("usid")) == null) {
                return StandInServer.fail("用户不存在");
            }
            boolean known = false;
            for (JsonElement p : home(s).getAsJsonArray("xwjr")) {
                known |= p.getAsJsonObject().get("name").getAsString().equals(r.get("type"));
            }
            if (!known) {
                return StandInServer.fail("没有这个产品");
            }
            if (!r.get("tel").matches("1\\d{10}")) {
                return StandInServer.fail("请输入正确的手机号码");
            }
            JsonArray applications = applications(s);
            for (JsonElement a : applications) {
                JsonObject application = a.getAsJsonObject();
                if (application.get("usid").getAsString().equals(r.get("usid"))
                        && application.get("type").getAsString().equals(r.get("type"))) {
                    return StandInServer.fail("您已申请过该产品，请等待客服联系");
                }
            }
            JsonObject application = new JsonObject();
            for (String field : new String[] {"usid", "name", "tel", "type"}) {
                application.addProperty(field, r.get(field));
            }
            applications.add(application);
            return StandInServer.result(StandInServer.OK, "申请已提交，请等待客服联系");
        });
    }

    static JsonObject home(StandInServer s) {
        return s.data.getAsJsonObject("home");
    }

    /** The micro-finance applications made so far (kept in memory). */
    static synchronized JsonArray applications(StandInServer s) {
        if (!home(s).has("xwjr_applications")) {
            home(s).add("xwjr_applications", new JsonArray());
        }
        return home(s).getAsJsonArray("xwjr_applications");
    }

    /** The posts of category ptid (all when empty), newest first, one page of them. */
    static JsonArray posts(StandInServer s, String ptid, String page) {
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement p : withUrls(home(s).getAsJsonArray("posts"), "covers_picture", "url")) {
            if (ptid.isEmpty() || p.getAsJsonObject().get("ptid").getAsString().equals(ptid)) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparing((JsonElement p) -> p.getAsJsonObject().get("addtime").getAsString()).reversed());
        return page(s, posts, page);
    }

    /** Page number page (1 when missing or wrong) of items, page_size a page. */
    static JsonArray page(StandInServer s, List<JsonElement> items, String page) {
        int size = home(s).get("page_size").getAsInt();
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static List<JsonElement> list(JsonArray array) {
        List<JsonElement> items = new ArrayList<>();
        array.forEach(items::add);
        return items;
    }

    /** A copy of the records with the named path fields made absolute URLs on this server. */
    static JsonArray withUrls(JsonArray records, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            for (String field : fields) {
                if (record.has(field)) {
                    record.addProperty(field, StandInServer.url(record.get(field).getAsString()));
                }
            }
            out.add(record);
        }
        return out;
    }
}
