/*
 * Runs the share action on a web activity, opens its share panel and taps an entry in it. It then
 * checks the one request the WeChat SDK was sent: the timeline scene, an image object with a path,
 * and a 48 x 48 thumbnail. The SDK factory is shadowed with a dynamic proxy that records every
 * sendReq argument in a static list. Other calls get harmless answers, so the share code sees a
 * working client. The request is sent after the tap without being awaited, so the test polls that
 * list while idling the main looper.
 */
package com.baidu.homework.activity.web.actions;

import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A page's "share" call: with no picture of its own and the name of one of the app's raw pictures as
 * its logo, the link-as-picture share to 朋友圈 hands WeChat that logo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, ShareWebActionTest.ShadowWXAPIFactory.class}, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ShareWebActionTest {

    /** The WeChat client as the SDK reaches it: installed, and keeping the requests it is sent. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        /**
         * The list is static and thread-safe, because the proxy may record from another thread
         * while the test thread reads it.
         */
        static final List<BaseReq> sent = new CopyOnWriteArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Each createWXAPI call returns a new proxy, but all of them add to the same list.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                // Methods are matched by name alone, so every sendReq overload is recorded.
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                // Boolean methods answer true and int methods answer Integer.MAX_VALUE, so install
                // and version checks pass; any other method, void included, gets null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.MAX_VALUE : null;
            });
        }
    }

    @Test
    public void aRawLogoNameIsTheLogoThatTheMomentsGet() throws Exception {
        Activity home = Screens.home();
        // A device with its storage mounted, where the share picture is kept.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(home, "https://page.example/share.html")).setup().get();
        // st 1 is the link-as-picture share; share_type 3 offers 朋友圈; "icon" is a raw picture of 48 x 48.
        new ShareWebAction().onAction(page, new JSONObject().put("share_title", "\u4e00\u9053\u9898")
                .put("share_url", "https://share.example/q/1").put("share_img", "icon").put("st", 1)
                .put("share_type", new JSONArray().put(3)), null);
        // Idling runs the posted work that shows the share panel.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel shows", panel != null && panel.isShowing());
        // find looks the entry up by its text inside the panel's window, and tap clicks it.
        tap(find(panel.getWindow().getDecorView(), "\u670b\u53cb\u5708"));
        // Polls at most 250 × 20 ms = 5 seconds of wall time, idling the looper each round so
        // posted callbacks run. It stops as soon as a request arrives.
        for (int i = 0; i < 250 && ShadowWXAPIFactory.sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowWXAPIFactory.sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        WXMediaMessage message = req.message;
        assertTrue(message.mediaObject instanceof WXImageObject);
        assertNotNull("the picture's path", ((WXImageObject) message.mediaObject).imagePath);
        // A thumbnail decoded at 48 x 48 matches the raw "icon" picture's size, so the logo
        // reached WeChat at its own size.
        Bitmap thumb = BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length);
        assertEquals(48, thumb.getWidth());
        assertEquals(48, thumb.getHeight());
    }
}
