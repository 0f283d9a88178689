/*
 * Builds JSON request bodies. The Builder collects parameters into one map, and build wraps that
 * map together with a fresh signed RequestHeader. Gson serializes this object, so the body has a
 * header object and a data object and is sent as application/json.
 */
package com.eltanex.sdk.http.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OkHttpRequest<T> {
    private RequestHeader header;
    private T data;

    private OkHttpRequest(T params, RequestHeader header) {
        this.data = params;
        this.header = header;
    }


    public static final class Builder {
        private HashMap<String, Object> params = new HashMap<>();
        private Gson gson = new Gson();

        private Builder() {
        }

        /**
         * A later value replaces an earlier one with the same key. The same is true for the map
         * and object overloads.
         */
        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParam(HashMap<String, Object> map) {
            params.putAll(map);
            return this;
        }

        /**
         * Turns any object into map entries by a Gson round trip, so its fields become keys. With
         * the raw HashMap type, numbers come back as Double, for example 5 becomes 5.0.
         */
        public <T> Builder addParam(T t) {
            Type type = params.getClass();
            params.putAll(gson.fromJson(gson.toJson(t), type));
            return this;
        }


        public RequestBody build() {
            // Each build makes a new header, so the timestamp and sign are computed at the moment
            // the body is built.
            return new OkHttpRequest<>(params, RequestHeader.newInstance()).create();
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    private String toJson() {
        Gson gson = new Gson();
        // Serializes this whole object, so the top-level JSON holds the header and data fields.
        return gson.toJson(this);
    }

    private RequestBody create() {

        return RequestBody.create(MediaType.parse("application/json"), toJson());
    }

}
