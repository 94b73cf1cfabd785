// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves.
package com.zhangyou.sdk.api;

public interface ZYCallback {
    <T> void onResult(int code, boolean isSuccess, T t);
}
