package com.eltanex.backend;

import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Stand-in server (stubs/backend): what the home screen calls on start — the latest app version
 * (an update is offered only to an app whose app-version header is older), its APK download, and
 * the authorization refresh of the logged-in user.
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("api/access/app_version/select.json", call -> latestVersion(store, call));
        backend.on("api/access/refresh.json", call -> refresh(store, call));
    }

    /**
     * Publishes a version (what an operator would upload): the next app_version/select.json offers
     * it to older apps, and its APK bytes are served at the row's download URL.
     */
    public static JsonObject offerVersion(Backend backend, int versionCode, String version, String description,
                                          boolean forceUpdate, byte[] apk) {
        JsonObject row = new JsonObject();
        row.addProperty("versionCode", versionCode);
        row.addProperty("version", version);
        row.addProperty("description", description);
        row.addProperty("forceUpdate", forceUpdate);
        row.addProperty("apk", Base64.getEncoder().encodeToString(apk));
        String path = "download/app-" + versionCode + ".apk";
        row.addProperty("download", backend.baseUrl() + path);
        synchronized (backend.store) {
            backend.store.insert("app_version", row);
        }
        backend.on(path, call -> Base64.getDecoder().decode(Store.text(row, "apk")));
        return row;
    }

    /** The newest published version if it is newer than the caller's; otherwise a refusal. */
    private static Object latestVersion(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject latest = null;
        for (JsonObject row : store.table("app_version")) {
            if (latest == null || row.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = row;
            }
        }
        int current = call.appVersion == null || call.appVersion.isEmpty() ? 0 : Integer.parseInt(call.appVersion);
        if (latest == null || latest.get("versionCode").getAsInt() <= current) {
            throw new Backend.Refusal(1, "已是最新版本");
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[] {"version", "description", "download", "forceUpdate"}) {
            bean.add(field, latest.get(field));
        }
        return bean;
    }

    /** A fresh authorization for the caller; the one it replaces stays good for calls already made. */
    private static Object refresh(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject user = store.user(call);
        String previous = Store.text(user, "authorization");
        JsonObject bean = new JsonObject();
        bean.addProperty("authorization", Store.text(AccountEndpoints.session(store, user), "authorization"));
        user.addProperty("previousAuthorization", previous);
        return bean;
    }
}
