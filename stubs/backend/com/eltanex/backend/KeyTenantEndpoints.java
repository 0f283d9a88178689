package com.eltanex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server (stubs/backend): what the key area's lock users screens call — a lock's
 * fingerprints and IC cards, its tenants ("rent"), their end dates and co-resident relationships.
 * <p>
 * Tables (besides KeyEndpoints' "device" and "key"):
 * <ul>
 * <li>"fingerprint" / "card": one row per fingerprint or IC card enrolled on a lock: deviceId, the
 * relationshipId of the key it opens for, name (指纹N) or cardNumber, status (0 in use, 1 lapsed,
 * 2 removed, 3 to confirm). A lock holds at most its device's fingerprintLimit / cardLimit (5
 * unless set) in use or to confirm. The key's open type 6 / 5 follows its rows: 2 when one is in
 * use, else 3 when one is to confirm, else 1.</li>
 * <li>"rent": one row per user added to a lock: relationshipId (the key of who added them: the
 * owner adds tenants, rank 2; a tenant adds co-residents, rank 3), deviceId, relationId (the key
 * made for the added user), isRegister (2 an account, by phone; 1 a person without one, by
 * identity), name, phone, idNumber, ownerType, idType, nationality, startDate, endDate
 * (yyyy-MM-dd; status 1 until it has passed, then 2), and relationRentId, relationName,
 * dictionaryCode when they live with another tenant.</li>
 * </ul>
 */
public final class KeyTenantEndpoints {
    private static final String DAY = "yyyy-MM-dd";
    private static final String[][] RELATIONS = {{"配偶", "1"}, {"子女", "2"}, {"父母", "3"}, {"亲属", "4"}, {"朋友", "5"}};

    /** A kind of credential the lock enrols: fingerprints (open type 6) or IC cards (5). */
    private static final class Kind {
        final String table;
        final String idField;
        final String label;
        final int openType;
        final String limitField;
        final String noun;

        Kind(String table, String idField, String label, int openType, String limitField, String noun) {
            this.table = table;
            this.idField = idField;
            this.label = label;
            this.openType = openType;
            this.limitField = limitField;
            this.noun = noun;
        }
    }

    private static final Kind FINGERPRINT = new Kind("fingerprint", "fingerprintId", "name", 6, "fingerprintLimit", "指纹");
    private static final Kind CARD = new Kind("card", "deviceCardId", "cardNumber", 5, "cardLimit", "IC卡");

    private KeyTenantEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        for (Kind kind : new Kind[] {FINGERPRINT, CARD}) {
            String path = "api/access/device_" + (kind == CARD ? "card" : "fingerprint");
            backend.on(path + "/select.json", call -> select(store, kind, KeyEndpoints.managedKey(store, call)));
            backend.on(path + "/create.json", call -> create(store, kind, KeyEndpoints.managedKey(store, call)));
            backend.on(path + "/relieve.json", call -> relieve(store, kind, KeyEndpoints.managedKey(store, call),
                    call.text(kind.idField)));
        }
        backend.on("api/access/rent/select.json", call -> selectRents(store, call));
        backend.on("api/access/rent/add.json", call -> addRent(store, call, 1));
        backend.on("api/access/rent/second_rank/add.json", call -> addRent(store, call, 2));
        backend.on("api/access/rent/del.json", call -> {
            removeRent(store, rentOf(store, call));
            return new JsonObject();
        });
        backend.on("api/access/rent/update_date.json", call -> {
            JsonObject rent = rentOf(store, call);
            rent.addProperty("endDate", endDate(call.text("endDate")));
            return new JsonObject();
        });
        backend.on("api/access/dictionary/list.json", call -> {
            JsonArray records = new JsonArray();
            for (String[] relation : "live_with_relation".equals(call.text("typeKey")) ? RELATIONS : new String[0][]) {
                JsonObject record = new JsonObject();
                record.addProperty("name", relation[0]);
                record.addProperty("code", relation[1]);
                records.add(record);
            }
            JsonObject result = new JsonObject();
            result.add("records", records);
            return result;
        });
    }

    /** Test fixture (not an endpoint): a fingerprint of the key with the status, as the lock enrolled it. */
    public static JsonObject addFingerprint(Backend backend, JsonObject key, int status) {
        return enrol(backend.store, FINGERPRINT, key, status);
    }

    /** Test fixture (not an endpoint): an IC card of the key with the status. */
    public static JsonObject addCard(Backend backend, JsonObject key, int status) {
        return enrol(backend.store, CARD, key, status);
    }

    /** Test fixture: the lock row of a key (its fingerprintLimit / cardLimit may be set). */
    public static JsonObject device(Backend backend, JsonObject key) {
        return backend.store.find("device", d -> Store.text(d, "id").equals(Store.text(key, "deviceId")));
    }

    /** Test fixture (not an endpoint): an account with its identity bound, as the login screens leave it. */
    public static JsonObject account(Backend backend, String phone, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("name", name);
        user.addProperty("idNumber", String.format("110101199001%06d", backend.store.nextId()));
        user.addProperty("ownerType", 1);
        backend.store.insert("user", user);
        AccountEndpoints.session(backend.store, user);
        return user;
    }

    /**
     * Test fixture (not an endpoint): a user the holder of the manager key added, as rent/add.json
     * (rank 1) or second_rank/add.json (rank 2) does — with a phone, that account (made if absent);
     * without, a person known by name — until endDate. Returns the key made for the user.
     */
    public static JsonObject addTenant(Backend backend, JsonObject manager, String name, String phone, String endDate) {
        Store store = backend.store;
        JsonObject data = new JsonObject();
        data.add("relationshipId", manager.get("relationshipId"));
        data.addProperty("endDate", "2099-12-31");
        if (phone != null) {
            if (AccountEndpoints.userByPhone(store, phone) == null) {
                account(backend, phone, name);
            }
            data.addProperty("isRegister", 2);
            data.addProperty("phone", phone);
        } else {
            data.addProperty("isRegister", 1);
            data.addProperty("name", name);
            data.addProperty("idNumber", String.format("110101199002%06d", store.nextId()));
            data.addProperty("ownerType", 1);
            data.addProperty("idType", "10");
            data.addProperty("nationality", "156");
        }
        JsonObject holder = store.find("user", u -> Store.text(manager, "userCode").equals(Store.text(u, "userCode")));
        try {
            addRent(store, new Backend.Call(data, Store.text(holder, "authorization"), null), manager.get("rank").getAsInt());
        } catch (Backend.Refusal refusal) {
            throw new IllegalStateException(refusal.getMessage(), refusal);
        }
        List<JsonObject> rents = store.table("rent");
        JsonObject rent = rents.get(rents.size() - 1);
        rent.addProperty("endDate", endDate);
        return store.find("key", k -> Store.text(rent, "relationId").equals(Store.text(k, "relationshipId")));
    }

    /** Test fixture: the rent row of the user a key was made for. */
    public static JsonObject rentOf(Backend backend, JsonObject tenant) {
        return backend.store.find("rent", r -> Store.text(tenant, "relationshipId").equals(Store.text(r, "relationId")));
    }

    /** Confirms (notarize.json, open type 5 or 6) the key's credential named in the call, or all it has to confirm. */
    static Object confirm(Store store, JsonObject key, int openType, Backend.Call call) throws Backend.Refusal {
        Kind kind = openType == 6 ? FINGERPRINT : CARD;
        String id = call.text(kind.idField);
        List<JsonObject> pending = store.all(kind.table, r -> owned(r, key) && r.get("status").getAsInt() == 3
                && (id == null || id.equals(Store.text(r, "id"))));
        if (pending.isEmpty()) {
            throw new Backend.Refusal(1, "没有待确认的" + kind.noun);
        }
        for (JsonObject row : pending) {
            row.addProperty("status", 0);
        }
        follow(store, kind, key);
        return new JsonObject();
    }

    private static Object select(Store store, Kind kind, JsonObject key) {
        JsonArray records = new JsonArray();
        for (JsonObject row : store.all(kind.table, r -> owned(r, key))) {
            JsonObject record = new JsonObject();
            record.addProperty("id", Store.text(row, "id"));
            record.add(kind.label, row.get(kind.label));
            record.add("status", row.get("status"));
            records.add(record);
        }
        JsonObject result = new JsonObject();
        result.addProperty("canBinding", active(store, kind, key) < limit(store, kind, key));
        result.add("records", records);
        return result;
    }

    /** The lock enrols what the user presents: refused when the lock holds as many as it can. */
    private static Object create(Store store, Kind kind, JsonObject key) throws Backend.Refusal {
        if (active(store, kind, key) >= limit(store, kind, key)) {
            throw new Backend.Refusal(1, kind.noun + "已达绑定上限");
        }
        enrol(store, kind, key, 0);
        return new JsonObject();
    }

    /** Removes the one named by id, or every one of the key's (a manager unbinding a user). */
    private static Object relieve(Store store, Kind kind, JsonObject key, String id) throws Backend.Refusal {
        List<JsonObject> rows = store.all(kind.table, r -> owned(r, key) && r.get("status").getAsInt() != 2
                && (id == null || id.equals(Store.text(r, "id"))));
        if (rows.isEmpty()) {
            throw new Backend.Refusal(1, "未绑定该" + kind.noun);
        }
        for (JsonObject row : rows) {
            row.addProperty("status", 2);
        }
        follow(store, kind, key);
        return new JsonObject();
    }

    private static JsonObject enrol(Store store, Kind kind, JsonObject key, int status) {
        JsonObject row = new JsonObject();
        row.add("deviceId", key.get("deviceId"));
        row.add("relationshipId", key.get("relationshipId"));
        row.addProperty("status", status);
        store.insert(kind.table, row);
        row.addProperty(kind.label, kind == FINGERPRINT
                ? "指纹" + store.all(kind.table, r -> owned(r, key)).size()
                : String.format("%010d", row.get("id").getAsLong() * 7919));
        follow(store, kind, key);
        return row;
    }

    private static boolean owned(JsonObject row, JsonObject key) {
        return Store.text(row, "relationshipId").equals(Store.text(key, "relationshipId"));
    }

    /** In use or to confirm on the key's lock. */
    private static int active(Store store, Kind kind, JsonObject key) {
        return store.all(kind.table, r -> Store.text(r, "deviceId").equals(Store.text(key, "deviceId"))
                && (r.get("status").getAsInt() == 0 || r.get("status").getAsInt() == 3)).size();
    }

    private static int limit(Store store, Kind kind, JsonObject key) {
        JsonObject device = store.find("device", d -> Store.text(d, "id").equals(Store.text(key, "deviceId")));
        return device != null && device.has(kind.limitField) ? device.get(kind.limitField).getAsInt() : 5;
    }

    /** The key's open type follows its rows. */
    private static void follow(Store store, Kind kind, JsonObject key) {
        int status = 1;
        for (JsonObject row : store.all(kind.table, r -> owned(r, key))) {
            int s = row.get("status").getAsInt();
            status = s == 0 ? 2 : s == 3 && status == 1 ? 3 : status;
        }
        KeyEndpoints.setOpenType(key, kind.openType, status);
    }

    /** The users the key's holder added, in use (status 1) or expired (2). */
    private static Object selectRents(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject manager = manager(store, call);
        int status = call.number("status", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rent : store.all("rent", r -> owned(r, manager))) {
            if (status(rent) != status) {
                continue;
            }
            JsonObject tenant = store.find("key", k -> Store.text(k, "relationshipId").equals(Store.text(rent, "relationId")));
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "name", "phone", "idNumber", "startDate", "endDate", "relationId", "ownerType"}) {
                row.add(field, rent.get(field));
            }
            row.addProperty("status", status);
            row.add("openDoorTypeList", KeyEndpoints.types(tenant).deepCopy());
            rows.add(row);
        }
        int size = Math.max(1, call.number("size", 10));
        int page = Math.max(1, call.number("page", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return result;
    }

    /**
     * Adds a user to the lock: rank 1 (rent/add.json) adds tenants with their end date, rank 2
     * (second_rank) adds co-residents until its own end date. The user gets a key of the next rank.
     */
    private static Object addRent(Store store, Backend.Call call, int rank) throws Backend.Refusal {
        JsonObject manager = manager(store, call);
        if (manager.get("rank").getAsInt() != rank) {
            throw new Backend.Refusal(1, "无权添加该门锁用户");
        }
        String deviceId = Store.text(manager, "deviceId");
        JsonObject rent = new JsonObject();
        rent.add("relationshipId", manager.get("relationshipId"));
        rent.addProperty("deviceId", deviceId);
        rent.addProperty("isRegister", call.number("isRegister", 1));
        JsonObject tenant = new JsonObject();
        if (call.number("isRegister", 1) == 2) {
            JsonObject user = AccountEndpoints.userByPhone(store, call.text("phone"));
            if (user == null || !user.has("userCode")) {
                throw new Backend.Refusal(1, "该手机号未注册");
            }
            if (!user.has("idNumber")) {
                throw new Backend.Refusal(1, "该用户未完善身份信息");
            }
            if (store.find("key", k -> deviceId.equals(Store.text(k, "deviceId"))
                    && Store.text(user, "userCode").equals(Store.text(k, "userCode"))) != null) {
                throw new Backend.Refusal(1, "该用户已是该门锁用户");
            }
            for (String field : new String[] {"name", "phone", "idNumber", "ownerType", "idType", "nationality"}) {
                rent.add(field, user.get(field));
            }
            tenant.add("userCode", user.get("userCode"));
            tenant.add("phone", user.get("phone"));
            tenant.addProperty("isBindingPhone", 1);
        } else {
            for (String field : new String[] {"name", "idNumber", "ownerType", "idType", "nationality"}) {
                if (call.text(field) == null || call.text(field).trim().isEmpty()) {
                    throw new Backend.Refusal(1, "有信息未填写");
                }
                rent.addProperty(field, call.text(field));
            }
            if (store.find("rent", r -> deviceId.equals(Store.text(r, "deviceId"))
                    && call.text("idNumber").equals(Store.text(r, "idNumber"))) != null) {
                throw new Backend.Refusal(1, "该证件号已添加");
            }
            JsonArray types = new JsonArray();
            for (int type = 4; type <= 6; type++) {
                JsonObject item = new JsonObject();
                item.addProperty("openType", type);
                item.addProperty("status", 1);
                types.add(item);
            }
            tenant.add("openDoorType", types);
        }
        String relationRentId = call.text("relationRentId");
        if (relationRentId != null) {
            JsonObject with = store.find("rent", r -> relationRentId.equals(Store.text(r, "id")) && owned(r, manager));
            String code = call.text("dictionaryCode");
            if (with == null || status(with) != 1) {
                throw new Backend.Refusal(1, "关联房客不存在");
            }
            if (code == null || !code.matches("[1-" + RELATIONS.length + "]")) {
                throw new Backend.Refusal(1, "请选择关系");
            }
            rent.addProperty("relationRentId", relationRentId);
            rent.addProperty("relationName", RELATIONS[Integer.parseInt(code) - 1][0]);
            rent.addProperty("dictionaryCode", code);
        }
        rent.addProperty("startDate", new SimpleDateFormat(DAY, Locale.CHINA).format(new Date()));
        if (rank == 1) {
            rent.addProperty("endDate", endDate(call.text("endDate")));
        } else {
            JsonObject own = store.find("rent", r -> Store.text(manager, "relationshipId").equals(Store.text(r, "relationId")));
            rent.add("endDate", own == null ? null : own.get("endDate"));
        }

        tenant.addProperty("deviceId", Long.parseLong(deviceId));
        tenant.addProperty("rank", rank + 1);
        for (String field : new String[] {"sn", "key", "deviceManufacturer", "city", "district", "companyAddress",
                "companyUnitNumber", "companyRoomNumber", "rentalHouseFlag"}) {
            tenant.add(field, manager.get(field));
        }
        if (!tenant.has("isBindingPhone")) {
            tenant.addProperty("isBindingPhone", 1);
        }
        KeyEndpoints.types(tenant);
        store.insert("key", tenant);
        tenant.addProperty("relationshipId", tenant.get("id").getAsString());
        rent.addProperty("relationId", tenant.get("id").getAsString());
        store.insert("rent", rent);
        return new JsonObject();
    }

    /** The rent named by rentId among those of the key's holder. */
    private static JsonObject rentOf(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject manager = manager(store, call);
        String rentId = call.text("rentId");
        JsonObject rent = store.find("rent", r -> owned(r, manager) && Store.text(r, "id").equals(rentId));
        if (rent == null) {
            throw new Backend.Refusal(1, "房客不存在");
        }
        return rent;
    }

    /** The rent goes with the key made for it, its fingerprints and cards, and the users it added. */
    private static void removeRent(Store store, JsonObject rent) {
        String relationId = Store.text(rent, "relationId");
        for (JsonObject added : store.all("rent", r -> relationId.equals(Store.text(r, "relationshipId")))) {
            removeRent(store, added);
        }
        store.table("rent").remove(rent);
        store.table("key").removeIf(k -> relationId.equals(Store.text(k, "relationshipId")));
        store.table("fingerprint").removeIf(r -> relationId.equals(Store.text(r, "relationshipId")));
        store.table("card").removeIf(r -> relationId.equals(Store.text(r, "relationshipId")));
    }

    /** The caller's own key named by relationshipId, of a rank that manages users (1 or 2). */
    private static JsonObject manager(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject key = KeyEndpoints.managedKey(store, call);
        if (!Store.text(store.user(call), "userCode").equals(Store.text(key, "userCode")) || key.get("rank").getAsInt() > 2) {
            throw new Backend.Refusal(1, "无权管理该门锁用户");
        }
        return key;
    }

    private static int status(JsonObject rent) {
        String end = Store.text(rent, "endDate");
        return end == null || end.compareTo(new SimpleDateFormat(DAY, Locale.CHINA).format(new Date())) >= 0 ? 1 : 2;
    }

    /** A day from today on, as yyyy-MM-dd. */
    private static String endDate(String text) throws Backend.Refusal {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        format.setLenient(false);
        try {
            String day = format.format(format.parse(text == null ? "" : text));
            if (day.compareTo(format.format(new Date())) < 0) {
                throw new Backend.Refusal(1, "结束日期不能早于今天");
            }
            return day;
        } catch (ParseException e) {
            throw new Backend.Refusal(1, "请选择租房结束时间");
        }
    }
}
