/*
 * Registers five account paths on the backend and answers them from its Store. Both code paths
 * save a random six-digit code per phone in store.codes and send nothing. Login with loginflag 1
 * checks that code and makes a user row for an unknown phone; otherwise it compares the stored
 * password. A user with no name gets code -2 with phone and havePassword, and createIdentity then
 * copies the five identity fields. Each session call issues a new authorization and sets userCode
 * and userPlatform only once; nationalities returns fixed lists chosen by ownerType.
 */
package com.eltanex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in server (stubs/backend): accounts, codes and identities — what the login screens call.
 * A user row holds phone, password (absent until one is set), the identity fields once bound, and
 * the session fields the app keeps in its UserBean (userCode, authorization, userPlatform).
 */
final class AccountEndpoints {
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("api/access/sms/get.json", call -> sendCode(store, call));
        backend.on("api/access/voice/get.json", call -> sendCode(store, call));
        backend.on("api/access/login.json", call -> login(store, call));
        backend.on("api/access/nationality/select.json", call -> nationalities(call.number("ownerType", 1)));
        backend.on("api/access/user/create.json", call -> createIdentity(store, call));
    }

    /** Issues a 6-digit code to the phone; type 2 (register) refuses a phone that has an account. */
    private static Object sendCode(Store store, Backend.Call call) throws Backend.Refusal {
        String phone = call.text("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Refusal(1, "手机号码格式错误");
        }
        JsonObject user = userByPhone(store, phone);
        int type = call.number("type", 1);
        if (type == 2 && user != null && user.has("password")) {
            throw new Backend.Refusal(5, "该手机号已注册，请直接登录");
        }
        if ((type == 3 || type == 4) && user == null) {
            throw new Backend.Refusal(1, "该手机号未注册");
        }
        store.codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return new JsonObject();
    }

    /** loginflag 2: phone + password; loginflag 1: phone + code (a new phone gets an account). */
    private static Object login(Store store, Backend.Call call) throws Backend.Refusal {
        String phone = call.text("phone");
        String secret = call.text("password");
        JsonObject user = userByPhone(store, phone);
        if (call.number("loginflag", 2) == 1) {
            store.checkCode(phone, secret);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                store.insert("user", user);
            }
        } else if (user == null || secret == null || !secret.equals(Store.text(user, "password"))) {
            throw new Backend.Refusal(1, "手机号或密码错误");
        }
        user.addProperty("registrationId", call.text("registrationId"));
        if (!user.has("name")) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty("phone", phone);
            unbound.addProperty("havePassword", user.has("password") ? 1 : 0);
            return refusedWith(-2, "账号未绑定身份信息", unbound);
        }
        return session(store, user);
    }

    /** Binds the identity (status, certificate, nationality, name, number) to the phone's account. */
    private static Object createIdentity(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = userByPhone(store, call.text("phone"));
        if (user == null) {
            throw new Backend.Refusal(1, "用户不存在");
        }
        for (String field : new String[] {"ownerType", "idType", "nationality", "name", "idNumber"}) {
            String value = call.text(field);
            if (value == null || value.trim().isEmpty()) {
                throw new Backend.Refusal(1, "请完善身份信息");
            }
            user.addProperty(field, value);
        }
        return session(store, user);
    }

    /** Starts a session: a fresh authorization token, and the UserBean fields the app stores. */
    static JsonObject session(Store store, JsonObject user) {
        user.addProperty("authorization", UUID.randomUUID().toString().replace("-", ""));
        user.remove("previousAuthorization");
        if (!user.has("userCode")) {
            user.addProperty("userCode", "U" + store.nextId());
            user.addProperty("userPlatform", String.format("%016X", RANDOM.nextLong()));
        }
        return userBean(user);
    }

    static JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String field : new String[] {"phone", "userCode", "authorization", "userPlatform"}) {
            bean.addProperty(field, Store.text(user, field));
        }
        bean.addProperty("havePassword", user.has("password") ? 1 : 0);
        return bean;
    }

    static JsonObject userByPhone(Store store, String phone) {
        return phone == null ? null : store.find("user", u -> phone.equals(Store.text(u, "phone")));
    }

    /** The status (1 中国公民, 2 境外人员) decides which certificates and nationalities apply. */
    private static Object nationalities(int ownerType) {
        JsonObject lists = new JsonObject();
        JsonArray nationality = new JsonArray();
        JsonArray credential = new JsonArray();
        if (ownerType == 1) {
            nationality.add(pair("chineseNationality", "中国", "nationalityId", "156"));
            credential.add(pair("credentialType", "居民身份证", "credentialId", "10"));
            credential.add(pair("credentialType", "军官证", "credentialId", "11"));
        } else {
            nationality.add(pair("chineseNationality", "美国", "nationalityId", "840"));
            nationality.add(pair("chineseNationality", "日本", "nationalityId", "392"));
            credential.add(pair("credentialType", "护照", "credentialId", "20"));
        }
        lists.add("nationality", nationality);
        lists.add("credential", credential);
        return lists;
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static Object refusedWith(int code, String message, JsonObject data) throws Backend.Refusal {
        Backend.Refusal refusal = new Backend.Refusal(code, message);
        refusal.data = data;
        throw refusal;
    }
}
