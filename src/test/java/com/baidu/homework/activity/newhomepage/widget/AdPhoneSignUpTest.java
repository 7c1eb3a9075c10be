package com.baidu.homework.activity.newhomepage.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.AdPhoneSubmitAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.common.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stats.LoginManager;

/**
 * The ad page's phone sign-up: a signed-in user with a bound number asks to use another one and types
 * it into the form, which spaces it as "138 1234 5678".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AdPhoneSignUpTest {

    @After
    public void signOut() {
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
    }

    @Test
    public void aSpaceTypedAfterTheFirstThreeDigitsIsKept() throws Exception {
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(BaseApplication.getApplication(), "https://page.example/course.html")).setup().get();
        User user = new User();
        user.uid = 42L;
        user.phone = "13812345678";
        user.bindPhone = true;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-42");
        new AdPhoneSubmitAction().onAction(page, new JSONObject().put("landPageUrl", "https://page.example/course.html"), null);
        // The other-number link of the sign-up popup opens the form with the phone field.
        ShadowDialog.getLatestDialog().findViewById(R.id.web_id_7f090c58).performClick();
        ShadowLooper.idleMainLooper();
        EditText phone = ShadowDialog.getLatestDialog().findViewById(R.id.phone_edit);
        phone.requestFocus();
        InputConnection keyboard = phone.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("138", 1);
        // The space typed after 138 stays as the number's separator with the cursor after it (the app crashed).
        keyboard.commitText(" ", 1);
        assertEquals("138 ", phone.getText().toString());
        assertEquals(4, phone.getSelectionEnd());
    }
}
