package com.eltanex.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's in-memory state (stubs/backend): named tables of JSON rows, the codes it
 * has sent to each phone, and id and token counters. What one call stores, the next call reads.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** phone → the last code sent to it by SMS or voice. */
    public final Map<String, String> codes = new HashMap<>();
    private long nextId = 1000;

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, Predicate<JsonObject> match) {
        for (JsonObject row : table(table)) {
            if (match.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> all(String table, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (match.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row with a fresh numeric "id" and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId++);
        table(table).add(row);
        return row;
    }

    public long nextId() {
        return nextId++;
    }

    /** The logged-in user a call's authorization header names, or a refusal that asks to log in again. */
    public JsonObject user(Backend.Call call) throws Backend.Refusal {
        JsonObject user = call.authorization == null ? null
                : find("user", u -> call.authorization.equals(text(u, "authorization"))
                        || call.authorization.equals(text(u, "previousAuthorization")));
        if (user == null) {
            throw new Backend.Refusal(3, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Checks and uses up the code last sent to a phone. */
    public void checkCode(String phone, String code) throws Backend.Refusal {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Backend.Refusal(1, "验证码错误");
        }
        codes.remove(phone);
    }

    public static String text(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : null;
    }
}
