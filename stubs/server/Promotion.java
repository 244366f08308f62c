/*
 * Part of the server stand-in (see StandInServer): the promotion tab, sharing, store QR and store goods.
 * Seed: data.json "promotion" (its users are added to the users; templates, picture posts, industries,
 * stores, goods, the store code fee). The cashback ticker's records (trade/cashbacksplitter) are
 * Wallet's; photo uploads (file/upload) and the province and city lists (ysBank/*) are Verify's.
 * A store's state: none (is_fix 2), "unpaid" after its registration (3: the fee's pay order),
 * "review" (4), "rejected" (5), "fixed" (1). order/qrcode (a pay order for an amount) is put only
 * when no other area has put it.
 * A user's share picture (share_pic + mobile + "/mid/" + background) is the QR code of the user's
 * registration link (register_page?p=mobile); the login answer names it as sharelink, and the link
 * itself as the profile's invite_reg_url.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class Promotion {
    static final int PAGE_SIZE = 10;
    private static final AtomicInteger sequence = new AtomicInteger(1000);

    static void register(StandInServer s) {
        JsonObject seed = s.data.getAsJsonObject("promotion");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (s.user("id", user.getAsJsonObject().get("id").getAsString()) == null) {
                s.users().add(user.deepCopy());
            }
        }

        String sharePic = seed.get("share_pic").getAsString();
        StandInServer.Endpoint login = s.endpoints.get("user/logins");
        s.endpoints.put("user/logins", r -> {
            JsonObject answer = login.answer(r);
            if (answer.has("data")) {
                JsonObject user = s.user("mobile", r.get("mobile"));
                String background = user.has("share_bg") ? user.get("share_bg").getAsString()
                        : seed.getAsJsonArray("pay_templates").get(0).getAsJsonObject().get("id").getAsString();
                answer.getAsJsonObject("data").addProperty("sharelink", StandInServer.url(sharePic + r.get("mobile") + "/mid/" + background));
                answer.getAsJsonObject("data").getAsJsonObject("profile").addProperty("invite_reg_url", registerLink(seed, r.get("mobile")));
            }
            return answer;
        });
        s.pictures.put(sharePic, path -> {
            String mobile = path.substring(sharePic.length()).split("/")[0];
            return s.user("mobile", mobile) == null ? null
                    : qrCode(registerLink(seed, mobile));
        });

        // Pay QR backgrounds; the chosen one becomes the user's share picture.
        s.endpoints.put("appbg/getBgInfo", r -> templates(s, seed, r, "pay_templates"));
        s.endpoints.put("appbg/getBgimg", r -> {
            JsonObject user = s.user("id", r.get("type"));
            JsonObject template = template(seed, "pay_templates", r.get("lid"), r.get("content"));
            if (user == null || template == null) {
                return StandInServer.fail(user == null ? "用户不存在" : "没有这个二维码模板");
            }
            user.addProperty("share_bg", template.get("id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("Sharelink", StandInServer.url(seed.get("share_pic").getAsString()
                    + user.get("mobile").getAsString() + "/mid/" + template.get("id").getAsString()));
            return StandInServer.ok(data);
        });
        // Registration link backgrounds; the link carries the sharer's mobile as the inviter.
        s.endpoints.put("appsbg/index", r -> templates(s, seed, r, "register_templates"));
        s.endpoints.put("appsbg/shareLink", r -> {
            JsonObject user = s.user("id", r.get("type"));
            JsonObject template = template(seed, "register_templates", r.get("lid"), r.get("content"));
            if (user == null || template == null) {
                return StandInServer.fail(user == null ? "用户不存在" : "没有这个二维码模板");
            }
            if (!user.get("mobile").getAsString().equals(r.get("mobile"))) {
                return StandInServer.fail("手机号与账号不符");
            }
            JsonObject data = new JsonObject();
            data.addProperty("sharelink", registerLink(seed, user.get("mobile").getAsString())
                    + "&lid=" + template.get("id").getAsString());
            return StandInServer.ok(data);
        });

        // Picture posts, newest first, paged (page); a download counts once a tap.
        s.endpoints.put("Graphic/getTw", r -> {
            if (s.user("id", r.get("type")) == null) {
                return StandInServer.fail("用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tuwen")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                for (String photo : new String[] {"photo", "photo1", "photo2"}) {
                    String path = t.get(photo).getAsString();
                    t.addProperty(photo, path.isEmpty() ? "" : StandInServer.url(path));
                }
                rows.add(t);
            }
            rows.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
            return StandInServer.ok(page(rows, r.get("page"), ""));
        });
        s.endpoints.put("Graphic/InSec", r -> {
            JsonObject post = find(seed.getAsJsonArray("tuwen"), "id", r.get("page"));
            if (s.user("id", r.get("type")) == null || post == null) {
                return StandInServer.fail(post == null ? "图文不存在" : "用户不存在");
            }
            post.addProperty("download", String.valueOf(post.get("download").getAsInt() + 1));
            return StandInServer.ok(null);
        });

        // The store: its code's state, registration, photos, the fee's order.
        s.endpoints.put("user/fixqrcodes", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject store = find(seed.getAsJsonArray("stores"), "usid", user.get("id").getAsString());
            JsonObject data = new JsonObject();
            if (!user.get("status").getAsString().equals("1")) {
                data.addProperty("is_fix", "0");
                data.addProperty("msg", "请先完成实名认证");
            } else if (store == null) {
                data.addProperty("is_fix", "2");
                data.addProperty("msg", "请先申请门店二维码");
            } else {
                String state = store.get("state").getAsString();
                data.addProperty("is_fix", state.equals("fixed") ? "1" : state.equals("unpaid") ? "3"
                        : state.equals("review") ? "4" : "5");
                data.addProperty("msg", state.equals("unpaid") ? "请先支付门店二维码开通费"
                        : state.equals("review") ? "门店资料审核中，请耐心等待" : store.get("msg").getAsString());
                data.addProperty("shopname", store.get("shopname").getAsString());
                if (state.equals("fixed")) {
                    data.addProperty("fixUrl", StandInServer.url(seed.get("fix_page").getAsString() + user.get("id").getAsString()));
                }
                for (String photo : new String[] {"shopphoto", "BLicense", "Hand_BLicense", "Store_small_ticket"}) {
                    String path = store.get(photo).getAsString();
                    data.addProperty(photo, path.isEmpty() || path.startsWith("http") ? path : StandInServer.url(path));
                }
            }
            return StandInServer.ok(data);
        });
        s.endpoints.put("user/getIndustry", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement name : seed.getAsJsonArray("industries")) {
                JsonObject industry = new JsonObject();
                industry.add("industry_name", name);
                list.add(industry);
            }
            return StandInServer.ok(list);
        });
        s.endpoints.put("user/uploadshop", r -> {
            JsonObject user = userOf(s, r, r.get("usid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            String[] fields = {"name", "code", "shopname", "province", "city", "address", "industry_type"};
            String[] titles = {"联系人", "营业执照号", "门店名称", "省份", "城市", "详细地址", "门店类别"};
            for (int i = 0; i < fields.length; i++) {
                if (r.get(fields[i]).isEmpty()) {
                    return StandInServer.fail("请填写" + titles[i]);
                }
            }
            if (r.get("hand_BLicense").isEmpty() || r.get("store_small_ticket").isEmpty()) {
                return StandInServer.fail("请上传门店照片和证件照片");
            }
            JsonObject store = find(seed.getAsJsonArray("stores"), "usid", user.get("id").getAsString());
            if (store != null && !store.get("state").getAsString().equals("rejected")) {
                return StandInServer.fail("门店已申请，请勿重复提交");
            }
            if (store == null) {
                store = new JsonObject();
                store.addProperty("usid", user.get("id").getAsString());
                store.addProperty("shopphoto", "");
                store.addProperty("BLicense", "");
                seed.getAsJsonArray("stores").add(store);
            }
            for (String field : fields) {
                store.addProperty(field, r.get(field));
            }
            store.addProperty("Hand_BLicense", r.get("hand_BLicense"));
            store.addProperty("Store_small_ticket", r.get("store_small_ticket"));
            store.addProperty("state", "unpaid");
            store.addProperty("msg", "");
            return StandInServer.result(StandInServer.OK, "门店资料提交成功");
        });
        s.endpoints.put("user/uploadshopphotos", r -> {
            JsonObject user = s.user("id", r.get("id"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String[] photos = {"card_front", "card__back", "card_hand", "bank_hand"};
            for (String photo : photos) {
                if (r.get(photo).isEmpty()) {
                    return StandInServer.fail("请上传完整的门店照片");
                }
            }
            JsonObject store = find(seed.getAsJsonArray("stores"), "usid", user.get("id").getAsString());
            if (store == null) {
                // An application from the photos alone: the store is registered and its fee is due.
                store = new JsonObject();
                store.addProperty("usid", user.get("id").getAsString());
                store.addProperty("state", "unpaid");
                store.addProperty("msg", "");
                seed.getAsJsonArray("stores").add(store);
            }
            if (!r.get("name").isEmpty() || !store.has("shopname")) {
                store.addProperty("shopname", r.get("name"));
            }
            store.addProperty("shopphoto", r.get("card_front"));
            store.addProperty("BLicense", r.get("card__back"));
            store.addProperty("Hand_BLicense", r.get("card_hand"));
            store.addProperty("Store_small_ticket", r.get("bank_hand"));
            if (store.get("state").getAsString().equals("rejected")) {
                store.addProperty("state", "review");
            }
            return StandInServer.ok(null);
        });
        // The order for the store code's fee (from the seed); the payment itself is outside, so it stays unpaid.
        s.endpoints.put("order/qrcode_pay", r -> {
            JsonObject user = userOf(s, r, r.get("paid"));
            JsonObject store = user == null ? null : find(seed.getAsJsonArray("stores"), "usid", user.get("id").getAsString());
            if (store == null || !store.get("state").getAsString().equals("unpaid")) {
                return StandInServer.fail(store == null ? "请先申请门店二维码" : "门店二维码无需支付");
            }
            JsonObject data = order(s, seed, user, seed.get("store_fee").getAsString(), "store");
            data.addProperty("pay_money", seed.get("store_fee").getAsString());
            return StandInServer.ok(data);
        });
        // A pay order for an entered amount (a good's price).
        s.endpoints.putIfAbsent("order/qrcode", r -> {
            JsonObject user = userOf(s, r, r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(r.get("money"));
            } catch (NumberFormatException e) {
                return StandInServer.fail("请输入正确的金额");
            }
            if (money.signum() <= 0) {
                return StandInServer.fail("请输入正确的金额");
            }
            JsonObject data = order(s, seed, user, money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), r.get("name"));
            data.addProperty("pay_type", r.get("pay_type"));
            data.addProperty("url_type", "1");
            return StandInServer.ok(data);
        });

        // The store's goods: the list (paged by page_new), deleting one; the older list form under "list".
        s.endpoints.put("Goods/lists", r -> {
            JsonObject user = userOf(s, r, r.get("paid"));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            return StandInServer.ok(page(goods(s, seed, user), r.get("page_new"), ""));
        });
        s.endpoints.put("Goods/remove", r -> {
            JsonObject user = userOf(s, r, r.get("paid"));
            JsonObject good = find(seed.getAsJsonArray("goods"), "id", r.get("ptid"));
            if (user == null || good == null || !good.get("usid").getAsString().equals(user.get("id").getAsString())) {
                return StandInServer.fail("商品不存在");
            }
            seed.getAsJsonArray("goods").remove(good);
            return StandInServer.ok(null);
        });
        s.endpoints.put("q:shop/info", r -> {
            JsonObject user = s.sessionUser(r);
            JsonObject store = user == null ? null : find(seed.getAsJsonArray("stores"), "usid", user.get("id").getAsString());
            if (store == null) {
                return StandInServer.fail(user == null ? "请先登录" : "请先申请门店二维码");
            }
            JsonObject data = store.deepCopy();
            data.remove("usid");
            return StandInServer.ok(data);
        });
        s.endpoints.put("q:goods/lists", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(goods(s, seed, user), r.get("p"), "")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("name", g.get("name"));
                item.add("desc", g.get("remark"));
                item.add("price", g.get("price"));
                item.add("stock", g.get("stock"));
                item.add("sale_count", g.get("sale_count"));
                item.add("thumb", g.get("goodsPhotos"));
                item.add("addtime", g.get("addtime"));
                list.add(item);
            }
            JsonObject answer = StandInServer.ok(null);
            answer.add("list", list);
            return answer;
        });
    }

    /** The user the request names (its id field), else the session's user. */
    static JsonObject userOf(StandInServer s, StandInServer.Request r, String id) {
        return id.isEmpty() ? s.sessionUser(r) : s.user("id", id);
    }

    static JsonObject templates(StandInServer s, JsonObject seed, StandInServer.Request r, String key) {
        if (s.user("id", r.get("type")) == null) {
            return StandInServer.fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("img_url", StandInServer.url(t.get("img_url").getAsString()));
            list.add(t);
        }
        return StandInServer.ok(list);
    }

    /** The template with this id whose picture the request names, or null. */
    static JsonObject template(JsonObject seed, String key, String id, String img) {
        JsonObject t = find(seed.getAsJsonArray(key), "id", id);
        return t != null && StandInServer.url(t.get("img_url").getAsString()).equals(img) ? t : null;
    }

    /** The user's goods, newest first, with their photos' addresses. */
    static List<JsonObject> goods(StandInServer s, JsonObject seed, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("usid").getAsString().equals(user.get("id").getAsString())) {
                JsonObject row = g.deepCopy();
                row.remove("usid");
                row.addProperty("goodsPhotos", StandInServer.url(g.get("goodsPhotos").getAsString()));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        return rows;
    }

    /** A new unpaid pay order of the user for money; its data carries the pay link (code_url). */
    static JsonObject order(StandInServer s, JsonObject seed, JsonObject user, String money, String kind) {
        String sn = "P" + System.currentTimeMillis() + sequence.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("sn", sn);
        order.addProperty("usid", user.get("id").getAsString());
        order.addProperty("money", money);
        order.addProperty("kind", kind);
        order.addProperty("paid", "0");
        if (!seed.has("orders")) {
            seed.add("orders", new JsonArray());
        }
        seed.getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("code_url", StandInServer.url(seed.get("pay_page").getAsString() + sn));
        return data;
    }

    /** Page p (from 1; empty for the first) of rows, psize rows a page (empty for PAGE_SIZE). */
    static JsonArray page(List<JsonObject> rows, String p, String psize) {
        int number = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        int size = psize.isEmpty() ? PAGE_SIZE : Integer.parseInt(psize);
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's registration link, which the user's share picture encodes. */
    private static String registerLink(JsonObject seed, String mobile) {
        return StandInServer.url(seed.get("register_page").getAsString() + "?p=" + mobile);
    }

    /** The QR code of text, black on white, as PNG bytes. */
    static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    picture.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return StandInServer.png(picture);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
