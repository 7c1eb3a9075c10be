/*
 * Hosts the screen where the tags attached to one favorited question are edited, selected, added
 * and saved. onCreate reads the launch extras, builds the shared helpers in initData, then the
 * title bar with its save button and the views, and finally requests the question's tags, handing
 * the response to TagLoadListener and failures to TagErrorListener. TagHandler works directly on
 * this activity's public fields, chiefly tagFlowLayout, focusedEditText, pendingEditText and
 * tagManager, and calls back into updateSaveButton, commitTag and showScrollContent. Leaving the
 * page goes through confirmQuit, which asks first when canSaveTags reports something to save.
 */
package com.baidu.homework.activity.notebook.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;
import app.notebook.tag.ActivityHolder;
import app.notebook.tag.FinishClickListener;
import app.notebook.tag.TagClickListener;
import app.notebook.tag.TagErrorListener;
import app.notebook.tag.TagLoadListener;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.QuestionTag;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.google.android.exoplayer2.EditTextUtils;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.core.content.ContextCompat;

import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil;

import java.util.ArrayList;

/**
 * Description ： 笔记编辑标签页
 */
public class NoteBookTagActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Robust hot-patch hook: each method first offers its call to PatchProxy, and when a patch
     * reports isSupported the patched result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the favorited question being edited; 0 means the FAVORITE_ID extra was absent, and
     * loadTags only sends a request for positive values.
     */
    public int favoriteId;
    public String noteFrom;
    /**
     * Sent as the comeFrom parameter with every statistics event logged here.
     */
    public String comeFrom;
    // 是否来自搜索页面
    public boolean fromSearch;
    public TextView tipText;
    public NoteTagFlowLayout tagFlowLayout;
    public TextView addTagButton;
    public NoteTagFlowLayout recommendFlowLayout;
    public NoteTagFlowLayout historyFlowLayout;
    public ScrollView scrollContainer;
    public RecyclerView suggestionList;
    public FrameLayout contentFrame;
    public NoteRecyclerAdapter suggestionAdapter;
    /**
     * Switches the content stub between loading and other states; it stays null until initView
     * creates it.
     */
    public ListStateSwitcher stateView;
    public long lastEventTime;

    public final ArrayList<NoteTag> originalTags = new ArrayList<>();

    /**
     * Built by the field initializer so it already exists when initData hands it to the input
     * manager; it keeps this activity as its owner.
     */
    public final TagHandler tagListener = new TagHandler(this);

    /**
     * Created in initData; does the tag view work (adding, removing, status changes, save checks)
     * for both the click paths here and TagHandler.
     */
    public NoteTagInputManager tagManager;

    public final ArrayList<NoteTag> addedTags = new ArrayList<>();
    public final ArrayList<NoteTag> removedTags = new ArrayList<>();
    public NoteTagData tagDataSource;
    /**
     * List checked by canSaveTags whenever the save button is refreshed or the user tries to
     * leave.
     */
    public final ArrayList<NoteTag> currentTags = new ArrayList<>();
    /**
     * Tag view currently in SELECTED_STATUS, set by TagHandler.onTagSelected; paths that end a
     * selection pass it to markTagPaired and then set it to null.
     */
    public EditText focusedEditText;
    /**
     * Input view whose text is not yet a tag; when set it can keep save disabled, it is passed to
     * canSaveTags on quit, and onTagSubmitted clears it.
     */
    public EditText pendingEditText;
    public TextView saveButton;

    /**
     * Builds the launch intent; the extra keys here must match the ones onCreate reads back. The
     * boolean is boxed as the byte 1 or 0 in the patch argument array.
     */
    public static Intent createIntent(Context context, int favoriteId, String noteFrom, boolean fromSearch, String comeFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(favoriteId), noteFrom,
                Byte.valueOf(fromSearch ? (byte) 1 : (byte) 0), comeFrom}, null, changeQuickRedirect, true, 5178,
                new Class[]{Context.class, Integer.TYPE, String.class, Boolean.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = w0_2.b(context, NoteBookTagActivity.class, "FAVORITE_ID", favoriteId);
        intent.putExtra("NOTE_FROM", noteFrom);
        intent.putExtra("IS_FROM_SEARCH", fromSearch);
        intent.putExtra("PAGE_COME_FROM", comeFrom);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5180, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492966);
        // A missing FAVORITE_ID extra defaults to 0.
        this.favoriteId = getIntent().getIntExtra("FAVORITE_ID", 0);
        this.noteFrom = getIntent().getStringExtra("NOTE_FROM");
        this.comeFrom = getIntent().getStringExtra("PAGE_COME_FROM");
        this.fromSearch = getIntent().getBooleanExtra("IS_FROM_SEARCH", false);
        // finish() does not end onCreate: the rest of the setup still runs, and loadTags then
        // sends no request because the id is not positive.
        if (this.favoriteId == 0) {
            ToastUtil.showToast("收藏id出错啦");
            finish();
        }
        if (this.fromSearch) {
            setLeftButtonIcon(2131233142);
        } else {
            setLeftButtonIcon(2131233161);
        }
        // Order matters: initData creates tagManager and tagDataSource before any view callback
        // can use them, and initTitle creates saveButton before anything enables or disables it.
        initData();
        initTitle();
        initView();
        loadTags();
        StatisticsLogger.logEvent("NOTEBOOK_LABEL_VIEW_SHOW", "comeFrom", this.comeFrom);
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("编辑标签");
        this.saveButton = getTitleBar().setRightTextView();
        this.saveButton.setText("保存");
        this.saveButton.setBackground(null);
        this.saveButton.setTextColor(getResources().getColorStateList(2131100855));
        // Save starts dimmed and disabled until updateSaveButton finds something to save; its
        // clicks go to FinishClickListener.
        disableSaveButton();
        this.saveButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Called by TagHandler after a tag is submitted; INVISIBLE keeps the suggestion list's layout
     * space, unlike GONE, while the tag scroll area is shown again.
     */
    public static void showScrollContent(NoteBookTagActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, 5197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.scrollContainer.setVisibility(View.VISIBLE);
        activity.suggestionList.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the selected tag area in place of its hint, once the question has tags attached.
     */
    public final void showSelectedTags() {
        this.tipText.setVisibility(View.GONE);
        this.tagFlowLayout.setVisibility(View.VISIBLE);
    }

    public final void disableSaveButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.saveButton.setVisibility(View.VISIBLE);
        // The disabled state stays visible and is only dimmed to 30% opacity, so the button keeps
        // its place in the title bar.
        this.saveButton.setAlpha(0.3f);
        this.saveButton.setEnabled(false);
    }

    public final void enableSaveButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.saveButton.setVisibility(View.VISIBLE);
        this.saveButton.setAlpha(1.0f);
        this.saveButton.setEnabled(true);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tipText = findViewById(R.id.tag_select_hint_text);
        this.tagFlowLayout = findViewById(R.id.selected_tag_container);
        this.addTagButton = findViewById(R.id.add_custom_tag_btn);
        this.recommendFlowLayout = findViewById(R.id.recommended_tags_container);
        this.historyFlowLayout = findViewById(R.id.history_tags_container);
        this.scrollContainer = findViewById(R.id.scroll_container);
        this.scrollContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.suggestionList = findViewById(R.id.search_suggestion_list);
        this.contentFrame = findViewById(R.id.main_content_frame);
        this.suggestionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.suggestionList.setItemAnimator(new DefaultItemAnimator());
        this.suggestionAdapter = new NoteRecyclerAdapter();
        // items must be set before setAdapter, because getItemCount reads items.size() as soon as
        // the list lays out.
        this.suggestionAdapter.items = new ArrayList<>();
        this.suggestionAdapter.activity = this;
        this.suggestionList.setAdapter(this.suggestionAdapter);

        // This view, the selected-tag area and the add button all route to onClick, which ends any
        // edit in progress.
        findViewById(2131299922).setOnClickListener(this);
        this.tagFlowLayout.setOnClickListener(this);
        this.addTagButton.setOnClickListener(this);
        TagClickListener retryListener = new TagClickListener(this);
        // TagClickListener serves as the retry action; showLoading must come after stateView is
        // assigned, since it does nothing while the field is null.
        this.stateView = new ListStateSwitcher(this, R.id.notebook_tag_content_stub, retryListener);
        showLoading();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The input manager gets its emoji and length filters, this activity and the shared
        // TagHandler, so the edits it handles report back through tagListener.
        NoteTagInputManager inputManager = new NoteTagInputManager();
        inputManager.displayedTags = new ArrayList<>();
        inputManager.hiddenTags = new ArrayList<>();
        inputManager.emojiFilter = new EmojiInputFilter();
        inputManager.lengthFilter = new TagLengthFilter(inputManager);
        inputManager.activity = this;
        inputManager.tagListener = this.tagListener;
        inputManager.dataHelper = new DialogFactory();
        this.tagManager = inputManager;
        // NoteTagData starts with empty all, recommended and selected lists and an ActivityHolder
        // for this activity as its tagSource.
        ActivityHolder holder = new ActivityHolder(this);
        NoteTagData dataHolder = new NoteTagData();
        dataHolder.allTags = new ArrayList<>();
        dataHolder.recommendTags = new ArrayList<>();
        dataHolder.selectedTags = new ArrayList<>();
        dataHolder.tagSource = holder;
        this.tagDataSource = dataHolder;
    }

    public final void loadTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only positive ids are requested; the response goes to TagLoadListener and any failure to
        // TagErrorListener.
        if (this.favoriteId > 0) {
            NetRequest.request(this, QuestionTag.Input.buildInput(this.favoriteId), new TagLoadListener(this), new TagErrorListener(this));
        }
    }

    public final void setLeftButtonIcon(int res) {
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 5181, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getTitleBar().getLeftButton().setImageDrawable(ContextCompat.getDrawable(this, res));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5182, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // Both branches finish the last edit in tagFlowLayout before ending the selection; they
        // differ only in the flag given to finishLastEdit, false here and true for a tap on the
        // selected-tag area.
        if (id == 2131299922 || id == R.id.add_custom_tag_btn) {
            this.tagManager.finishLastEdit(this.tagFlowLayout, false);
            // Marking the focused tag paired and nulling focusedEditText ends the selection, so
            // the next onTagSelected starts with nothing selected.
            this.tagManager.markTagPaired(this.focusedEditText);
            this.focusedEditText = null;
            return;
        }
        if (id == R.id.selected_tag_container) {
            this.tagManager.finishLastEdit(this.tagFlowLayout, true);
            this.tagManager.markTagPaired(this.focusedEditText);
            this.focusedEditText = null;
        }
    }

    /**
     * Refreshes the save button after each tag change; TagHandler and commitTag call it once their
     * edit is done.
     */
    public final void updateSaveButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Net result: save is enabled only when canSaveTags(currentTags, null) holds and there is
        // no pendingEditText or EditTextUtils.c accepts it. The first enableSaveButton call is always
        // overridden by the branch below.
        if (this.tagManager.canSaveTags(this.currentTags, null)) {
            enableSaveButton();
            if (this.pendingEditText != null && !EditTextUtils.c(this.pendingEditText)) {
                disableSaveButton();
                return;
            } else {
                enableSaveButton();
                return;
            }
        }
        disableSaveButton();
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while stateView has not yet been created.
        ListStateSwitcher listStateSwitcher = this.stateView;
        if (listStateSwitcher != null) {
            listStateSwitcher.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
    }

    public final void confirmQuit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The quit tap is logged before the decision, so it is counted whether or not the dialog
        // appears.
        StatisticsLogger.logEvent("NOTEBOOK_LABEL_QUIT_CLICK", "comeFrom", this.comeFrom);
        // Here canSaveTags is also given pendingEditText, whereas updateSaveButton passes null;
        // when it returns true the user must confirm before the page closes.
        if (this.tagManager.canSaveTags(this.currentTags, this.pendingEditText)) {
            ToastUtil toastUtil = new ToastUtil();
            MessageDialogBuilder appCompatActivity = toastUtil.messageDialog(this);
            appCompatActivity.title = "确认退出编辑？";
            appCompatActivity.message = "取消";
            appCompatActivity.footer = "确定";
            ConfirmDialogBuilder confirmDialogBuilder = (ConfirmDialogBuilder) appCompatActivity.setListener(new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5217, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The left button only closes the dialog and stays on the page.
                    toastUtil.dismissDialog();
                }

                @Override
                public final void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5218, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    toastUtil.dismissDialog();
                    Intent intent = new Intent();
                    // A confirmed exit reports RESULT_CANCELED with an empty intent, so the caller
                    // gets no tag data from this path.
                    NoteBookTagActivity.this.setResult(RESULT_CANCELED, intent);
                    NoteBookTagActivity.this.finish();
                    if (NoteBookTagActivity.this.fromSearch) {
                        // Calling overridePendingTransition right after finish sets the transition
                        // for this exit; 0 gives the page below no enter animation.
                        NoteBookTagActivity.this.overridePendingTransition(0, 2130772135);
                        ToastUtil.showToast(NoteBookTagActivity.this.getString(2131821889));
                    }
                }
            });
            confirmDialogBuilder.build();
            return;
        }
        // With nothing to save the page closes at once, with the same search-page exit animation
        // and toast as the confirmed dialog path.
        finish();
        if (this.fromSearch) {
            overridePendingTransition(0, 2130772135);
            ToastUtil.showToast(getString(2131821889));
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back skips super.onBackPressed, so closing goes through confirmQuit, as the title's left
        // button does.
        confirmQuit();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5199, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmQuit();
    }

    /**
     * Static entry TagHandler uses to drop a tag from the selected area by its text: findTagByText
     * runs over the recommended and history areas with NORMAL_STATUS, removeTag then takes the
     * text out of tagFlowLayout, and the selection and save state are reset.
     */
    public static void commitTag(NoteBookTagActivity activity, String text) {
        if (PatchProxy.proxy(new Object[]{text}, activity, changeQuickRedirect, false, 5183, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.tagManager.findTagByText(text, NoteTag.TagStatus.NORMAL_STATUS, activity.recommendFlowLayout, activity.historyFlowLayout);
        activity.tagManager.removeTag(activity.tagFlowLayout, text);
        activity.focusedEditText = null;
        activity.updateSaveButton();
    }
}
