/*
 * Application subclass whose onCreate only runs the inherited ZYApplication startup.
 */
package com.sh.wztx;

import com.zhangyou.sdk.ZYApplication;

public class MyApplication extends ZYApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
