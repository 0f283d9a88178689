/*
 * Checks HttpResultFunc, the mapping applied to a parsed server answer. Code 200 yields the data
 * field; any other code throws an ApiException carrying the answer's message.
 */
package com.eltanex.sdk.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/** A server answer becomes its data on code 200, otherwise an ApiException with the server's message. */
public class HttpResultFuncTest {

    @Test
    public void nonSuccessAnswerBecomesApiExceptionWithTheServerMessage() throws Exception {
        HttpResultFunc<String> func = new HttpResultFunc<>();

        assertEquals("ok-data", func.apply(parse("{\"code\":200,\"message\":\"成功\",\"data\":\"ok-data\"}")));
        try {
            // Code 500 with null data must throw rather than return null.
            func.apply(parse("{\"code\":500,\"message\":\"验证码错误\",\"data\":null}"));
            fail("a non-success answer must throw");
        } catch (ApiException expected) {
            assertEquals("验证码错误", expected.getMessage());
        }
    }

    private static BaseResultEntity<String> parse(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills data as a String.
        return new Gson().fromJson(json, new TypeToken<BaseResultEntity<String>>() { }.getType());
    }
}
