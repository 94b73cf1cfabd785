/*
 * Binds three game requests on the activity's player to MainActivity methods: ReqLoginOut runs
 * exitGame and ignores its message, ReqSubUserInfo passes its message to subUserInfo, and ReqPay
 * passes its message to PayInfo. initMsgs reads activity.nativeAndroid at once, so it must run
 * after that player has been created.
 */
package com.sh.wztx.msg;

import com.sh.wztx.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Registers the game's requests that MainActivity's own setExternalInterfaces leaves out.
 */
public class MessageManager {
    public static final MessageManager ins = new MessageManager();

    public void initMsgs(final MainActivity activity) {
        activity.nativeAndroid.setExternalInterface("ReqLoginOut", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                activity.exitGame();
            }
        });
        activity.nativeAndroid.setExternalInterface("ReqSubUserInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                activity.subUserInfo(message);
            }
        });
        activity.nativeAndroid.setExternalInterface("ReqPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                activity.PayInfo(message);
            }
        });
    }
}
