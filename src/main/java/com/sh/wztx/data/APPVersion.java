/*
 * Looks up the installed package's own info in init and only logs its versionName and versionCode
 * under the tag APPVersion; nothing is kept or returned, and a failed lookup just prints the stack
 * trace.
 */
package com.sh.wztx.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Reads the installed version of the app.
 */
public class APPVersion {
    public static final APPVersion ins = new APPVersion();

    public void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.i("APPVersion", "versionName =" + info.versionName + " versionCode =" + info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
