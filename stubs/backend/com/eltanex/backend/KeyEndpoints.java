package com.eltanex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in server (stubs/backend): what the key screens call — the caller's keys, their validity,
 * the lock's details, binding the account and the ID card, and the door-open records.
 * <p>
 * Tables (the same shapes as the mine area's):
 * <ul>
 * <li>"device": one row per lock: id, sn (the lock's MAC, 12 hex digits), key (its AES key, hex),
 * deviceManufacturer, the address fields (city, district, companyAddress, companyUnitNumber,
 * companyRoomNumber), rentalHouseFlag (0 rented out, 1 self-occupied), electric (battery %), and
 * userCode / ownerPhone of its owner.</li>
 * <li>"key": one row per user and lock, in the app's KeyBean shape: id, relationshipId (the id as
 * text), deviceId, userCode, phone, rank (1 owner, 2 tenant, 3 co-resident), sn, key,
 * deviceManufacturer, the address fields, rentalHouseFlag, isBindingPhone (1 no, 2 bound),
 * openDoorType [{openType, status}] (types 1 password, 2 account, 3 Bluetooth, 4 ID card, 5 IC
 * card, 6 fingerprint; status 1 not opened, 2 opened, 3 to confirm); optional isOpenDoor (1 = a
 * second-level manager, no open records) and validEnd (yyyy-MM-dd: after it the key stops opening
 * unless an ID card or IC card is bound).</li>
 * <li>"device_operate": door-open attempts: deviceId, sn, userCode, name, operateType (2 Bluetooth),
 * status (200 opened, 0 failed), message, createDate, createTime.</li>
 * </ul>
 */
public final class KeyEndpoints {
    private static final Random RANDOM = new Random();

    private KeyEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("api/access/device/select.json", call -> selectKeys(store, call));
        backend.on("api/access/device/valid_day.json", call -> validDay(managedKey(store, call)));
        backend.on("api/access/device/select_device_detail.json", call -> deviceDetail(store, managedKey(store, call)));
        backend.on("api/access/device/nb/connect.json", call -> {
            managedKey(store, call);
            return new JsonObject();
        });
        backend.on("api/access/device_user/binding_phone.json", call -> bindAccount(managedKey(store, call)));
        backend.on("api/access/device_user/binding_id_card.json", call -> {
            setOpenType(account(managedKey(store, call)), 4, 2);
            return new JsonObject();
        });
        backend.on("api/access/device_user/relieve_id_card.json", call -> {
            JsonObject key = managedKey(store, call);
            if (status(key, 4) != 2) {
                throw new Backend.Refusal(1, "未绑定身份证");
            }
            setOpenType(key, 4, 1);
            return new JsonObject();
        });
        backend.on("api/access/device_user/notarize.json", call -> {
            JsonObject key = managedKey(store, call);
            int type = call.number("openDoorType", 0);
            if (type == 5 || type == 6) {
                return KeyTenantEndpoints.confirm(store, key, type, call);
            }
            if (status(key, type) != 3) {
                throw new Backend.Refusal(1, "没有待确认的开门方式");
            }
            setOpenType(key, type, 2);
            return new JsonObject();
        });
        backend.on("api/access/device_operate/create.json", call -> createOperate(store, call));
        backend.on("api/access/device_operate/select.json", call -> selectOperates(store, call));
    }

    /**
     * Test fixture (not an endpoint): a new lock at companyAddress and a key of the given rank on it
     * for the user (a row of the "user" table), account bound, password and Bluetooth opened.
     * Returns the key row; it is live, so a test may change its fields (see {@link #setOpenType}).
     */
    public static JsonObject addKey(Backend backend, JsonObject user, String companyAddress, int rank) {
        Store store = backend.store;
        JsonObject device = new JsonObject();
        device.addProperty("sn", hex(6));
        device.addProperty("key", hex(16));
        device.addProperty("deviceManufacturer", "1");
        device.addProperty("city", "深圳市");
        device.addProperty("district", "南山区");
        device.addProperty("companyAddress", companyAddress);
        device.addProperty("companyUnitNumber", "1单元");
        device.addProperty("companyRoomNumber", "101");
        device.addProperty("rentalHouseFlag", 1);
        device.addProperty("electric", 80);
        if (rank == 1) {
            device.addProperty("userCode", Store.text(user, "userCode"));
            device.addProperty("ownerPhone", Store.text(user, "phone"));
        }
        store.insert("device", device);

        JsonObject key = new JsonObject();
        key.addProperty("deviceId", device.get("id").getAsLong());
        key.addProperty("userCode", Store.text(user, "userCode"));
        key.addProperty("phone", Store.text(user, "phone"));
        key.addProperty("rank", rank);
        for (String field : new String[] {"sn", "key", "deviceManufacturer", "city", "district", "companyAddress",
                "companyUnitNumber", "companyRoomNumber", "rentalHouseFlag"}) {
            key.add(field, device.get(field));
        }
        key.addProperty("isBindingPhone", 2);
        types(key);
        store.insert("key", key);
        key.addProperty("relationshipId", key.get("id").getAsString());
        return key;
    }

    /** Sets the status of one open type of a key (adding the type if absent); 0 removes the type. */
    public static void setOpenType(JsonObject key, int openType, int status) {
        JsonArray types = types(key);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getAsJsonObject().get("openType").getAsInt() == openType) {
                if (status == 0) {
                    types.remove(i);
                } else {
                    types.get(i).getAsJsonObject().addProperty("status", status);
                }
                return;
            }
        }
        if (status != 0) {
            JsonObject type = new JsonObject();
            type.addProperty("openType", openType);
            type.addProperty("status", status);
            types.add(type);
        }
    }

    /**
     * The caller's keys, one page of them; the key named by relationshipId (the current one) comes
     * first, keyWord narrows them to addresses that contain it.
     */
    private static Object selectKeys(Store store, Backend.Call call) throws Backend.Refusal {
        String userCode = Store.text(store.user(call), "userCode");
        String relationshipId = call.text("relationshipId");
        String keyWord = call.text("keyWord");
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject key : store.all("key", k -> userCode.equals(Store.text(k, "userCode")))) {
            String address = Store.text(key, "city") + Store.text(key, "district") + Store.text(key, "companyAddress")
                    + Store.text(key, "companyUnitNumber") + Store.text(key, "companyRoomNumber");
            if (keyWord != null && !keyWord.isEmpty() && !address.contains(keyWord)) {
                continue;
            }
            types(key);
            if (key.get("relationshipId").getAsString().equals(relationshipId)) {
                keys.add(0, key);
            } else {
                keys.add(key);
            }
        }
        return page(call, keys);
    }

    /** isShow 2 while the key has a validEnd and neither ID card nor IC card is bound; validDays until then. */
    private static Object validDay(JsonObject key) {
        JsonObject valid = new JsonObject();
        String validEnd = Store.text(key, "validEnd");
        boolean limited = validEnd != null && status(key, 4) != 2 && status(key, 5) != 2;
        long days = 0;
        if (limited) {
            try {
                long end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(validEnd).getTime();
                days = Math.max(0, TimeUnit.MILLISECONDS.toDays(end - System.currentTimeMillis()) + 1);
            } catch (ParseException e) {
                throw new IllegalStateException("validEnd " + validEnd, e);
            }
        }
        valid.addProperty("validDays", days);
        valid.addProperty("isShow", limited ? 2 : 1);
        return valid;
    }

    private static Object deviceDetail(Store store, JsonObject key) {
        JsonObject device = device(store, key);
        JsonObject detail = new JsonObject();
        detail.add("electric", device.get("electric"));
        detail.addProperty("isOpenDoor", key.has("isOpenDoor") ? key.get("isOpenDoor").getAsInt() : 0);
        detail.add("records", types(key).deepCopy());
        return detail;
    }

    /** Binds the caller's account to the lock: the account and Bluetooth opening become open. */
    private static Object bindAccount(JsonObject key) throws Backend.Refusal {
        if (key.get("isBindingPhone").getAsInt() == 2) {
            throw new Backend.Refusal(1, "该门锁已绑定账号");
        }
        key.addProperty("isBindingPhone", 2);
        setOpenType(key, 2, 2);
        if (status(key, 3) != 0) {
            setOpenType(key, 3, 2);
        }
        return new JsonObject();
    }

    /** Records a door-open attempt of the caller on the lock with this sn. */
    private static Object createOperate(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = store.user(call);
        String sn = call.text("sn");
        JsonObject key = store.find("key", k -> Store.text(user, "userCode").equals(Store.text(k, "userCode"))
                && sn != null && sn.equals(Store.text(k, "sn")));
        if (key == null) {
            throw new Backend.Refusal(1, "钥匙不存在");
        }
        Date now = new Date();
        JsonObject record = new JsonObject();
        record.add("deviceId", key.get("deviceId"));
        record.addProperty("sn", sn);
        record.addProperty("userCode", Store.text(user, "userCode"));
        record.addProperty("name", Store.text(user, user.has("name") ? "name" : "phone"));
        record.addProperty("operateType", 2);
        record.addProperty("status", call.number("status", 0));
        record.addProperty("message", call.text("message"));
        record.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        record.addProperty("createTime", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
        store.insert("device_operate", record);
        return new JsonObject();
    }

    /** The lock's openings, newest first: all of them for its owner (rank 1), the caller's own for others. */
    private static Object selectOperates(Store store, Backend.Call call) throws Backend.Refusal {
        String userCode = Store.text(store.user(call), "userCode");
        String deviceId = Store.text(managedKey(store, call), "deviceId");
        JsonObject own = store.find("key", k -> userCode.equals(Store.text(k, "userCode")) && deviceId.equals(Store.text(k, "deviceId")));
        boolean owner = own != null && own.get("rank").getAsInt() == 1;
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.all("device_operate", r -> deviceId.equals(Store.text(r, "deviceId"))
                && r.get("status").getAsInt() == 200
                && (owner || userCode.equals(Store.text(r, "userCode"))))) {
            records.add(0, record);
        }
        return page(call, records);
    }

    /**
     * The key named by relationshipId: the caller's own, or one on a lock where the caller holds
     * rank 1 or 2 (who manage the other users of that lock).
     */
    static JsonObject managedKey(Store store, Backend.Call call) throws Backend.Refusal {
        String userCode = Store.text(store.user(call), "userCode");
        String relationshipId = call.text("relationshipId");
        JsonObject key = store.find("key", k -> relationshipId != null && relationshipId.equals(Store.text(k, "relationshipId")));
        if (key == null) {
            throw new Backend.Refusal(1, "钥匙不存在");
        }
        if (!userCode.equals(Store.text(key, "userCode")) && store.find("key", k -> userCode.equals(Store.text(k, "userCode"))
                && Store.text(key, "deviceId").equals(Store.text(k, "deviceId")) && k.get("rank").getAsInt() <= 2) == null) {
            throw new Backend.Refusal(1, "无权操作该门锁");
        }
        return key;
    }

    /** A key of an account needs it bound first; a person added without one (rent, isRegister 1) has none. */
    private static JsonObject account(JsonObject key) throws Backend.Refusal {
        if (key.has("userCode") && key.get("isBindingPhone").getAsInt() != 2) {
            throw new Backend.Refusal(1, "请先绑定账号");
        }
        return key;
    }

    private static JsonObject device(Store store, JsonObject key) {
        String deviceId = Store.text(key, "deviceId");
        return store.find("device", d -> deviceId.equals(Store.text(d, "id")));
    }

    /**
     * The key's open types; a key made elsewhere (the add-device flow) gets the lock's defaults
     * first: password opened, account and Bluetooth as its isBindingPhone, the others not opened.
     */
    static JsonArray types(JsonObject key) {
        if (!key.has("openDoorType")) {
            int account = key.has("isBindingPhone") && key.get("isBindingPhone").getAsInt() == 2 ? 2 : 1;
            int[] statuses = {2, account, account, 1, 1, 1};
            JsonArray types = new JsonArray();
            for (int type = 1; type <= 6; type++) {
                JsonObject item = new JsonObject();
                item.addProperty("openType", type);
                item.addProperty("status", statuses[type - 1]);
                types.add(item);
            }
            key.add("openDoorType", types);
        }
        return key.getAsJsonArray("openDoorType");
    }

    /** The status of one open type of a key, 0 when the lock has no such type. */
    public static int status(JsonObject key, int openType) {
        for (JsonElement type : types(key)) {
            if (type.getAsJsonObject().get("openType").getAsInt() == openType) {
                return type.getAsJsonObject().get("status").getAsInt();
            }
        }
        return 0;
    }

    /** {records} of the 1-based page "page" of "size" rows (10 unless given). */
    private static JsonObject page(Backend.Call call, List<JsonObject> rows) {
        int size = Math.max(1, call.number("size", 10));
        int page = Math.max(1, call.number("page", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            records.add(rows.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return result;
    }

    private static String hex(int bytes) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            out.append(String.format("%02X", RANDOM.nextInt(256)));
        }
        return out.toString();
    }
}
