/*
 * Launches MainActivity under Robolectric and plays the game's side. Requests go in through the
 * player's callFromGame, and the answers, the loaded page and the SDK calls are read back from the
 * log lines the player and SDK write under their tags. Every read through logs clears the whole
 * log, so tests drain it once before acting and then see only what that action produced.
 * MainActivity.isLogin is static and the GLES version is set for the whole device, so setUp resets
 * both before each test.
 */
package com.sh.wztx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static, so a value left by the login test's re-entry case would otherwise carry into the
        // next test.
        MainActivity.isLogin = false;
        // 0x20000 is the lowest value checkGlEsVersion accepts, so each test starts on a device
        // that passes the check.
        setGlEsVersion(0x20000);
    }

    private void setGlEsVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        // checkGlEsVersion reads reqGlEsVersion from this configuration info.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private MainActivity launch() {
        // setup() drives the activity through create, start and resume, so everything done at
        // start has already run and been logged.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The messages logged under a tag since the last call, starting with the given text. */
    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        ShadowLog.clear();
        return found;
    }

    private static List<String> sentToGame() {
        // Each entry is "name message", so an empty message leaves a trailing space, as in
        // "ResLoginOut ".
        return logs("EgretNativeAndroid", "callExternalInterface: ");
    }

    private static List<String> roleReports() {
        // Each entry is the RoleType name followed by RoleInfo's toString.
        return logs("ZYSDK", "reportRole: ");
    }

    @Test
    public void startLoadsTheChannelGameWithoutGlesNothing() {
        MainActivity activity = launch();
        // The page is channel 51's game URL with ip, safeTop and time appended. The ip pattern
        // also allows an empty value, which IpUntil gives when no network is connected.
        List<String> urls = logs("EgretNativeAndroid", "initialize: ");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).matches("http://game\\.example/51/index\\.html\\?ip=[0-9.]*&safeTop=0&time=\\d+"));
        assertEquals("/sdcard/egretGame/51/", activity.nativeAndroid.config.preloadPath);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));

        // 0x10000 is below the threshold, so this launch must skip initialize, leave preloadPath
        // unset and add no view.
        setGlEsVersion(0x10000);
        activity = launch();
        assertTrue(logs("EgretNativeAndroid", "initialize: ").isEmpty());
        assertNull(activity.nativeAndroid.config.preloadPath);
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void onWifiTheUrlCarriesTheWifiAddress() throws Exception {
        // A connected Wi-Fi network sends IpUntil down its Wi-Fi branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        shadowOf(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo())
                .setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 11}));
        launch();
        assertTrue(logs("EgretNativeAndroid", "initialize: ").get(0).contains("?ip=192.168.1.11&"));
    }

    @Test
    @Config(qualifiers = "w2272dp-h1080dp")
    public void safeAreaAnswersTheCutoutInsetsWithLeftScaled() {
        MainActivity activity = launch();
        // The insets are left 88, top 10, right 20 and bottom 30.
        DisplayCutout cutout = new DisplayCutout(Insets.of(88, 10, 20, 30), new Rect(0, 0, 88, 100), null, null, null);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setDisplayCutout(cutout).build());
        // Drains the log so that only the answer to ReqSafeArea is read next.
        sentToGame();
        activity.nativeAndroid.callFromGame("ReqSafeArea", "");
        // The answer lists top 10, bottom 30, left, and right 20, each followed by a colon. The
        // left inset of 88 is expected as 44.
        assertEquals(List.of("ResSafeArea 10:30:44:20:"), sentToGame());
    }

    @Test
    public void loginAnswersOpenIdAndTokenAndLogOutAnswersLoginOut() {
        MainActivity activity = launch();
        // Drains the start-up messages so the next read holds only the login answer.
        sentToGame();
        activity.nativeAndroid.callFromGame("ReqLogin", "");
        List<String> sent = sentToGame();
        assertEquals(1, sent.size());
        // The answer is "openId:token". Both parts must be non-empty and free of colons and
        // spaces, since the SDK's login answers with two random UUIDs.
        assertTrue(sent.get(0), sent.get(0).matches("ResLogin [^:\\s]+:[^:\\s]+"));
        assertTrue(MainActivity.isLogin);

        activity.nativeAndroid.callFromGame("ReqLoginOut", "");
        // MessageManager routes ReqLoginOut to exitGame, which is expected to answer with an empty
        // message and clear isLogin.
        assertEquals(List.of("ResLoginOut "), sentToGame());
        assertFalse(MainActivity.isLogin);

        // Entering the game again while logged in switches the user out first.
        MainActivity.isLogin = true;
        launch();
        assertEquals(List.of("ResLoginOut "), sentToGame());
    }

    @Test
    public void roleReportFollowsDataType() {
        MainActivity activity = launch();
        // Keys are unquoted and strings single-quoted. data_type is appended per case, and the
        // closing brace is added after it.
        String role = "{server_id:12,server_name:'s1',role_id:'r1',role_name:'hero',role_level:7,vip_level:1,data_type:";
        String fields = " roleId=r1 roleName=hero roleLevel=7 serverId=12 serverName=s1";
        String[] types = {"CREATE_ROLE", "ENTER_GAME", "ROLE_LEVEL_UP"};
        for (int dataType = 2; dataType <= 4; dataType++) {
            activity.nativeAndroid.callFromGame("ReqSubUserInfo", role + dataType + "}");
            // data_type 2, 3 and 4 map to types[dataType - 2]; for example, 3 gives ENTER_GAME.
            // The fields then follow in RoleInfo's order.
            assertEquals(List.of(types[dataType - 2] + fields), roleReports());
        }
        // A data_type of 5 lies outside the mapped range, so nothing is reported.
        activity.nativeAndroid.callFromGame("ReqSubUserInfo", role + "5}");
        assertTrue(roleReports().isEmpty());
        // Without vip_level, even a valid data_type 2 reports nothing.
        activity.nativeAndroid.callFromGame("ReqSubUserInfo", role.replace("vip_level:1,", "") + "2}");
        assertTrue(roleReports().isEmpty());
    }

    @Test
    public void payHandsTheOrderToTheSdkAndAMissingKeyPaysNothing() {
        MainActivity activity = launch();
        // All values are single-quoted strings except role_level and vip.
        String order = "{role_name:'hero',money:'6',order_id:'o1',product_id:'p1',product_name:'gems',role_id:'r1',"
                + "role_level:7,vip:1,server_id:'12',server_name:'s1',platform:'a',qudao:'b',ext:'x'}";
        activity.nativeAndroid.callFromGame("ReqPay", order);
        // money 6 comes from '6', product_name fills both productName and goodsName, role_id
        // becomes deviceId, and the callback URL's platform joins platform and qudao with an
        // underscore as a_b. order_id never shows in the log.
        assertEquals(List.of("money=6 productName=gems goodsName=gems ext=x serverId=12 serverName=s1 deviceId=r1"
                        + " roleName=hero roleLevel=7 callbackUrl=http://api.game.example/payNotify.php?platform=a_b"),
                logs("ZYSDK", "pay: "));
        // Although order_id is absent from the logged order, removing it must stop the payment.
        activity.nativeAndroid.callFromGame("ReqPay", order.replace("order_id:'o1',", ""));
        assertTrue(logs("ZYSDK", "pay: ").isEmpty());
    }

    @Test
    public void backKeyFinishesAndKillsTheProcess() {
        MainActivity activity = launch();
        // Both down and up events are sent, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // ShadowProcess records a killProcess call instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
