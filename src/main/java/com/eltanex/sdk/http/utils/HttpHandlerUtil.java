/*
 * Reads the app version from the package manager through ApplicationHolder and builds the common
 * request headers used by GlobalHttpHandlerImpl. addHeader copies the chain's current request and
 * adds fixed API and version headers. It then looks up the user service through ARouter and adds
 * the authorization and user-code headers when they can be read.
 */
package com.eltanex.sdk.http.utils;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.login.service.UserBeanService;

import okhttp3.Interceptor;
import okhttp3.Request;

import timber.log.Timber;

public class HttpHandlerUtil {
    /**
     * 获得App版本code
     */
    public static String getVersionCode() {
        // Depends on ApplicationHolder being set. Any failure, including a null application, is
        // caught and gives an empty string.
        try {
            PackageInfo packageInfo = ApplicationHolder.getApplication().getPackageManager().getPackageInfo(
                    ApplicationHolder.getApplication().getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取App版本名称
     */
    public static String getVersionName() {
        try {
            PackageInfo packageInfo = ApplicationHolder.getApplication().getPackageManager().getPackageInfo(
                    ApplicationHolder.getApplication().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike getVersionCode, a failure here returns a fixed placeholder text rather than
            // an empty string.
            return "未能获取";
        }
    }


    public static Request addHeader(Interceptor.Chain chain, Request request) {


        // The headers are built on chain.request(), not on the request parameter.
        Request original = chain.request();

        // header replaces any value already set under that name, while addHeader appends one. For
        // example, version code 12 gives api-version 1, app-version 12 and User-Agent Android12.
        Request.Builder builder = chain.request().newBuilder()
                .header("api-version", "1")
                .header("app-version",getVersionCode())
                .addHeader("User-Agent", "Android"+getVersionCode())
                .method(original.method(), original.body());
        // The user service is looked up by path on every request. If the lookup yields null, the
        // calls below throw and are caught.
        UserBeanService userBeanService = (UserBeanService) ARouter.getInstance().
                build("/login/service/UserBeanServiceImpl").navigation();
        // Each header is tried on its own, so a missing user or token drops only that header and
        // the request still goes out. A null value makes OkHttp's header throw, which is caught
        // here.
        try {
            String authorization = userBeanService.getUserBean().getAuthorization();
            builder.header("authorization", authorization);
        } catch (Exception e) {
            Timber.e(e);
        }
        try {
            String userCode = userBeanService.getUserBean().getUserCode();
            builder.header("user-code", userCode);
        } catch (Exception e) {
            Timber.e(e);
        }
        return builder.build();
    }
}
