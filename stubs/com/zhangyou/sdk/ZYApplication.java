// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves: the SDK's application.
package com.zhangyou.sdk;

import android.app.Application;

public class ZYApplication extends Application {
}
