/*
 * Lists the books of one course for the user's current grade and lets the user pick one. Callers
 * build the launch intent with either createIntent overload. onCreate reads the course, book and
 * grade ids and sets up the pull list. Each onResume rereads login state and grade and requests
 * the book list again, so the screen refreshes after returning from login or grade settings. The
 * request listeners and BookSelectCallback are given this activity, and the go-setting link leads
 * to grade settings when logged in and to login otherwise.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserGradeChooseActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.LoginManager;
import app.usergrade.GradeCatalog;

public class TextbookChoiceActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tipTextView;
    public ListPullView pullView;
    public BookSetListAdapter adapter;

    /**
     * Read from INPUT_COURSE_ID, 0 when the extra is absent, and sent together with the grade in
     * every book list request.
     */
    public int courseId;
    /**
     * Taken from INPUT_BOOK_ID; null when the caller passed no extra.
     */
    public String bookId;
    /**
     * Starts as INPUT_GRADE_ID but is overwritten with the current grade in fillTextbook, so the
     * intent value is replaced before any request is sent.
     */
    public int gradeId;
    public GradeCatalog gradeNameHelper;
    /**
     * Refreshed on every resume and read by onClick, so it reflects login state as of the last
     * resume.
     */
    public boolean isLoggedIn = false;

    /**
     * Short launch form: course id, current book id and grade id only.
     */
    public static Intent createIntent(Context cxt, int courseId, String bookId, int gradeId) {
        Object[] objArr = {cxt, new Integer(courseId), bookId, new Integer(gradeId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Context.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = String.class;
        Class cls = Integer.TYPE;
        clsArr[3] = cls;
        // If an installed hot patch handles this static call, its Intent is returned instead of
        // the one built below.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 2442, clsArr, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = w0_2.b(cxt, TextbookChoiceActivity.class, "INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_BOOK_ID", bookId);
        intent.putExtra("INPUT_GRADE_ID", gradeId);
        return intent;
    }

    /**
     * Full launch form: carries the course name and stage filter extras as well as the same three
     * ids.
     */
    public static Intent createIntent(Context cxt, int courseId, String courseName,
                                        String bookId, int stageFilter, int gradeId) {
        Object[] objArr = {cxt, new Integer(courseId), courseName, bookId, new Integer(stageFilter), new Integer(gradeId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = Context.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = String.class;
        clsArr[3] = String.class;
        Class cls = Integer.TYPE;
        clsArr[4] = cls;
        clsArr[5] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 2441, clsArr, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = w0_2.b(cxt, TextbookChoiceActivity.class, "INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_COURSE_NAME", courseName);
        intent.putExtra("INPUT_BOOK_ID", bookId);
        intent.putExtra("INPUT_STAGE_FILTER", stageFilter);
        intent.putExtra("INPUT_GRADE_ID", gradeId);
        return intent;
    }

    /**
     * Hands a tapped book back through BookSetItemClickListener, which returns it to the caller or
     * saves it to the account first.
     */
    public final BookSelectCallback bookItemListener = new BookSelectCallback(this);

    /**
     * Ties book-selection events from BookSetListAdapter to this activity by holding a reference
     * to it.
     */
    public static final class BookSelectCallback implements BookSetListAdapter.BookSetSelectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final TextbookChoiceActivity activity;

        public BookSelectCallback(TextbookChoiceActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The layout must be set before inflateView looks up views, and gradeNameHelper must exist
     * before the first onResume calls fillTextbook.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2443, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textbook_choice_main);
        gradeNameHelper = new GradeCatalog(this);
        inflateIntentArgument();
        inflateView();
    }

    /**
     * Missing int extras default to 0; a missing book id stays null.
     */
    private void inflateIntentArgument() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        courseId = getIntent().getIntExtra("INPUT_COURSE_ID", 0);
        bookId = getIntent().getStringExtra("INPUT_BOOK_ID");
        gradeId = getIntent().getIntExtra("INPUT_GRADE_ID", 0);
    }

    private void inflateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipTextView = findViewById(R.id.tip);

        TextView goSettingTxt = findViewById(R.id.go_setting);
        goSettingTxt.setOnClickListener(this);

        pullView = findViewById(R.id.book_set_pull_list);
        pullView.setCanPullDown(false);
        // bookItemListener is a field initializer, so it already exists when the adapter is built
        // here.
        adapter = new BookSetListAdapter(this, bookItemListener);
        pullView.getListView().setAdapter(adapter);
        // Pull-down is off, and a single space replaces the footer's no-more-data text so nothing
        // readable shows there.
        pullView.prepareLoad(0);
        pullView.setFootViewNoMoreHint(" ");
        setTitleText("选择教材");
    }

    /**
     * Only the go_setting view is handled; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2448, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.go_setting) {
            // Uses the login state cached at the last resume rather than checking again.
            if (isLoggedIn) {
                startActivity(UserGradeChooseActivity.createIntent(this));
            }else {
                LoginManager.getInstance().launchLogin(this);
            }
        }
    }

    /**
     * Runs on first show and on every return, so the book list is fetched again each time the
     * screen comes back.
     */
    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        fillTextbook();
    }

    /**
     * Reads login state and grade, updates the hint texts, sends the book list request for this
     * grade and course, then labels the current grade.
     */
    private void fillTextbook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2446, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        isLoggedIn = LoginManager.getInstance().isLoggedIn();
        // The globally stored current grade wins over the grade passed in the intent.
        gradeId = GradeHelper.getCurrentGrade();
        TextView tip = findViewById(R.id.grade_tip);
        TextView goSetting = findViewById(R.id.go_setting);

        if (isLoggedIn) {
            tip.setText("如需修改年级，请前往个人资料修改");
            goSetting.setText("去修改");
        }else {
            tip.setText("如需修改年级，请登录后修改");
            goSetting.setText("去登录");
        }

        // Each call sends a new request with new listeners; the response can arrive after the
        // grade label below has been set.
        NetRequest.request(TextbookChoiceActivity.this,
                PracBookList.Input.buildInput(gradeId, courseId), new BookSetResponseListener(this),
                new BookSetErrorListener(this));

        // Grades 2, 3 and 4 get fixed labels; any other id is named through GradeCatalog, so
        // gradeId 5, for example, shows findGradeName(5).
        if (gradeId == 2)
            ((TextView) findViewById(R.id.tv_current_grade)).setText("初一");
        else if(gradeId==3)
            ((TextView) findViewById(R.id.tv_current_grade)).setText("初二");
        else if(gradeId==4)
            ((TextView) findViewById(R.id.tv_current_grade)).setText("初三");
        else {
            ((TextView) findViewById(R.id.tv_current_grade)).setText(gradeNameHelper.findGradeName(gradeId));
        }
    }

}
