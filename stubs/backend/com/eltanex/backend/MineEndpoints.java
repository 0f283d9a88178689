package com.eltanex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in server (stubs/backend): what the "mine" screens call — the profile and its edits, the
 * user's devices, binding a device, room mode, firmware packages and the app version.
 * <p>
 * Tables:
 * <ul>
 * <li>"device": one row per lock: id, sn (the lock's MAC, 12 hex digits), key (its AES key, hex),
 * deviceManufacturer; once bound also userCode and ownerPhone of the owner, province, city,
 * district, companyAddress, companyUnitNumber, companyRoomNumber and rentalHouseFlag (0 rented
 * out, 1 self-occupied). Two unbound locks are there from the start.</li>
 * <li>"key": one row per user and lock, in the app's KeyBean shape: id, relationshipId (the id as
 * text), deviceId, userCode, phone, rank (1 = owner), sn, key, deviceManufacturer, the address
 * fields, rentalHouseFlag, isBindingPhone (2 = bound).</li>
 * <li>"firmware": the lock packages: updateId, firmwareVersion ("0x01"), updateVersion ("03"),
 * title, instructions [{number, content}], packageFile (Base64).</li>
 * <li>"rent": read only: rows with a relationshipId count as residents of that lock.</li>
 * </ul>
 * Calls the app reads no data from still answer with an empty object: its unwrapping refuses null.
 */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        seed(store);
        backend.on("api/access/user/select.json", call -> userInfo(store.user(call)));
        backend.on("api/access/user/update_info.json", call -> updateIdentity(store, call));
        backend.on("api/access/user/update_phone.json", call -> updatePhone(store, call));
        backend.on("api/access/device/user/device/select.json", call -> {
            String userCode = userCode(store, call);
            return page(call, store.all("device", d -> userCode.equals(Store.text(d, "userCode"))), 20);
        });
        backend.on("api/access/device/get/update_info.json", call -> updateInfo(store, call));
        backend.on("api/access/device/get/update_info/file.json", call -> upgradePackage(store, call));
        backend.on("api/access/device/get/key.json", call -> keyOf(freeDevice(store, call)));
        backend.on("api/access/device/nb/connect/checkbysn.json", call -> {
            freeDevice(store, call);
            return new JsonObject();
        });
        backend.on("api/access/device_user/add/binding_phone.json", call -> bind(store, call));
        backend.on("api/access/rentmode/device/list.json", call -> roomModes(store, call));
        backend.on("api/access/rentmode/rent/number/select.json", call -> {
            String relationshipId = ownKey(store, call).get("relationshipId").getAsString();
            JsonObject number = new JsonObject();
            number.addProperty("rentNumber", String.valueOf(
                    store.all("rent", r -> relationshipId.equals(Store.text(r, "relationshipId"))).size()));
            return number;
        });
        backend.on("api/access/rentmode/device/change.json", call -> switchMode(store, call));
    }

    /** The two unbound locks and the current lock package. */
    private static void seed(Store store) {
        for (String[] lock : new String[][] {{"A1B2C3D4E5F6", "00112233445566778899AABBCCDDEEFF"},
                {"A1B2C3D4E5F7", "FFEEDDCCBBAA99887766554433221100"}}) {
            JsonObject device = new JsonObject();
            device.addProperty("sn", lock[0]);
            device.addProperty("key", lock[1]);
            device.addProperty("deviceManufacturer", "1");
            store.insert("device", device);
        }
        JsonObject firmware = new JsonObject();
        firmware.addProperty("updateId", "U1");
        firmware.addProperty("firmwareVersion", "0x01");
        firmware.addProperty("updateVersion", "03");
        firmware.addProperty("title", "门锁固件 1.03");
        JsonArray instructions = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("number", 1);
        item.addProperty("content", "提升蓝牙连接稳定性");
        instructions.add(item);
        firmware.add("instructions", instructions);
        firmware.addProperty("packageFile", Base64.getEncoder().encodeToString(new byte[] {1, 3, 0, 0, 0x55, (byte) 0xAA}));
        store.insert("firmware", firmware);
    }

    private static String userCode(Store store, Backend.Call call) throws Backend.Refusal {
        return Store.text(store.user(call), "userCode");
    }

    /** The profile: platform id, identity (ownerType -1 until bound), phone, password set or not. */
    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("platformId", Store.text(user, "userPlatform"));
        info.addProperty("name", Store.text(user, "name"));
        info.addProperty("phone", Store.text(user, "phone"));
        info.addProperty("havePassWord", user.has("password"));
        info.addProperty("portrait", Store.text(user, "portrait"));
        String ownerType = Store.text(user, "ownerType");
        info.addProperty("ownerType", ownerType == null ? -1 : Integer.parseInt(ownerType));
        for (String field : new String[] {"idType", "nationality", "idNumber"}) {
            info.addProperty(field, Store.text(user, field));
        }
        return info;
    }

    /** Replaces the identity; the code is the one last sent to the user's own phone. */
    private static Object updateIdentity(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = store.user(call);
        String[] fields = {"ownerType", "idType", "nationality", "name", "idNumber"};
        for (String field : fields) {
            String value = call.text(field);
            if (value == null || value.trim().isEmpty()) {
                throw new Backend.Refusal(1, "请完善身份信息");
            }
        }
        store.checkCode(Store.text(user, "phone"), call.text("code"));
        for (String field : fields) {
            user.addProperty(field, call.text(field));
        }
        return new JsonObject();
    }

    /** Moves the account to a new phone; the code is the one last sent to the new phone. */
    private static Object updatePhone(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = store.user(call);
        String phone = call.text("newPhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Refusal(1, "手机号码格式错误");
        }
        if (AccountEndpoints.userByPhone(store, phone) != null) {
            throw new Backend.Refusal(1, "该手机号已被使用");
        }
        store.checkCode(phone, call.text("code"));
        String userCode = Store.text(user, "userCode");
        user.addProperty("phone", phone);
        for (JsonObject key : store.all("key", k -> userCode.equals(Store.text(k, "userCode")))) {
            key.addProperty("phone", phone);
        }
        for (JsonObject device : store.all("device", d -> userCode.equals(Store.text(d, "userCode")))) {
            device.addProperty("ownerPhone", phone);
        }
        return new JsonObject();
    }

    /** The lock named by deviceSn (any case) if nobody has bound it yet. */
    private static JsonObject freeDevice(Store store, Backend.Call call) throws Backend.Refusal {
        store.user(call);
        String sn = call.text("deviceSn") == null ? "" : call.text("deviceSn").trim();
        JsonObject device = store.find("device", d -> sn.equalsIgnoreCase(Store.text(d, "sn")));
        if (device == null) {
            throw new Backend.Refusal(1, "设备不存在，请检查设备MAC");
        }
        if (device.has("userCode")) {
            throw new Backend.Refusal(1, "该设备已被绑定");
        }
        return device;
    }

    private static JsonObject keyOf(JsonObject device) {
        JsonObject key = new JsonObject();
        key.addProperty("key", Store.text(device, "key"));
        return key;
    }

    /** Binds a free lock to the caller as owner: the device gets its address and mode, the caller a key. */
    private static Object bind(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = store.user(call);
        JsonObject device = freeDevice(store, call);
        for (String field : new String[] {"province", "city", "district", "companyAddress"}) {
            String value = call.text(field);
            if (value == null || value.trim().isEmpty()) {
                throw new Backend.Refusal(1, "请完善房屋地址");
            }
        }
        String[] address = {"province", "city", "district", "companyAddress", "companyUnitNumber", "companyRoomNumber"};
        for (String field : address) {
            device.addProperty(field, call.text(field) == null ? "" : call.text(field));
        }
        device.addProperty("rentalHouseFlag", call.number("rentalHouseFlag", 1));
        device.addProperty("userCode", Store.text(user, "userCode"));
        device.addProperty("ownerPhone", Store.text(user, "phone"));

        JsonObject key = new JsonObject();
        key.addProperty("deviceId", device.get("id").getAsLong());
        key.addProperty("userCode", Store.text(user, "userCode"));
        key.addProperty("phone", Store.text(user, "phone"));
        key.addProperty("rank", 1);
        for (String field : new String[] {"sn", "key", "deviceManufacturer", "rentalHouseFlag"}) {
            key.add(field, device.get(field));
        }
        for (String field : address) {
            key.add(field, device.get(field));
        }
        key.addProperty("isBindingPhone", 2);
        store.insert("key", key);
        key.addProperty("relationshipId", key.get("id").getAsString());

        JsonObject result = new JsonObject();
        result.addProperty("relationshipId", Store.text(key, "relationshipId"));
        return result;
    }

    /** The newest lock package against the version the app read from the lock (hex, e.g. "0102"). */
    private static Object updateInfo(Store store, Backend.Call call) throws Backend.Refusal {
        ownDevice(store, call, call.text("id"));
        List<JsonObject> packages = store.table("firmware");
        if (packages.isEmpty()) {
            throw new Backend.Refusal(1, "暂无更新包");
        }
        JsonObject latest = packages.get(packages.size() - 1);
        String target = Store.text(latest, "firmwareVersion").replace("0x", "") + Store.text(latest, "updateVersion");
        String current = call.text("firmwareVersion");
        if (current == null || !current.matches("[0-9A-Fa-f]{4}")) {
            throw new Backend.Refusal(1, "版本号错误");
        }
        JsonObject info = new JsonObject();
        for (String field : new String[] {"updateId", "firmwareVersion", "updateVersion", "title"}) {
            info.add(field, latest.get(field));
        }
        info.add("instructions", latest.get("instructions"));
        info.addProperty("updateFlage", Integer.parseInt(current, 16) < Integer.parseInt(target, 16) ? 1 : 0);
        return info;
    }

    /** The package file of an update for one of the caller's locks, with the lock's key. */
    private static Object upgradePackage(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject device = ownDevice(store, call, call.text("id"));
        String updateId = call.text("updateId");
        JsonObject update = store.find("firmware", f -> updateId != null && updateId.equals(Store.text(f, "updateId")));
        if (update == null) {
            throw new Backend.Refusal(1, "更新包不存在");
        }
        JsonObject file = new JsonObject();
        file.add("packageFile", update.get("packageFile"));
        file.add("key", device.get("key"));
        return file;
    }

    /** The caller's owned locks with their mode, as the room-mode screen lists them. */
    private static Object roomModes(Store store, Backend.Call call) throws Backend.Refusal {
        String userCode = userCode(store, call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject key : store.all("key", k -> userCode.equals(Store.text(k, "userCode"))
                && "1".equals(Store.text(k, "rank")))) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"relationshipId", "sn", "key", "rentalHouseFlag"}) {
                row.add(field, key.get(field));
            }
            row.addProperty("address", Store.text(key, "province") + Store.text(key, "city") + Store.text(key, "district"));
            row.addProperty("detailAddress", Store.text(key, "companyAddress") + Store.text(key, "companyUnitNumber")
                    + Store.text(key, "companyRoomNumber"));
            rows.add(row);
        }
        return page(call, rows, 10);
    }

    /** Flips the mode of the owner's lock: rented out (0) ⇄ self-occupied (1), on the device and every key. */
    private static Object switchMode(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject own = ownKey(store, call);
        if (!"1".equals(Store.text(own, "rank"))) {
            throw new Backend.Refusal(1, "只有房东可以切换房屋模式");
        }
        int flag = "0".equals(Store.text(own, "rentalHouseFlag")) ? 1 : 0;
        String deviceId = Store.text(own, "deviceId");
        for (JsonObject key : store.all("key", k -> deviceId.equals(Store.text(k, "deviceId")))) {
            key.addProperty("rentalHouseFlag", flag);
        }
        JsonObject device = store.find("device", d -> deviceId.equals(Store.text(d, "id")));
        if (device != null) {
            device.addProperty("rentalHouseFlag", flag);
        }
        return new JsonObject();
    }

    /** The caller's key row named by relationshipId. */
    private static JsonObject ownKey(Store store, Backend.Call call) throws Backend.Refusal {
        String userCode = userCode(store, call);
        String relationshipId = call.text("relationshipId");
        JsonObject key = store.find("key", k -> userCode.equals(Store.text(k, "userCode"))
                && relationshipId != null && relationshipId.equals(Store.text(k, "relationshipId")));
        if (key == null) {
            throw new Backend.Refusal(1, "钥匙不存在");
        }
        return key;
    }

    /** One of the caller's locks by id. */
    private static JsonObject ownDevice(Store store, Backend.Call call, String id) throws Backend.Refusal {
        String userCode = userCode(store, call);
        JsonObject device = store.find("device", d -> userCode.equals(Store.text(d, "userCode"))
                && id != null && id.equals(Store.text(d, "id")));
        if (device == null) {
            throw new Backend.Refusal(1, "设备不存在");
        }
        return device;
    }

    /** {pages, records} of the 1-based page "page" of "size" rows (default size as given). */
    private static JsonObject page(Backend.Call call, List<JsonObject> rows, int defaultSize) {
        int size = Math.max(1, call.number("size", defaultSize));
        int page = Math.max(1, call.number("page", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            records.add(rows.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("pages", (rows.size() + size - 1) / size);
        result.addProperty("total", rows.size());
        result.add("records", records);
        return result;
    }
}
