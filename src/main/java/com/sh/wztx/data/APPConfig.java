package com.sh.wztx.data;

/**
 * Per-channel addresses: the game's start page and the folder the player preloads it into.
 */
public class APPConfig {
    public static final APPConfig ins = new APPConfig();
    private static final String APP_baseUrl = "http://game.example/";

    public String getAPP_gameUrl(String channelId) {
        return APP_baseUrl + channelId + "/index.html";
    }

    public String getAPP_preloadPath(String channelId) {
        return "/sdcard/egretGame/" + channelId + "/";
    }
}
