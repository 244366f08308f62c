/*
 * Part of the server stand-in (see StandInServer): the start chain and the accounts: access
 * token, ad, version check, push notice, log in, SMS codes, register and password reset; the
 * privacy settings, feedback and the agreement texts.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Accounts {
    static void register(StandInServer s) {
        s.endpoints.put("base/accessAuth", r -> {
            JsonObject api = s.data.getAsJsonObject("api");
            if (!api.get("account").getAsString().equals(r.get("account")) || !api.get("key").getAsString().equals(r.get("key"))) {
                return StandInServer.fail("接口账号或密钥错误");
            }
            String token = s.digits(32);
            s.tokens.put(token, true);
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("accessToken", token);
            return answer;
        });
        s.endpoints.put("base/getBackground", r -> {
            JsonObject ad = s.data.getAsJsonObject("ad").deepCopy();
            ad.addProperty("imgUrl", StandInServer.url(ad.get("imgUrl").getAsString()));
            ad.addProperty("jump", StandInServer.url(ad.get("jump").getAsString()));
            return StandInServer.ok(ad);
        });
        s.endpoints.put("version/upgrade", r -> StandInServer.ok(version(s, r)));
        s.endpoints.put("q:version/upgrade", r -> {
            JsonObject answer = StandInServer.ok(null);
            version(s, r).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            return answer;
        });
        s.endpoints.put("msg/pushForce", r -> StandInServer.ok(s.data.getAsJsonObject("notice")));
        s.endpoints.put("plateManage/isExistArticle", r -> {
            JsonObject user = s.user("id", r.sessionUser == null ? "" : r.sessionUser);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_exist", user.get("news_writer").getAsString());
            return StandInServer.ok(data);
        });
        s.endpoints.put("user/logins", r -> {
            JsonObject user = s.user("mobile", r.get("mobile"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                return StandInServer.fail("账号或密码错误");
            }
            r.newSession = user.get("id").getAsString();
            return StandInServer.ok(login(s, user));
        });
        s.endpoints.put("q:user/regsms", r -> sms(s, r.get("mobile"), false));
        s.endpoints.put("user/resetpwdsms", r -> sms(s, r.get("mobile"), true));
        s.endpoints.put("user/register", r -> {
            String mobile = r.get("invite_mobile");
            String wrong = checkCode(s, mobile, r.get("code"));
            if (wrong != null) {
                return StandInServer.fail(wrong);
            }
            if (s.user("mobile", mobile) != null) {
                return StandInServer.fail("该手机号已注册");
            }
            if (r.get("password").length() < 6) {
                return StandInServer.fail("密码至少6位");
            }
            JsonObject superior = s.user("mobile", r.get("p"));
            if (superior == null) {
                // registered by a logged-in user ("register a merchant under me"): that user is the superior
                superior = s.sessionUser(r);
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(s.users().size() + 1));
            user.addProperty("mobile", mobile);
            user.addProperty("password", r.get("password"));
            user.addProperty("name", r.get("ptid"));
            user.addProperty("card_no", "");
            user.addProperty("bank_no", "");
            user.addProperty("superior", superior == null ? "" : superior.get("id").getAsString());
            user.addProperty("grade", "0");
            user.addProperty("status", "0");
            user.addProperty("news_writer", "0");
            s.users().add(user);
            s.smsCodes.remove(mobile);
            return StandInServer.ok(null);
        });
        s.endpoints.put("user/resetpwd", r -> {
            String mobile = r.get("invite_mobile");
            String wrong = checkCode(s, mobile, r.get("code"));
            JsonObject user = s.user("mobile", mobile);
            if (wrong != null || user == null) {
                return StandInServer.fail(wrong != null ? wrong : "该手机号未注册");
            }
            user.addProperty("password", r.get("password"));
            s.smsCodes.remove(mobile);
            return StandInServer.ok(null);
        });
        s.endpoints.put("user/user_privacy", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject superior = s.user("id", user.get("superior").getAsString());
            JsonObject data = new JsonObject();
            data.add("userinfo", privacy(s, user));
            data.add("directlyinfo", superior == null ? new JsonObject() : privacy(s, superior));
            return StandInServer.ok(data);
        });
        s.endpoints.put("user/Setuser_privacy", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            // content: show the referee, lid: SMS notices, mobile: push; "1" on, "2" off, "" unchanged
            String[][] changes = { { "is_referees", r.get("content") }, { "is_sms", r.get("lid") }, { "is_getui", r.get("mobile") } };
            for (String[] change : changes) {
                if (!change[1].isEmpty() && !change[1].equals("1") && !change[1].equals("2")) {
                    return StandInServer.fail("设置值错误");
                }
            }
            JsonObject privacy = privacy(s, user);
            for (String[] change : changes) {
                if (!change[1].isEmpty()) {
                    privacy.addProperty(change[0], change[1]);
                }
            }
            user.add("privacy", privacy);
            return StandInServer.ok(privacy);
        });
        s.endpoints.put("msg/opinionAdd", r -> {
            JsonObject user = s.user("id", r.get("type"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            if (r.get("content").isEmpty()) {
                return StandInServer.fail("内容不能为空");
            }
            if (!s.data.has("opinions")) {
                s.data.add("opinions", new JsonArray());
            }
            JsonObject opinion = new JsonObject();
            opinion.addProperty("id", String.valueOf(s.data.getAsJsonArray("opinions").size() + 1));
            opinion.addProperty("usid", user.get("id").getAsString());
            opinion.addProperty("mobile", r.get("mobile").isEmpty() ? user.get("mobile").getAsString() : r.get("mobile"));
            opinion.addProperty("title", r.get("title"));
            opinion.addProperty("content", r.get("content"));
            s.data.getAsJsonArray("opinions").add(opinion);
            return StandInServer.ok(null);
        });
        s.endpoints.put("q:setting/getContent", r -> {
            JsonObject texts = s.data.getAsJsonObject("accounts").getAsJsonObject("agreements");
            if (!texts.has(r.get("skey"))) {
                return StandInServer.fail("暂无数据");
            }
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("skey", r.get("skey"));
            answer.addProperty("svalue", texts.get(r.get("skey")).getAsString());
            return answer;
        });
    }

    /** The user's privacy settings: the stored ones, else the defaults from data.json. */
    static JsonObject privacy(StandInServer s, JsonObject user) {
        JsonObject privacy = user.has("privacy") ? user.getAsJsonObject("privacy").deepCopy()
                : s.data.getAsJsonObject("accounts").getAsJsonObject("privacy").deepCopy();
        privacy.addProperty("id", user.get("id").getAsString());
        privacy.addProperty("usid", user.get("id").getAsString());
        privacy.addProperty("mid", user.get("superior").getAsString());
        return privacy;
    }

    /** is_update "0" when the app is up to date, "2" (forced) below the minimum, else "1". */
    static JsonObject version(StandInServer s, StandInServer.Request r) {
        JsonObject version = s.data.getAsJsonObject("version");
        int current;
        try {
            current = Integer.parseInt(r.get("version_code"));
        } catch (NumberFormatException e) {
            current = 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_update", current >= version.get("latest").getAsInt() ? "0"
                : current < version.get("minimum").getAsInt() ? "2" : "1");
        answer.addProperty("version_desc", version.get("desc").getAsString());
        answer.addProperty("down_url", StandInServer.url(version.get("down_url").getAsString()));
        return answer;
    }

    /** The login answer's data: the user's profile and the service settings. */
    static JsonObject login(StandInServer s, JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("privacy");
        profile.add("level", s.level(user.get("grade").getAsString()));
        JsonObject data = s.data.getAsJsonObject("service").deepCopy();
        data.add("profile", profile);
        JsonObject superior = s.user("id", user.get("superior").getAsString());
        data.addProperty("superiorphone", superior == null ? "" : superior.get("mobile").getAsString());
        JsonObject accounts = s.data.getAsJsonObject("accounts");
        data.addProperty("contact", accounts.get("contact").getAsString());
        accounts.getAsJsonObject("pages").entrySet()
                .forEach(e -> data.addProperty(e.getKey(), StandInServer.url(e.getValue().getAsString())));
        return data;
    }

    /** Sends (here: stores and prints) a new code for mobile; reset needs a user, register none. */
    static JsonObject sms(StandInServer s, String mobile, boolean reset) {
        if (!mobile.matches("1\\d{10}")) {
            return StandInServer.fail("请输入正确的手机号码");
        }
        if ((s.user("mobile", mobile) != null) != reset) {
            return StandInServer.fail(reset ? "该手机号未注册" : "该手机号已注册");
        }
        String code = s.digits(6);
        s.smsCodes.put(mobile, code);
        System.out.println("server stand-in: SMS code for " + mobile + ": " + code);
        return StandInServer.ok(null);
    }

    /** Null when code is the one last sent to mobile, else the reason. */
    static String checkCode(StandInServer s, String mobile, String code) {
        String sent = s.smsCodes.get(mobile);
        return sent != null && sent.equals(code) ? null : "验证码错误";
    }
}
