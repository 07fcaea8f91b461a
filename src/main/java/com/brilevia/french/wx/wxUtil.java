/*
 * Shares images to a WeChat chat or to Moments, opens a mini program, and opens WeChat itself
 * through the WeChat open SDK. One IWXAPI is created on first use with the application context,
 * registered once, and then reused. Each public action first checks that WeChat is installed; if
 * it isn't, the action shows a toast and does nothing. getViewBitmap turns a laid-out view into a
 * bitmap that can be passed to share.
 */
package com.brilevia.french.wx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brilevia.french.utils.MyApp;
import com.brilevia.french.widget.mToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat: sharing an image to a chat or to Moments, opening the consulting mini program and
 * opening WeChat itself.
 */
public class wxUtil {
    /**
     * 微信开放平台的 AppID（占位值，发布时换成自己的）
     */
    private static final String APP_ID = "wx0000000000000000";
    /**
     * 咨询小程序的原始 ID（占位值）
     */
    private static final String MINI_PROGRAM_ID = "gh_000000000000";
    private static final int THUMB_SIZE = 150;
    private static IWXAPI api;

    private static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApp.getInstance(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * Shows a toast and returns false when WeChat isn't installed.
     */
    private static boolean checkInstalled() {
        if (!getApi().isWXAppInstalled()) {
            mToast.makeText("请先安装微信");
            return false;
        }
        return true;
    }

    /**
     * 分享图片
     * @param type 0 微信好友，1 朋友圈
     * @param transaction 标识这次分享
     */
    public static void share(Bitmap bitmap, int type, String transaction) {
        if (!checkInstalled()) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the source's aspect ratio, using integer
        // division. A 1080×1920 image gives 150 × 1920 / 1080 = 266 px high. A very wide image
        // whose height would round down to 0 gets 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true);
        message.setThumbImage(thumb);
        thumb.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time makes each request's transaction different, even when the
        // same label is shared twice.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = message;
        // Any type other than 0 goes to Moments.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getApi().sendReq(req);
    }

    /**
     * 把 View 画成 Bitmap，View 须已经完成布局
     */
    public static Bitmap getViewBitmap(View view) {
        // A view with zero width or height makes createBitmap throw, which is why layout must be
        // finished first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 打开咨询小程序
     */
    public static void openXcx() {
        if (!checkInstalled()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        getApi().sendReq(req);
    }

    /**
     * 打开微信
     */
    public static void skipWx() {
        if (!checkInstalled()) {
            return;
        }
        getApi().openWXApp();
    }
}
