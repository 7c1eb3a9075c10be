/*
 * Checks how ErrorCode.resolve turns a server status and text into a shared ErrorCode: a fixed
 * code such as 2 keeps its own message and stores the text in detail, code 1 takes the text as its
 * message, and an unknown code is registered on first use.
 */
package com.baidu.homework.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dradenor.infra.commoncore.CommonCoreConfig;
import com.dradenor.infra.commoncore.appinfo.EmptyBaseAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A server's error status becomes the app's ErrorCode, with the message the user is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodeTest {

    @Before
    public void initCommonCore() {
        CommonCoreConfig.init(RuntimeEnvironment.getApplication(), new EmptyBaseAppInfo());
    }

    @Test
    public void definedCodeKeepsItsMessageUnlessOverridable() {
        ErrorCode server = ErrorCode.resolve(2, "busy");
        assertSame(ErrorCode.SERVER_ERROR, server);
        assertEquals("2:服务器繁忙，请稍后再试", server.toString());
        assertEquals("busy", server.detail);

        assertEquals("busy", ErrorCode.resolve(1, "busy").message);
        // With a null text, code 1 still reports the busy text from the line above, so a null text
        // does not clear the message.
        assertEquals("busy", ErrorCode.resolve(1, null).message);
    }

    @Test
    public void unknownCodeIsRegisteredOnceAndTakesTheServerText() {
        ErrorCode unknown = ErrorCode.resolve(424242, null);
        assertEquals("未知错误:424242", unknown.message);
        // A second resolve of the same unknown code returns the instance registered by the first
        // call, and the new text overwrites its message.
        assertSame(unknown, ErrorCode.resolve(424242, "later"));
        assertEquals("later", unknown.message);
    }
}
