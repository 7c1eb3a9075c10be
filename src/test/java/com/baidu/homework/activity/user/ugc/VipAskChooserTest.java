package com.baidu.homework.activity.user.ugc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The ask editor (app://homework/vipUgc/articleEdit): with no grade and subject from the server, its
 * chooser lists the stages and their subjects (VipGradeAndCourse.json), the grade block above the
 * subject block; a stage alone is refused, 确定 with a stage and a subject closes the chooser and
 * shows them and their price on the editor; the close mark closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class VipAskChooserTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void grids(View view, List<GridView> found) {
        if (view instanceof GridView) {
            found.add((GridView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(((KeyValuePair<?, ?>) grid.getAdapter().getItem(i)).value).append(' ');
        }
        return names.toString().trim();
    }

    /** The chooser sheet once it shows, its grade and subject blocks put in grids. */
    private static Dialog chooser(List<GridView> grids) throws InterruptedException {
        grids.clear();
        for (int i = 0; i < 50 && grids.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (sheet != null && sheet.isShowing()) {
                grids(sheet.getWindow().getDecorView(), grids);
            }
        }
        assertEquals(2, grids.size());
        return ShadowDialog.getLatestDialog();
    }

    private static long showing() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void theChooserListsStagesAndSubjects() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // VipolsAskEditor: neither grade nor subject chosen yet, prices for primary maths and senior physics.
            String data = exchange.getRequestURI().getPath().equals("/vipols/ask/editor")
                    ? "{\"gradeId\":0,\"courseId\":0,\"userPoint\":30,\"pointMap\":[{\"gradeId\":1,\"courseId\":2,\"point\":3},"
                    + "{\"gradeId\":30,\"courseId\":4,\"point\":8}]}" : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(RuntimeEnvironment.getApplication(), "app://homework/vipUgc/articleEdit?tid=77");
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
        List<GridView> chooser = new ArrayList<>();
        Dialog sheet = chooser(chooser);
        GridView grades = chooser.get(0);
        GridView subjects = chooser.get(1);
        assertEquals("\u5c0f\u5b66 \u521d\u4e2d \u9ad8\u4e2d", names(grades));
        assertTrue("the grade block is above the subject block", top(grades) < top(subjects));

        grades.performItemClick(null, 1, 1);
        assertEquals("\u8bed\u6587 \u6570\u5b66 \u82f1\u8bed \u7269\u7406 \u5316\u5b66 \u751f\u7269 \u653f\u6cbb \u5386\u53f2 \u5730\u7406", names(subjects));
        TextView publish = sheet.findViewById(R.id.btn_publish);
        assertEquals("\u786e\u5b9a", publish.getText().toString());
        publish.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_select_grade_and_subject), ShadowToast.getTextOfLatestToast());

        // 确定 with 小学 数学, then (after a chooser shut by its close mark) with 高中 物理: each closes
        // the chooser, shows the pick and its price and leaves nothing on screen.
        VipQuestionArticleEditFragment fragment = editor.vipQuestionFragment;
        String[] labels = {"\u5c0f\u5b66 \u6570\u5b66", "\u9ad8\u4e2d \u7269\u7406"};
        int[][] picks = {{0, 1, 3}, {2, 3, 8}};
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                fragment.chooseLabel.performClick();
                chooser(chooser).findViewById(R.id.choose_close).performClick();
                assertEquals(0, showing());
                fragment.chooseLabel.performClick();
                sheet = chooser(chooser);
            }
            chooser.get(0).performItemClick(null, picks[i][0], picks[i][0]);
            chooser.get(1).performItemClick(null, picks[i][1], picks[i][1]);
            sheet.findViewById(R.id.btn_publish).performClick();
            assertEquals(0, showing());
            assertEquals(labels[i], fragment.chooseLabel.getText().toString());
            assertEquals(String.valueOf(picks[i][2]), fragment.pointsText.getText().toString());
        }
    }
}
