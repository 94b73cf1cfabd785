/*
 * Hosts a landscape, immersive Egret native player and links it to a login and payment SDK.
 * onCreate sets up the window, configures the player and initialises the SDK. When the SDK
 * callback reports code 273, enterGame reads screen insets, loads the game URL, registers the
 * handlers the game calls by name and shows the player's view. Login and logout results go back to
 * the game by name, lifecycle events are forwarded to the SDK, and subUserInfo and PayInfo turn
 * JSON strings into role reports and payment orders.
 */
package com.sh.wztx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.sh.wztx.data.APPConfig;
import com.sh.wztx.data.APPVersion;
import com.sh.wztx.msg.MessageManager;
import com.sh.wztx.utils.IpUntil;
import com.zhangyou.sdk.ZYSDK;
import com.zhangyou.sdk.api.RoleType;
import com.zhangyou.sdk.api.ZYCallback;
import com.zhangyou.sdk.model.LoginModel;
import com.zhangyou.sdk.model.OrderInfo;
import com.zhangyou.sdk.model.RoleInfo;

import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    public EgretNativeAndroid nativeAndroid;
    /**
     * Safe-area insets in pixels, starting at 0; getCutoutInfor writes them, and enterGame and the
     * ReqSafeArea handler read them.
     */
    private int screenTopMargin=0;
    private int screenBottomMargin=0;
    private int screenleftMargin=0;
    private int screenrightMargin=0;

    /**
     * Static, so these are shared by every instance and outlive activity re-creation in the same
     * process; isLogin is set by the SDK callback and cleared by exitGame.
     */
    static String channelId= "";
    static String userId= "";
    static boolean isLogin=false;

    /**
     * Rereads the manifest meta-data on every call instead of caching it.
     */
    public String GetCurChannelId(){
        getChannelId();
        return channelId;
    }

    protected void getChannelId(){
        try {
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 for a missing key, so an absent CHANNEL_BASE_ID gives "0"; a
            // value of 51 gives "51".
            channelId=info.metaData.getInt("CHANNEL_BASE_ID")+"";
            Log.d("MainActivity", "channelId =======" + channelId);

        } catch (PackageManager.NameNotFoundException e) {
           channelId="51";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Goes through the override below, which forces landscape whatever the argument.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        APPVersion.ins.init(this);
        nativeAndroid = new EgretNativeAndroid(this);

        // Without the needed GLES support onCreate stops here, so initSdk never runs and, since
        // only its callback calls enterGame, the game never loads.
        if (!nativeAndroid.checkGlEsVersion()) {
            return;
        }
        /**
         * 以下为可配置项，更多配置项请查看 EgretNativeAndroid.EgretConfig
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 60;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;

        nativeAndroid.config.preloadPath=APPConfig.ins.getAPP_preloadPath(GetCurChannelId());

        // Startup continues asynchronously: enterGame is reached only from the SDK's init
        // callback.
        initSdk();
    }
    /**
     * Clears the local flag before asking the SDK to switch users; a successful logout then
     * arrives as code 547 and notifies the game.
     */
    public void exitGame(){
        Log.i("MainActivity", "exitGame: changeUser");
        isLogin=false;
        ZYSDK.getUser().changeUser(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZYSDK.getLifecycle().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZYSDK.getLifecycle().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZYSDK.getLifecycle().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ZYSDK.getLifecycle().onSaveInstanceState(this, outState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Ignores the requested value, so no caller can rotate the activity out of landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZYSDK.getLifecycle().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZYSDK.getLifecycle().onResume(this);
    }

    @Override
    protected void onRestart() {
        // Unlike the other hooks, the SDK is notified before the superclass here.
        ZYSDK.getLifecycle().onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZYSDK.getLifecycle().onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; the SDK's exit flow
        // takes over, and a successful exit returns as code 550.
        ZYSDK.getUser().exit(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZYSDK.getLifecycle().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    public void enterGame(){
       // On API 28+ this only registers a listener, so the margins read below hold whatever the
       // listener has set by then.
       getCutoutInfor();
        if (isLogin)
             exitGame();


        if (!nativeAndroid.initialize(APPConfig.ins.getAPP_gameUrl(GetCurChannelId())+"?ip="+ IpUntil.getIPAddress(this)+"&safeTop="+screenTopMargin+"&time="+System.currentTimeMillis())) {
            return;
        }
        setExternalInterfaces();
        MessageManager.ins.initMsgs(this);
        setContentView(nativeAndroid.getRootFrameLayout());
    }
    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("ReqSafeArea", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String  message) {
                //报告游戏安全区域，刘海屏，打孔屏等
                //上:xxx:下:xxx:左:xxx:右:xxx格式，字符串

                //获取窗口最大值
                Point point = new Point();
                // getRealSize includes system bars and cutout areas, so point.x is the full
                // physical width in landscape.
                MainActivity.this.getWindowManager().getDefaultDisplay().getRealSize(point);
                Log.e("进入游戏,刘海高：", (screenleftMargin * 1136 / point.x)+"");
                // Sends top:bottom:left:right: with a trailing colon; only the left inset is
                // rescaled to a 1136-wide width by integer division. With left 88 on a 2340-pixel
                // width: 88*1136/2340 = 99968/2340 = 42, giving "0:0:42:0:" when the rest are 0.
                String areaInfo = screenTopMargin+":"
                        +screenBottomMargin+":"
                        +screenleftMargin*1136/point.x+":"
                        +screenrightMargin+":";

                nativeAndroid.callExternalInterface("ResSafeArea",areaInfo);
            }
        });
        nativeAndroid.setExternalInterface("ReqLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String  message) {
                Log.e("req from js:", message);
                // The message is only logged; the login result comes back asynchronously in the
                // init callback as code 546.
                ZYSDK.getUser().login(MainActivity.this);

            }
        });

    }
    public void getCutoutInfor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            this.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets == null) {
                        return insets;
                    }
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    if (displayCutout == null) {
                        Log.e("notch", "无刘海");
                    } else {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // A cutout with no bounding rectangles leaves the margins as they were, 0
                        // on first use.
                        if (rects == null || rects.size() <= 0) {
                        } else {
                            Log.e(" ", "该手机有刘海");
                            screenleftMargin=displayCutout.getSafeInsetLeft();
                            screenBottomMargin=displayCutout.getSafeInsetBottom();
                            screenTopMargin=displayCutout.getSafeInsetTop();
                            screenrightMargin=  displayCutout.getSafeInsetRight();
                        }
                    }
                    return insets;
                }
            });
        }else {
            // Before API 28 the status bar height is used as the top inset; left and right are not
            // touched.
            screenTopMargin =getStatusBarHeight(getResources());
            screenBottomMargin=0;
        }

    }

    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
        );
        return resources.getDimensionPixelSize(resourceId);
    }

    private void initSdk(){
        getChannelId();
        ZYSDK.init(this, new ZYCallback() {
            @Override
            public <T> void onResult(int code, boolean isSuccess, T t) {
                // Dispatches on the SDK result code: 273 enters the game, 546, 547 and 550 act
                // only when isSuccess is true, and the other listed codes do nothing.
                if (code == 273){
                 enterGame();

                }else if (code == 546){
                    if (isSuccess){
                        LoginModel loginModel = (LoginModel) t;
                        String openId=loginModel.getOpenId();
                        // The game receives "openId:token", e.g. u1 and t9 give "u1:t9"; isLogin
                        // is set only after the message is sent.
                        String data=openId+":" +loginModel.getToken();
                        userId=openId;
                        nativeAndroid.callExternalInterface("ResLogin",data);
                        isLogin=true;

                    }
                }else if (code==547){
                    if (isSuccess){
                        Log.i("MainActivity", "onResult: 切换用户  ResLoginOut");
                        nativeAndroid.callExternalInterface("ResLoginOut","");
                        isLogin=false;

                    }
                }else if (code==550){
                    if (isSuccess){
                        isLogin=false;
                        // killProcess ends the process right after finish, so onDestroy and its
                        // SDK call may not get to run.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());

                    }
                }else if (code==551){

                }else if (code==549){

                }else if (code==548){

                }else if(code==819){

                }



            }
        });

    }

    /**
     * Every key is read before dispatch, so a missing or mistyped field, vip_level included,
     * throws JSONException and nothing is reported.
     */
    public void subUserInfo(String paramString)
    {
        try
        {
            JSONObject obj = new JSONObject(paramString);
            Log.i("MainActivity", "handleDataReport111111:    " + obj);

            // Read as an int and turned into text for RoleInfo, e.g. 1001 becomes "1001".
            String server_id =    obj.getInt("server_id")+"";
            String server_name =    obj.getString("server_name");
            String role_id =    obj.getString("role_id");
            String role_name =    obj.getString("role_name");
            int role_level =    obj.getInt("role_level");
            obj.getInt("vip_level");
            int data_type =    obj.getInt("data_type");


            // data_type 2, 3 and 4 map to create-role, enter-game and level-up reports; any other
            // value is parsed but not reported.
            if (data_type==2){
                ZYSDK.getUser().reportRole(this, RoleType.CREATE_ROLE,
                        new RoleInfo(role_id,role_name,role_level,server_id,server_name));//上报创建角色
            }else if (data_type==3){
                //上报进入游戏
                ZYSDK.getUser().reportRole(this, RoleType.ENTER_GAME,
                        new RoleInfo(role_id,role_name,role_level,server_id,server_name));

            }else if (data_type==4){
                ZYSDK.getUser().reportRole(this, RoleType.ROLE_LEVEL_UP,
                        new RoleInfo(role_id,role_name,role_level,server_id,server_name));//上报升级
            }



        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Every key read here is required; order_id, product_id and vip are read only to demand their
     * presence.
     */
    public void  PayInfo(String params){
        try {
            JSONObject order = new JSONObject(params);
            Log.i("MainActivity", "handleReq_apiPay111111:    " + order);
             String role_name   = order.getString("role_name");
            String money = order.getString("money");
            order.getString("order_id");
            order.getString("product_id");
            String  product_name =  order.getString("product_name");
             String deviceId= order.getString("role_id");
             int level= order.getInt("role_level");
             order.getInt("vip");
             String server= order.getString("server_id");
            String  server_name = order.getString("server_name");
             // The platform parameter joins platform and qudao with an underscore, e.g. "a" and
             // "b" give platform=a_b.
             String callbackUrl = "http://api.game.example/payNotify.php?platform="+order.getString("platform")+"_"+order.getString("qudao");
            String ext = order.getString("ext");

            Log.i("MainActivity", "PayInfo: callbackUrl   "+callbackUrl);


            // money must be an integer string such as "600"; otherwise parseInt throws
            // NumberFormatException, which the JSONException handler does not catch. product_name
            // fills both name arguments and the role id goes in as deviceId.
            OrderInfo orderInfo = new OrderInfo(Integer.parseInt(money),product_name,product_name,ext,
                    server,server_name,deviceId,role_name,level);
            // Hands the order and notify URL to the SDK; no payment result is handled here.
            ZYSDK.getPay().pay(this, orderInfo, callbackUrl);
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
