/*
 * Part of the server stand-in (see StandInServer): verification and the profile: ID card, savings card, credit info, photos, address, avatar.
 *
 * Each user's verification state is kept in data.json's "verify" key: "profiles" by user id
 * (profile_status: 0 nothing, 1 ID card, 2 savings card, 3 credit card; id_credit; the login's
 * error_status, Photo_EXIST, check_msg, bank_sub, bank_mobile), "banks" (province, city, bank and
 * branch: the lists the screens pick from) and "users" (accounts added for these jobs, whose
 * profile is still missing). The user's status in the login answer: 1 verified, 2 missing,
 * 3 in review, 4 refused; a submission moves 2 to 3. Uploaded files are kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class Verify {
    /** Keys of a profile that the login answer carries beside the profile. */
    private static final String[] LOGIN_KEYS = {"error_status", "Photo_EXIST", "check_msg", "bank_sub", "bank_mobile"};
    /** Keys of a seeded profile that belong to the user record (the login answer's profile). */
    private static final String[] USER_KEYS = {"bank", "bank_name", "provincename", "cityname", "province_id", "city_id", "area_id", "address"};

    static void register(StandInServer s) {
        JsonObject verify = s.data.getAsJsonObject("verify");
        JsonObject profiles = verify.getAsJsonObject("profiles");
        for (JsonElement user : verify.getAsJsonArray("users")) {
            if (s.user("id", user.getAsJsonObject().get("id").getAsString()) == null) {
                s.users().add(user.getAsJsonObject().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> seeded : profiles.entrySet()) {
            JsonObject user = s.user("id", seeded.getKey());
            for (String key : USER_KEYS) {
                if (user != null && seeded.getValue().getAsJsonObject().has(key)) {
                    user.add(key, seeded.getValue().getAsJsonObject().get(key));
                }
            }
        }
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        AtomicInteger sequence = new AtomicInteger();

        StandInServer.Endpoint login = s.endpoints.get("user/logins");
        s.endpoints.put("user/logins", r -> withProfile(s, login.answer(r)));
        // A new account's profile is missing (status 2) until its owner submits it.
        StandInServer.Endpoint register = s.endpoints.get("user/register");
        s.endpoints.put("user/register", r -> {
            JsonObject answer = register.answer(r);
            JsonObject user = s.user("mobile", r.get("invite_mobile"));
            boolean made = answer.getAsJsonObject("result").get("code").getAsInt() == StandInServer.OK;
            if (made && user != null && user.get("status").getAsString().equals("0")) {
                user.addProperty("status", "2");
            }
            return answer;
        });

        StandInServer.Endpoint upload = r -> {
            byte[] file = r.files.containsKey("file") || r.files.isEmpty() ? r.files.get("file") : r.files.values().iterator().next();
            if (file == null || file.length == 0) {
                return StandInServer.fail("请选择要上传的文件");
            }
            String url = StandInServer.url("upload/" + sequence.incrementAndGet() + ("video".equals(r.get("type")) ? ".mp4" : ".jpg"));
            uploads.put(url, file);
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("url", url);
            return answer;
        };
        s.endpoints.put("file/upload", upload);
        s.pictures.put("upload/", path -> uploads.get(StandInServer.url(path)));
        s.endpoints.put("q:file/upload", upload);

        // The lists to pick from: provinces, a province's cities, the banks in a city, a bank's branches.
        s.endpoints.put("ysBank/getProvice", r -> list(s, "province", null, null, null, null));
        s.endpoints.put("ysBank/getCity", r -> r.get("name").isEmpty() ? StandInServer.fail("请先选择省份")
                : list(s, "city", r.get("name"), null, null, null));
        s.endpoints.put("ysBank/getBank", r -> r.get("type").isEmpty() ? StandInServer.fail("请先选择城市")
                : list(s, "bank_name", r.get("name"), r.get("type"), null, null));
        s.endpoints.put("ysBank/getZBank", r -> r.get("page").isEmpty() ? StandInServer.fail("请先选择银行")
                : list(s, "bank_sub", r.get("name"), r.get("type"), r.get("page"), null));
        s.endpoints.put("perfectData/getZBank_key", r -> r.get("page").isEmpty() ? StandInServer.fail("请先选择银行")
                : list(s, "bank_sub", r.get("name"), r.get("type"), r.get("page"), r.get("content")));

        s.endpoints.put("perfectData/check_profile", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject profile = profile(s, user);
            JsonObject data = new JsonObject();
            data.add("profile_status", profile.get("profile_status"));
            data.add("id_credit", profile.get("id_credit"));
            return StandInServer.ok(data);
        });
        // Step 1: name and ID card number.
        s.endpoints.put("perfectData/profile_Basic", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            if (r.get("p").isEmpty()) {
                return StandInServer.fail("姓名不可为空");
            }
            if (!r.get("psize").matches("\\d{17}[\\dXx]")) {
                return StandInServer.fail("身份证号码格式不正确");
            }
            user.addProperty("name", r.get("p"));
            user.addProperty("card_no", r.get("psize").toUpperCase());
            JsonObject profile = profile(s, user);
            if (profile.get("profile_status").getAsInt() < 1) {
                profile.addProperty("profile_status", "1");
            }
            return status(profile, "身份信息已保存");
        });
        // The card photos: p the ID card's, psize the savings card's (either may be empty).
        s.endpoints.put("perfectData/is_PhotoS", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String[][] photos = {{"p", "IdCardPhoto"}, {"psize", "BankCardPhoto"}};
            for (String[] photo : photos) {
                if (!r.get(photo[0]).isEmpty() && !uploads.containsKey(r.get(photo[0]))) {
                    return StandInServer.fail("图片不存在，请重新上传");
                }
            }
            for (String[] photo : photos) {
                if (!r.get(photo[0]).isEmpty()) {
                    authFile(user).addProperty(photo[1], r.get(photo[0]));
                }
            }
            return StandInServer.ok(new JsonArray());
        });
        // Step 2: the savings card.
        s.endpoints.put("perfectData/profile_Savings", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject profile = profile(s, user);
            if (profile.get("profile_status").getAsInt() < 1) {
                return status(profile, "请先完善身份信息");
            }
            String card = r.get("category_id").replace(" ", "");
            if (!card.matches("\\d{12,19}")) {
                return StandInServer.fail("请输入正确的银行卡号");
            }
            if (r.get("filter").isEmpty() || r.get("p").isEmpty()) {
                return StandInServer.fail("请选择开户省市");
            }
            user.addProperty("bank_no", card);
            user.addProperty("provincename", r.get("filter"));
            user.addProperty("cityname", r.get("p"));
            user.addProperty("bank", r.get("pay_status"));
            user.addProperty("bank_name", r.get("pay_status"));
            profile.addProperty("bank_sub", r.get("is_dispatching"));
            profile.addProperty("bank_mobile", r.get("dispatching_status"));
            if (profile.get("profile_status").getAsInt() < 2) {
                profile.addProperty("profile_status", "2");
            }
            return status(profile, "储蓄卡信息已保存");
        });
        // Step 3: the credit card; the name must be the ID card's.
        s.endpoints.put("perfectData/profile_Credit", r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject profile = profile(s, user);
            int step = profile.get("profile_status").getAsInt();
            if (step < 2) {
                return status(profile, step == 0 ? "请先完善身份信息" : "请先完善储蓄卡信息");
            }
            if (!r.get("p").equals(user.get("name").getAsString())) {
                return StandInServer.fail("持卡人姓名与身份证姓名不一致");
            }
            if (!r.get("psize").replace(" ", "").matches("\\d{12,19}")) {
                return StandInServer.fail("请输入正确的信用卡号");
            }
            if (!r.get("dispatching_status").matches("1\\d{10}")) {
                return StandInServer.fail("请输入正确的预留手机号");
            }
            JsonObject credit = new JsonObject();
            credit.addProperty("card_no", r.get("psize").replace(" ", ""));
            credit.addProperty("bank_name", r.get("pay_status"));
            credit.addProperty("mobile", r.get("dispatching_status"));
            profile.add("credit", credit);
            profile.addProperty("id_credit", "1");
            profile.addProperty("profile_status", "3");
            return status(profile, "信用卡信息已保存");
        });
        // The four real-name photos: p the savings card, psize the ID card, pay_status the holder
        // with both, dispatching_status the ID card's back. All four: the profile goes to review.
        StandInServer.Endpoint photos = r -> {
            JsonObject user = s.user("id", r.get("usid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String[][] slots = {{"p", "BankCardPhoto"}, {"psize", "IdCardPhoto"}, {"pay_status", "PersonPhoto"},
                    {"dispatching_status", "idCardBackPhoto"}};
            for (String[] slot : slots) {
                if (!uploads.containsKey(r.get(slot[0]))) {
                    return StandInServer.fail("请上传全部照片");
                }
            }
            for (String[] slot : slots) {
                authFile(user).addProperty(slot[1], r.get(slot[0]));
            }
            JsonObject profile = profile(s, user);
            profile.addProperty("Photo_EXIST", "10000");
            review(user, profile);
            return status(profile, "照片已提交，请等待审核");
        };
        s.endpoints.put("perfectData/profile_Photo", photos);
        s.endpoints.put("perfectData/is_Photo", photos);

        // The profile form (PersonalInformationActivity): answers the login data again.
        s.endpoints.put("user/profiles", r -> {
            JsonObject user = s.user("id", r.get("id"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String[][] required = {{"name", "请填写您的姓名"}, {"card_no", "请填写您的身份证号"}, {"bankcode", "请填写您的银行卡号"},
                    {"province", "请选择开户省份"}, {"city", "请选择开户城市"}, {"bank_name", "请选择开户银行"}, {"zhihang", "请选择开户支行"}};
            for (String[] field : required) {
                if (r.get(field[0]).isEmpty()) {
                    return StandInServer.fail(field[1]);
                }
            }
            if (!r.get("card_no").matches("\\d{17}[\\dXx]")) {
                return StandInServer.fail("身份证号码格式不正确");
            }
            if (!r.get("bankcode").matches("\\d{12,19}")) {
                return StandInServer.fail("请输入正确的银行卡号");
            }
            String[][] slots = {{"card_front", "BankCardPhoto"}, {"card__back", "IdCardPhoto"}, {"card_hand", "PersonPhoto"},
                    {"bank_hand", "idCardBackPhoto"}};
            // A text-only resubmission (error 1 or 2) sends no photos; any other needs all four.
            boolean textOnly = r.get("error").equals("1") || r.get("error").equals("2");
            for (String[] slot : slots) {
                if (!textOnly && !uploads.containsKey(r.get(slot[0]))) {
                    return StandInServer.fail("请上传您的证件认证");
                }
            }
            JsonObject profile = profile(s, user);
            user.addProperty("name", r.get("name"));
            user.addProperty("card_no", r.get("card_no").toUpperCase());
            user.addProperty("bank_no", r.get("bankcode"));
            user.addProperty("bank", r.get("bank_name"));
            user.addProperty("bank_name", r.get("bank_name"));
            user.addProperty("provincename", r.get("province"));
            user.addProperty("cityname", r.get("city"));
            profile.addProperty("bank_sub", r.get("zhihang"));
            for (String[] slot : slots) {
                if (!textOnly) {
                    authFile(user).addProperty(slot[1], r.get(slot[0]));
                }
            }
            review(user, profile);
            return loginAnswer(s, user);
        });
        // New real-name photos (after a refusal of the photos, or asked again): for id, or the
        // logged-in user when no id is sent.
        s.endpoints.put("user/UploadPhoto", r -> {
            JsonObject user = r.get("id").isEmpty() ? s.sessionUser(r) : s.user("id", r.get("id"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            String[][] slots = {{"card_front", "BankCardPhoto"}, {"card__back", "IdCardPhoto"}, {"card_hand", "PersonPhoto"},
                    {"bank_hand", "idCardBackPhoto"}};
            for (String[] slot : slots) {
                if (!uploads.containsKey(r.get(slot[0]))) {
                    return StandInServer.fail("请上传全部照片");
                }
            }
            for (String[] slot : slots) {
                authFile(user).addProperty(slot[1], r.get(slot[0]));
            }
            review(user, profile(s, user));
            return loginAnswer(s, user);
        });
    }

    /** The user's verification state, made (nothing done yet) the first time it is asked for. */
    static JsonObject profile(StandInServer s, JsonObject user) {
        JsonObject profiles = s.data.getAsJsonObject("verify").getAsJsonObject("profiles");
        String id = user.get("id").getAsString();
        if (!profiles.has(id)) {
            JsonObject profile = new JsonObject();
            profile.addProperty("profile_status", "0");
            profile.addProperty("id_credit", "0");
            profile.addProperty("error_status", "0");
            profile.addProperty("Photo_EXIST", "0");
            profile.addProperty("check_msg", "");
            profiles.add(id, profile);
        }
        return profiles.getAsJsonObject(id);
    }

    /** A missing or refused profile goes to review once something is submitted. */
    private static void review(JsonObject user, JsonObject profile) {
        String status = user.get("status").getAsString();
        if (!status.equals("1")) {
            user.addProperty("status", "3");
            profile.addProperty("error_status", "0");
            profile.addProperty("check_msg", "");
        }
    }

    private static JsonObject authFile(JsonObject user) {
        if (!user.has("auth_file") || !user.get("auth_file").isJsonObject()) {
            user.add("auth_file", new JsonObject());
        }
        return user.getAsJsonObject("auth_file");
    }

    /** The DataSult answer: the step reached and a message. */
    private static JsonObject status(JsonObject profile, String message) {
        JsonObject answer = StandInServer.result(StandInServer.OK, message);
        JsonObject data = new JsonObject();
        data.addProperty("profile_status", profile.get("profile_status").getAsInt());
        answer.add("data", data);
        return answer;
    }

    /** What logging in as user answers now (every area's part of the login answer). */
    private static JsonObject loginAnswer(StandInServer s, JsonObject user) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", user.get("mobile").getAsString());
        form.put("password", user.get("password").getAsString());
        return s.endpoints.get("user/logins").answer(new StandInServer.Request(form, new HashMap<>(), null));
    }

    /** A login answer with the user's verification state beside the profile. */
    private static JsonObject withProfile(StandInServer s, JsonObject answer) {
        if (answer.has("data") && answer.getAsJsonObject("data").has("profile")) {
            JsonObject data = answer.getAsJsonObject("data");
            JsonObject user = s.user("id", data.getAsJsonObject("profile").get("id").getAsString());
            JsonObject profile = profile(s, user);
            for (String key : LOGIN_KEYS) {
                data.add(key, profile.has(key) ? profile.get(key) : null);
            }
        }
        return answer;
    }

    /**
     * The distinct values of field among the seeded branches that match the given province, city
     * and bank (null: any), and hold key when given, as a list of {field: value}.
     */
    private static JsonObject list(StandInServer s, String field, String province, String city, String bank, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement element : s.data.getAsJsonObject("verify").getAsJsonArray("banks")) {
            JsonObject branch = element.getAsJsonObject();
            if ((province == null || branch.get("province").getAsString().equals(province))
                    && (city == null || branch.get("city").getAsString().equals(city))
                    && (bank == null || branch.get("bank_name").getAsString().equals(bank))
                    && (key == null || branch.get("bank_sub").getAsString().contains(key))) {
                values.add(branch.get(field).getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (String value : values) {
            JsonObject item = new JsonObject();
            item.addProperty(field, value);
            list.add(item);
        }
        return StandInServer.ok(list);
    }
}
