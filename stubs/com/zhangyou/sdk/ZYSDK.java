// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves: sign-in, billing and
// role reporting answer at once through the callback given to init; billing always answers unpaid.
package com.zhangyou.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zhangyou.sdk.api.RoleType;
import com.zhangyou.sdk.api.ZYCallback;
import com.zhangyou.sdk.model.LoginModel;
import com.zhangyou.sdk.model.OrderInfo;
import com.zhangyou.sdk.model.RoleInfo;

import java.util.UUID;

public class ZYSDK {
    private static final String TAG = "ZYSDK";
    private static ZYCallback callback;

    public static void init(Activity activity, ZYCallback zyCallback) {
        callback = zyCallback;
        callback.onResult(273, true, null);
    }

    public static User getUser() {
        return new User();
    }

    public static Pay getPay() {
        return new Pay();
    }

    public static Lifecycle getLifecycle() {
        return new Lifecycle();
    }

    public static class User {
        public void login(Activity activity) {
            callback.onResult(546, true,
                    new LoginModel(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        }

        public void changeUser(Activity activity) {
            callback.onResult(547, true, null);
        }

        public void exit(Activity activity) {
            callback.onResult(550, true, null);
        }

        public void reportRole(Activity activity, RoleType type, RoleInfo roleInfo) {
            Log.i(TAG, "reportRole: " + type + " " + roleInfo);
        }
    }

    public static class Pay {
        public void pay(Activity activity, OrderInfo orderInfo, String callbackUrl) {
            Log.i(TAG, "pay: " + orderInfo + " callbackUrl=" + callbackUrl);
            callback.onResult(819, false, "unpaid: the stand-in SDK bills nothing");
        }
    }

    /** The stand-in has no use for the activity's callbacks. */
    public static class Lifecycle {
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        }

        public void onSaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults) {
        }
    }
}
