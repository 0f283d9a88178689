/*
 * Reads a named file from the app's assets line by line and returns its text with the lines joined
 * and no line breaks, because readLine strips line terminators.
 */
package com.eltanex.sdk.utils.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(Context context, String assetName) {
        StringBuilder json = new StringBuilder();

        try {
            AssetManager am = context.getAssets();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(am.open(assetName)));

            String str;

            while ((str = bufferedReader.readLine()) != null) {
                json.append(str);
            }
        } catch (IOException e) {
            // On an IOException, including a missing asset, the stack trace is printed and the
            // text read so far is returned, which may be empty.
            e.printStackTrace();
        }
        return json.toString();
    }
}
