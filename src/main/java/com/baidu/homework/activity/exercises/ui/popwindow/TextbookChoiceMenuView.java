/*
 * Shows a two-list textbook picker: a left list of version groups and a right list of the books in
 * the chosen group. Depending on courseId, loadData asks one of three services for the book
 * catalogue and turns each answer into a shared BookSelection kept in pracBookSelector. It then
 * passes the selected group id to handleData, which fills both adapters, and nLog records the
 * view. A group click re-runs handleData, a book click hands the item to the registered
 * ItemSelectListener, and a grade change from SelectGradeHelper reloads everything.
 */
package com.baidu.homework.activity.exercises.ui.popwindow;

import com.baidu.homework.R;
import app.course.BookSelection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.exercises.TextBookNewBookNameAdapter;
import com.baidu.homework.activity.exercises.TextBookNewGroupAdapter;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticBookselector;
import com.baidu.homework.common.net.model.v1.PracBookSelector;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.syronix.design.menu.view.MenuView;
import com.dradenor.parent.activity.practice.BookUtil;
import com.dradenor.parent.activity.practice.PracticeMenuHelper;
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import textbook.choice.ItemSelectListener;
import textbook.choice.PracBookSelectorMapper;

public class TextbookChoiceMenuView extends MenuView implements SelectGradeHelper.GradeChangeListener{
    private final String TAG = getClass().getSimpleName();
    public static final int YOUNG_TAB_SUBJECT_MATH_ID = 991; //幼小数学Tab科目id
    public static final int YOUNG_TAB_SUBJECT_CHINESE_ID = 992; //幼小语文Tab科目id
    public static final int YOUNG_ACTIVITY_SUBJECT_MATH_ID = 981; //幼小数学活动科目id
    public static final int YOUNG_ACTIVITY_SUBJECT_CHINESE_ID = 982; //幼小语文活动科目id
    public static final int ARITH_METIC_ID = 997; //口算科目id
    /**
     * Shared grade helper; initData registers this view as its grade listener, so onGradeChange
     * fires when the user picks another grade.
     */
    private SelectGradeHelper selectGradeHelper;
    /**
     * Set once in the constructor; it picks the loader in loadData, the subject type in
     * loadYoungData and which stored selection overrides the young default book.
     */
    private int courseId;
    /**
     * Starts at GradeHelper.getCurrentGrade() and is replaced by onGradeChange; the normal and
     * arithmetic requests send it, and the young loader uses it only to filter books, because its
     * request sends GradeHelper.getCurrentGrade() directly.
     */
    private int gradeId;
    private HomeworkRecyclerPullView bookRecyclerPullView;
    private RecyclerView bookGroupRecycler;
    private RecyclerView bookNameRecycler;
    private Context context;
    private TextBookNewGroupAdapter bookGroupAdapter;
    private TextBookNewBookNameAdapter bookNameAdapter;
    private LinearLayout layerLayout;
    /**
     * The catalogue last loaded, already converted to groups and items; each successful load
     * replaces it whole, and handleData and nLog read it.
     */
    private BookSelection pracBookSelector;
    /**
     * May be null; the item click checks it before calling.
     */
    private ItemSelectListener textbookMenuClick;
    private OralarithmeticBookselector oralarithmeticBookselector;
    private ListStateView switchViewUtil;
    private View choiceRelLayout;
    /**
     * The names last resolved by nLog or set by clicks, reported in the statistics events; they
     * start empty so the events never log null.
     */
    private String versionName = "";
    private String bookName = "";
    /**
     * courseId must be stored before loadData because loadData branches on it; loadData also needs
     * switchViewUtil and the adapters, which exist only after initView has run.
     */
    public TextbookChoiceMenuView(Context context,int courseId) {
        super(context);
        this.courseId = courseId;
        loadData();
    }

    /**
     * The context is cast to Activity for SelectGradeHelper.getInstance, so this view must be
     * built with an Activity context or the cast throws ClassCastException.
     */
    private void initData() {
        context = getContext();
        gradeId = GradeHelper.getCurrentGrade();
        selectGradeHelper = SelectGradeHelper.getInstance((Activity) context);
        selectGradeHelper.setGradeListener(this);
        // The click listener is the retry action on the error state: it simply reruns loadData
        // with the current courseId and gradeId.
        switchViewUtil = new ListStateView(context, findViewById(R.id.rel_textbook_choice),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
    }

    /**
     * Only 991 and 981 count as math; the other two young ids, 992 and 982, fall to the Chinese
     * branch in loadYoungData.
     */
    private boolean isMath(){
        return courseId == YOUNG_TAB_SUBJECT_MATH_ID ||  courseId == YOUNG_ACTIVITY_SUBJECT_MATH_ID;
    }

    /**
     * The loading state is shown first and is replaced by the main or error state in the response
     * callbacks. Example: courseId 997 goes to loadArithmeticData, 992 goes to loadYoungData, and
     * any id outside the five constants goes to loadNormalData.
     */
    private void loadData() {
        switchViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        if (courseId == ARITH_METIC_ID) {
           loadArithmeticData();
        } else if (courseId == YOUNG_TAB_SUBJECT_MATH_ID || courseId == YOUNG_TAB_SUBJECT_CHINESE_ID
                || courseId == YOUNG_ACTIVITY_SUBJECT_MATH_ID || courseId == YOUNG_ACTIVITY_SUBJECT_CHINESE_ID) {
            loadYoungData();
        } else {
            loadNormalData();
        }
    }

    /**
     * The response is converted by PracBookSelectorMapper, but the group to open is taken from the
     * raw response's selected.versionId rather than from the converted object.
     */
    private void loadNormalData(){
        PracBookSelector.Input input = PracBookSelector.Input.buildInput(courseId, gradeId);
        NetRequest.request(context, input, new NetRequest.ResponseListener<PracBookSelector>() {
            @Override
            public void onResponse(PracBookSelector responseObj) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                pracBookSelector = PracBookSelectorMapper.convert(responseObj);
                // handleData must run before nLog only for the display; nLog reads
                // pracBookSelector, which is assigned just above.
                handleData(responseObj.selected.versionId);
                nLog();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException ex) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }

    private void loadYoungData(){
        String subjectType = "";
        // Subject type "2" is sent for math and "1" for Chinese.
        if (isMath()){
            subjectType = "2";
        }else {
            subjectType = "1";
        }
        ParentarithYwBooks.Input youngYwBooksInput = ParentarithYwBooks.Input.buildInput(subjectType,GradeHelper.getCurrentGrade()+"");
        NetRequest.request(context, youngYwBooksInput, new NetRequest.ResponseListener<ParentarithYwBooks>() {
            @Override
            public void onResponse(ParentarithYwBooks responseObj) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                // Before conversion, the server's default book is overwritten by a locally stored
                // choice: the two tab ids read BookUtil, the two activity ids read the
                // PracticeMenuHelper selections. When nothing usable is stored, the server default
                // is kept.
                if (courseId == YOUNG_TAB_SUBJECT_MATH_ID ){
                    BookUtil bookUtil = BookUtil.INSTANCE;
                    BookUtil.BookInfo bookInfo = bookUtil.getBookInfo();
                    BookUtil.SemesterInfo semesterInfo = bookUtil.getSemesterInfo();
                    // Only the book info is checked here; the semester info is used without a null
                    // check, and gradeId and gradeName always come from GradeHelper's current
                    // grade.
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getBookId())){
                        responseObj.defaultBook.bookId = NumberParseUtils.parseInt(bookInfo.getBookId());
                        responseObj.defaultBook.bookName = bookInfo.getName();
                        responseObj.defaultBook.gradeId = GradeHelper.getCurrentGrade();
                        responseObj.defaultBook.gradeName = GradeHelper.getGradeName(GradeHelper.getCurrentGrade());
                        responseObj.defaultBook.semesterId = NumberParseUtils.parseInt(semesterInfo.getSemesterId());
                        responseObj.defaultBook.semesterName = semesterInfo.getName();
                        responseObj.defaultBook.versionId = bookInfo.getVersionId();
                    }
                }else if (courseId == YOUNG_TAB_SUBJECT_CHINESE_ID){
                    BookUtil bookUtil = BookUtil.INSTANCE;
                    BookUtil.BookInfo chineseBookInfo = bookUtil.getChineseBookInfo();
                    BookUtil.SemesterInfo chineseSemesterInfo = bookUtil.getChineseSemesterInfo();
                    if (chineseBookInfo != null && !TextUtils.isEmpty(chineseBookInfo.getBookId())){
                        responseObj.defaultBook.bookId = NumberParseUtils.parseInt(chineseBookInfo.getBookId());
                        responseObj.defaultBook.bookName = chineseBookInfo.getName();
                        responseObj.defaultBook.gradeId = GradeHelper.getCurrentGrade();
                        responseObj.defaultBook.gradeName = GradeHelper.getGradeName(GradeHelper.getCurrentGrade());
                        responseObj.defaultBook.semesterId = NumberParseUtils.parseInt(chineseSemesterInfo.getSemesterId());
                        responseObj.defaultBook.semesterName = chineseSemesterInfo.getName();
                        responseObj.defaultBook.versionId = chineseBookInfo.getVersionId();
                    }
                } else if (courseId == YOUNG_ACTIVITY_SUBJECT_MATH_ID){
                    PracticeMenuHelper.SelectedData mathSelected =  PracticeMenuHelper.SelectedData.INSTANCE;
                    // The stored choice is used only when its grade string equals the current
                    // grade as text, e.g. stored "3" and current grade 3 give "3".equals("3"); a
                    // choice saved under another grade is ignored.
                    if (!TextUtils.isEmpty(mathSelected.getBookId()) && mathSelected.getGradeId().equals(String.valueOf(GradeHelper.getCurrentGrade()))){
                        responseObj.defaultBook.bookId = NumberParseUtils.parseInt(mathSelected.getBookId());
                        responseObj.defaultBook.bookName = mathSelected.getBookName();
                        responseObj.defaultBook.gradeId = NumberParseUtils.parseInt(mathSelected.getGradeId());
                        responseObj.defaultBook.gradeName = mathSelected.getGradeName();
                        responseObj.defaultBook.semesterId = NumberParseUtils.parseInt(mathSelected.getSemesterId());
                        responseObj.defaultBook.semesterName = mathSelected.getSemesterName();
                        responseObj.defaultBook.versionId = mathSelected.getVersionId();
                    }
                } else if (courseId == YOUNG_ACTIVITY_SUBJECT_CHINESE_ID){
                    PracticeMenuHelper.ChineseSelectedData chineseSelected =  PracticeMenuHelper.ChineseSelectedData.INSTANCE;
                    if (!TextUtils.isEmpty(chineseSelected.getBookId()) && chineseSelected.getGradeId().equals(String.valueOf(GradeHelper.getCurrentGrade()))){
                        responseObj.defaultBook.bookId = NumberParseUtils.parseInt(chineseSelected.getBookId());
                        responseObj.defaultBook.bookName = chineseSelected.getBookName();
                        responseObj.defaultBook.gradeId = NumberParseUtils.parseInt(chineseSelected.getGradeId());
                        responseObj.defaultBook.gradeName = chineseSelected.getGradeName();
                        responseObj.defaultBook.semesterId = NumberParseUtils.parseInt(chineseSelected.getSemesterId());
                        responseObj.defaultBook.semesterName = chineseSelected.getSemesterName();
                        responseObj.defaultBook.versionId = chineseSelected.getVersionId();
                    }
                }
                // Convert the books of the current grade into version groups with one item per semester
                BookSelection selection = new BookSelection();
                // The default book and version ids are turned into strings so that handleData and
                // nLog can match them with String.equals against the group and item ids built
                // below.
                selection.selected.subId = String.valueOf(responseObj.defaultBook.bookId);
                selection.selected.majorId = String.valueOf(responseObj.defaultBook.versionId);
                ArrayList<ParentarithYwBooks.ZybBooksItem.SubBooksItem> subBooks = new ArrayList<>();
                String gradeIdText = "";
                String gradeName = "";
                // Gathers the sub-books of every catalogue entry whose gradeId matches the field
                // gradeId when both are compared as text. If several entries match, their books
                // are appended and the last one's grade name wins; if none match, the lists stay
                // empty and handleData shows no groups.
                for (int i = 0; i < responseObj.zybBooks.size(); i++) {
                    ParentarithYwBooks.ZybBooksItem zybBooksItem = responseObj.zybBooks.get(i);
                    if (zybBooksItem != null && String.valueOf(zybBooksItem.gradeId).equals(String.valueOf(gradeId))) {
                        gradeIdText = String.valueOf(zybBooksItem.gradeId);
                        gradeName = zybBooksItem.gradeName;
                        subBooks.addAll(zybBooksItem.subBooks);
                    }
                }
                // Each sub-book becomes one group keyed by its versionId and titled with its book
                // name, and each of its semesters becomes one item whose subId is that semester's
                // bookId. Example: a book with versionId 5 and two semesters gives group "5" with
                // two items.
                for (int i = 0; i < subBooks.size(); i++) {
                    ParentarithYwBooks.ZybBooksItem.SubBooksItem subBook = subBooks.get(i);
                    BookSelection.MajorGroup majorGroup = new BookSelection.MajorGroup();
                    majorGroup.majorId = String.valueOf(subBook.versionId);
                    majorGroup.majorName = subBook.bookName;
                    for (int j = 0; j < subBook.subSemesters.size(); j++) {
                        ParentarithYwBooks.ZybBooksItem.SubBooksItem.SubSemestersItem semester = subBook.subSemesters.get(j);
                        BookSelection.MajorGroup.SubjectItem subjectItem = new BookSelection.MajorGroup.SubjectItem();
                        subjectItem.subId = String.valueOf(semester.bookId);
                        subjectItem.subName = semester.semesterName;
                        subjectItem.majorId = majorGroup.majorId;
                        subjectItem.majorName = majorGroup.majorName;
                        subjectItem.semesterId = String.valueOf(semester.semesterId);
                        subjectItem.semesterName = semester.semesterName;
                        subjectItem.gradeId = gradeIdText;
                        subjectItem.gradeName = gradeName;
                        subjectItem.bookId = String.valueOf(semester.bookId);
                        subjectItem.bookName = semester.bookName;
                        majorGroup.items.add(subjectItem);
                    }
                    selection.result.add(majorGroup);
                }
                pracBookSelector = selection;
                // Opens the group of the default book's version, which may be the locally stored
                // one set above.
                handleData(pracBookSelector.selected.majorId);
                nLog();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException ex) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }

    /**
     * The grade is sent as text; the ids in this response are already strings and are copied
     * without conversion.
     */
    private void loadArithmeticData(){
        OralarithmeticBookselector.Input input = OralarithmeticBookselector.Input.buildInput(gradeId+"");
        NetRequest.request(context, input, new NetRequest.ResponseListener<OralarithmeticBookselector>() {
            @Override
            public void onResponse(OralarithmeticBookselector responseObj) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                // Convert the book list into version groups with one item per book
                BookSelection selection = new BookSelection();
                selection.selected.subId = responseObj.userSelectedBook.bookId;
                selection.selected.majorId = responseObj.userSelectedBook.versionId;
                for (int i = 0; i < responseObj.bookList.size(); i++) {
                    OralarithmeticBookselector.BookListItem bookListItem = responseObj.bookList.get(i);
                    // Null groups and null books are skipped, so a group can end up with fewer
                    // items than the server sent, or with none.
                    if (bookListItem != null) {
                        BookSelection.MajorGroup majorGroup = new BookSelection.MajorGroup();
                        majorGroup.majorId = bookListItem.versionId;
                        majorGroup.majorName = bookListItem.versionName;
                        for (int j = 0; j < bookListItem.bookItems.size(); j++) {
                            OralarithmeticBookselector.BookListItem.BookItemsItem bookItem = bookListItem.bookItems.get(j);
                            if (bookItem != null) {
                                BookSelection.MajorGroup.SubjectItem subjectItem = new BookSelection.MajorGroup.SubjectItem();
                                subjectItem.subId = bookItem.bookId;
                                subjectItem.subName = bookItem.bookName;
                                subjectItem.majorId = bookListItem.versionId;
                                subjectItem.majorName = bookListItem.versionName;
                                subjectItem.gradeId = bookItem.gradeId;
                                subjectItem.gradeName = bookItem.gradeName;
                                subjectItem.semesterId = bookItem.semesterId;
                                subjectItem.semesterName = bookItem.semesterName;
                                subjectItem.bookId = bookItem.bookId;
                                subjectItem.bookName = bookItem.bookName;
                                majorGroup.items.add(subjectItem);
                            }
                        }
                        selection.result.add(majorGroup);
                    }
                }
                pracBookSelector = selection;
                handleData(pracBookSelector.selected.majorId);
                nLog();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException ex) {
                switchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }

    /**
     * Looks up display names for the selected group and book, then logs the view event. The loops
     * never break, so when ids repeat the last match wins. When nothing matches, versionName and
     * bookName keep their earlier values, which start as empty strings.
     */
    private void nLog() {
        if (pracBookSelector == null) {
            return;
        }
        for (int i = 0; i < pracBookSelector.result.size(); i++) {
            BookSelection.MajorGroup majorGroup = pracBookSelector.result.get(i);
            if (majorGroup.majorId.equals(pracBookSelector.selected.majorId)) {
                versionName = majorGroup.majorName;
            }
            for (int j = 0; j < majorGroup.items.size(); j++) {
                BookSelection.MajorGroup.SubjectItem subjectItem = majorGroup.items.get(j);
                if (subjectItem.subId.equals(pracBookSelector.selected.subId)) {
                    bookName = subjectItem.subName;
                }
            }
        }
        // bookId is reported from the selection itself, so it is logged even when no matching book
        // name was found.
        StatisticsLogger.logEvent("SYNC_CHOOSEBOOKS_VIEW_SHOW", "grade", gradeId + "", "version",versionName , "book",bookName, "bookId",pracBookSelector.selected.subId);
    }

    /**
     * Gives the left adapter every group plus the id to highlight, then shows the items of the
     * first group whose majorId matches and scrolls the left list to it. Example: groups "1" and
     * "5" with majorId "5" show group index 1's items and scroll to 1. With no match, the right
     * list keeps whatever it showed before.
     */
    private void handleData(String majorId) {
        bookGroupAdapter.setData(pracBookSelector.result, majorId);
        for (int i = 0; i < pracBookSelector.result.size(); i++) {
            BookSelection.MajorGroup majorGroup = pracBookSelector.result.get(i);
            if (majorGroup.majorId.equals(majorId)) {
                bookNameAdapter.setData(majorGroup.items, pracBookSelector.selected.subId);
                bookGroupRecycler.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Returns the layout found in initView, so this is null until initView has run.
     */
    public LinearLayout getLayerLayout() {
        return this.layerLayout;
    }

    @Override
    public void initView() {
        // initData runs first because it sets the context field that the layout managers below
        // need, and it creates switchViewUtil for loadData.
        initData();
        layerLayout = findViewById(R.id.rel_textbook_menu_view);
        bookGroupRecycler = findViewById(R.id.book_version_list);
        bookRecyclerPullView = findViewById(R.id.book_list);
        // Pull-down refresh is turned off on the book list; reloading happens only through retry
        // or a grade change.
        bookRecyclerPullView.setCanPullDown(false);
        bookNameRecycler = bookRecyclerPullView.getRecyclerView();
        bookGroupRecycler.setLayoutManager(new LinearLayoutManager(context));
        bookNameRecycler.setLayoutManager(new LinearLayoutManager(context));

        // A book click records its name for later events, hands the item and courseId to the
        // listener if one is set, and logs the click with the current versionName.
        bookNameAdapter = new TextBookNewBookNameAdapter(new TextBookNewBookNameAdapter.OnItemClickListener() {
            @Override public void onItemClick(final BookSelection.MajorGroup.SubjectItem item) {
                String bookName = item.subName;
                TextbookChoiceMenuView.this.bookName = bookName;
                if (textbookMenuClick != null) {
                    textbookMenuClick.onItemSelected(item,courseId);
                }
                StatisticsLogger.logEvent("SYNC_CHOOSEBOOKS_RIGHTLIST_CLICK", "grade", gradeId + "", "version",versionName , "book",bookName, "bookId",item.subId);
            }
        });
        // A group click stores the group's name first, so the log below and later book clicks
        // report it, then re-runs handleData to switch the right list to that group.
        bookGroupAdapter = new TextBookNewGroupAdapter(new TextBookNewGroupAdapter.OnGroupClickListener() {
            @Override public void onGroupClick(final int position, final String majorId,final String versionName) {
                TextbookChoiceMenuView.this.versionName = versionName;
                handleData(majorId);
                StatisticsLogger.logEvent("SYNC_CHOOSEBOOKS_LEFTLIST_CLICK", "grade", gradeId + "", "version",TextbookChoiceMenuView.this.versionName);

            }
        });

        bookGroupRecycler.setAdapter(bookGroupAdapter);
        bookNameRecycler.setAdapter(bookNameAdapter);

        bookGroupRecycler.setItemAnimator(new DefaultItemAnimator());
        bookNameRecycler.setItemAnimator(new DefaultItemAnimator());

        choiceRelLayout = findViewById(R.id.rel_textbook_choice);

        // Rounds the container's outline with a 16dp corner radius; setClipToOutline below makes
        // the children clip to that shape.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DisplayUtils.dpToPx(context, 16.0F));
            }
        };

        choiceRelLayout.setOutlineProvider(viewOutlineProvider);
        choiceRelLayout.setClipToOutline(true);
    }

    @Override
    public void onGradeChange(int gradeId, @NotNull String gradeName) {
        this.gradeId = gradeId;
        loadData();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.select_textbooks_layout;
    }

    /**
     * Replaces any earlier listener; passing null stops book clicks from being forwarded, though
     * they are still logged.
     */
    public void setTextbookMenuClick(ItemSelectListener listener) {
        this.textbookMenuClick = listener;
    }
}
