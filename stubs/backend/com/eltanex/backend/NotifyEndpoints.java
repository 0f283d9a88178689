package com.eltanex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server (stubs/backend): the messages of the notification centre. A row of table
 * "message" belongs to one user (userId) and one type (1 系统消息, 2 个人消息) and carries title,
 * content, picture, createDate and its read flag lookType (2 unread, 1 read). Lists are newest
 * first. Tests add messages with {@link #addMessage}.
 */
public final class NotifyEndpoints {
    private static final String TABLE = "message";

    private NotifyEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("api/access/message/select.json", call -> select(store, call));
        backend.on("api/access/message/detail.json", call -> detail(store, call));
        backend.on("api/access/message/delete.json", call -> delete(store, call));
    }

    /**
     * Test fixture: gives the user with this phone (an account must exist) an unread message and
     * returns its row; "id" is the message id the app sends back (and a push names as "message").
     */
    public static JsonObject addMessage(Backend backend, String phone, int type, String title, String content, String picture) {
        synchronized (backend.store) {
            JsonObject user = AccountEndpoints.userByPhone(backend.store, phone);
            if (user == null) {
                throw new IllegalArgumentException("no account for " + phone);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsLong());
            row.addProperty("type", type);
            row.addProperty("title", title);
            row.addProperty("content", content);
            row.addProperty("picture", picture);
            row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.addProperty("lookType", 2);
            return backend.store.insert(TABLE, row);
        }
    }

    /** One page (page from 1, size rows) of the caller's messages of a type, newest first. */
    private static Object select(Store store, Backend.Call call) throws Backend.Refusal {
        long userId = store.user(call).get("id").getAsLong();
        int type = call.number("type", 1);
        int page = Math.max(call.number("page", 1), 1);
        int size = Math.max(call.number("size", 10), 1);
        List<JsonObject> mine = store.all(TABLE, m -> m.get("userId").getAsLong() == userId
                && m.get("type").getAsInt() == type);
        JsonArray records = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
            JsonObject m = mine.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[] {"id", "type", "title", "createDate", "picture", "lookType"}) {
                item.add(field, m.get(field));
            }
            records.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return result;
    }

    /** The message's details; reading them marks it read. */
    private static Object detail(Store store, Backend.Call call) throws Backend.Refusal {
        JsonObject m = message(store, call);
        m.addProperty("lookType", 1);
        JsonObject details = new JsonObject();
        for (String field : new String[] {"title", "createDate", "content", "picture"}) {
            details.add(field, m.get(field));
        }
        return details;
    }

    private static Object delete(Store store, Backend.Call call) throws Backend.Refusal {
        store.table(TABLE).remove(message(store, call));
        return new JsonObject();
    }

    /** The caller's message named by "messageId". */
    private static JsonObject message(Store store, Backend.Call call) throws Backend.Refusal {
        long userId = store.user(call).get("id").getAsLong();
        String id = call.text("messageId");
        JsonObject m = store.find(TABLE, r -> r.get("userId").getAsLong() == userId
                && r.get("id").getAsString().equals(id));
        if (m == null) {
            throw new Backend.Refusal(1, "消息不存在");
        }
        return m;
    }
}
