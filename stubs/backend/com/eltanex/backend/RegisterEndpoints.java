package com.eltanex.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in server (stubs/backend): registration and passwords — what the register screens call
 * after a code was sent (sms/get.json, voice/get.json in AccountEndpoints). validate.json checks
 * and uses up the code and remembers the phone as verified for that code type (2 register,
 * 4 forgotten password, 3 the logged-in user's password); register.json and change/password.json
 * then use up that verification. Users live in AccountEndpoints' "user" table.
 */
final class RegisterEndpoints {
    private static final String VERIFIED = "verification";

    private RegisterEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("api/access/validate.json", call -> validate(store, call));
        backend.on("api/access/register.json", call -> register(store, call));
        backend.on("api/access/change/password.json", call -> changePassword(store, call));
    }

    private static Object validate(Store store, Backend.Call call) throws Backend.Refusal {
        String phone = call.text("phone");
        store.checkCode(phone, call.text("validCode"));
        int type = call.number("type", 0);
        if (store.find(VERIFIED, v -> isVerification(v, phone, type)) == null) {
            JsonObject verified = new JsonObject();
            verified.addProperty("phone", phone);
            verified.addProperty("type", type);
            store.insert(VERIFIED, verified);
        }
        return new JsonObject();
    }

    /** A verified phone gets an account with this password (or its code-login account gets one). */
    private static Object register(Store store, Backend.Call call) throws Backend.Refusal {
        String phone = call.text("phone");
        JsonObject user = AccountEndpoints.userByPhone(store, phone);
        if (user != null && user.has("password")) {
            throw new Backend.Refusal(5, "该手机号已注册，请直接登录");
        }
        String password = password(call);
        useVerification(store, phone, 2);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            store.insert("user", user);
        }
        user.addProperty("password", password);
        return AccountEndpoints.userBean(user);
    }

    /**
     * updatePasswordType 1: a forgotten password, the phone verified by code (type 4);
     * 2: the logged-in caller's own password, the phone its own and verified by code (type 3).
     */
    private static Object changePassword(Store store, Backend.Call call) throws Backend.Refusal {
        String phone = call.text("phone");
        JsonObject user;
        if (call.number("updatePasswordType", 1) == 2) {
            user = store.user(call);
            if (!Store.text(user, "phone").equals(phone)) {
                throw new Backend.Refusal(1, "请输入账号手机号进行验证");
            }
            useVerification(store, phone, 3);
        } else {
            user = AccountEndpoints.userByPhone(store, phone);
            if (user == null) {
                throw new Backend.Refusal(1, "该手机号未注册");
            }
            useVerification(store, phone, 4);
        }
        user.addProperty("password", password(call));
        return AccountEndpoints.userBean(user);
    }

    private static String password(Backend.Call call) throws Backend.Refusal {
        String password = call.text("password");
        if (password == null || password.length() < 8 || password.length() > 12) {
            throw new Backend.Refusal(1, "请输入8-12位密码");
        }
        return password;
    }

    private static void useVerification(Store store, String phone, int type) throws Backend.Refusal {
        JsonObject verified = store.find(VERIFIED, v -> isVerification(v, phone, type));
        if (verified == null) {
            throw new Backend.Refusal(1, "请先验证手机号");
        }
        store.table(VERIFIED).remove(verified);
    }

    private static boolean isVerification(JsonObject row, String phone, int type) {
        return phone != null && phone.equals(Store.text(row, "phone")) && row.get("type").getAsInt() == type;
    }
}
