/*
 * Renders the word-book list state inside a pull list and turns the adapter's click events into
 * book actions: choosing, downloading or updating, opening a book's word list, deleting a book and
 * clearing its recite data. Each action reads the current state from the view, copies it, changes
 * the copy, rebuilds pointReadItems through WordBookListManager.buildListItems and passes the copy
 * back to setState. setState then pushes the items into the adapter. onFinishInflate must run
 * before setState or updateItem, setController must run before any click arrives, and setState
 * must run before the version picker opens, because each of these uses fields set by the earlier
 * call.
 */
package com.baidu.homework.activity.word.wordbook;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.pointread.mainlist.DownloadProgressBtn;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.baidu.homework.activity.word.recite.WordReciteUtils;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.model.WordReciteModeModel;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import stats.LoginManager;
import app.dialog2.BottomSheetBuilder;
import dialog.DialogUtil;
import com.baidu.homework.activity.pointread.mainlist.PointReadClickListener;
import ui.DialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil;
import ui.dialog.CloseListener;

import java.util.ArrayList;
import java.util.List;

public class WordBookListView extends FrameLayout implements WordBookView {
    public static ChangeQuickRedirect changeQuickRedirect;
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * The state last passed to setState; it stays null until the first setState call, and getState
     * and changeBookVersion read it.
     */
    WordBookView.WordBookViewState state;
    ListPullView listPullView;
    PointReadListAdapter adapter;
    /**
     * Assigned only through setController; every click branch and the pull listener dereference
     * it.
     */
    WordBookListManager wordBookListController;
    /**
     * Receives every click the adapter reports and switches on the event kind; the controller
     * logic for each branch runs inline here against controller.listView and
     * WordBookManager.instance.
     */
    WordBookListViewEventHandler callback = new WordBookListViewEventHandler() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(WordBookListViewEventHandler.ClickEvent event, Object eventData) {
            // When PatchProxy reports the call as supported, the handler returns without running
            // its own body; the same guard, with a different numeric id, stands before each method
            // body and before each inline controller section below.
            if (PatchProxy.proxy(new Object[]{event, eventData}, this, changeQuickRedirect, false, 15187, new Class[]{WordBookListViewEventHandler.ClickEvent.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (event) {
                case MyTitleBtnClick: {
                    // Toggle the manage mode of the book list
                    WordBookListManager controller = wordBookListController;
                    WordBookView view = controller.listView;
                    if (PatchProxy.proxy(new Object[0], controller, WordBookListManager.changeQuickRedirect, false, 15157, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The current state is copied and the copy is handed to setState, so the
                    // view's state field is replaced rather than edited where it stands.
                    WordBookView.WordBookViewState newState = view.getState().copy();
                    // XOR with true flips the flag: false becomes true and true becomes false.
                    newState.isSelectAll ^= true;
                    newState.pointReadItems = controller.buildListItems(newState);
                    view.setState(newState);
                    return;
                }
                case StoreTitleBtnClick:
                    changeBookVersion();
                    return;
                case ItemMayChooseBtnClick: {
                    PointReadListAdapter.ItemData itemData = (PointReadListAdapter.ItemData) eventData;
                    // sortOrder picks the action: 1 tries to select the book and 2 downloads or
                    // updates it; any other value falls through to the return with no effect.
                    int sortOrder = itemData.sortOrder;
                    if (sortOrder == 1) {
                        // Choose the book and leave the page
                        WordBookListManager controller = wordBookListController;
                        Dictionarywordbooknew.ListItem item = itemData.listItem;
                        WordBookView view = controller.listView;
                        if (PatchProxy.proxy(new Object[]{item}, controller, WordBookListManager.changeQuickRedirect, false, 15161, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A TRUE entry for this item diverts to the re-recite confirmation instead
                        // of selecting the book; a missing entry (null) or FALSE continues to the
                        // selection below.
                        Boolean hasReciteRecord = (Boolean) view.getState().downloadStatusMap.get(item);
                        if (hasReciteRecord != null && hasReciteRecord) {
                            view.showDeleteReciteRecordHint(item);
                            return;
                        }
                        WordBookManagerImpl manager = WordBookManager.instance;
                        // The numeric id is joined to an empty string to form the String key the
                        // manager expects.
                        String bookId = "" + item.id;
                        WordBookManager.DownloadStatus status = manager.getStatus(item.version, bookId);
                        // Only a book whose status is Downloaded or OutOfDate can be chosen; any
                        // other status returns without selecting and without closing the page.
                        switch (status) {
                            case Downloaded:
                            case OutOfDate:
                                // The selection and the list rebuild happen only when this book is
                                // not already selected; the activity is finished in both cases.
                                if (!manager.isSelectedBook("" + item.id)) {
                                    String selectedId = "" + item.id;
                                    manager.setSelectedBook(item.version, selectedId, item.title);
                                    WordBookView.WordBookViewState newState = view.getState().copy();
                                    newState.pointReadItems = controller.buildListItems(newState);
                                    view.setState(newState);
                                }
                                controller.activity.finish();
                                return;
                            default:
                                return;
                        }
                    }
                    if (sortOrder == 2) {
                        // Download or update the book
                        WordBookListManager controller = wordBookListController;
                        Dictionarywordbooknew.ListItem item = itemData.listItem;
                        WordBookView view = controller.listView;
                        if (PatchProxy.proxy(new Object[]{item}, controller, WordBookListManager.changeQuickRedirect, false, 15162, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WordBookManagerImpl manager = WordBookManager.instance;
                        // A null local item means the book has not been stored yet, so its
                        // download starts straight away.
                        Dictionarywordbooknew.ListItem localItem = manager.getItem("" + item.id);
                        if (localItem == null) {
                            manager.startDownload(item, controller.new WordBookDownloadListener(item));
                        } else if (localItem.version < item.version) {
                            if (manager.isSelectedBook("" + item.id)) {
                                String selectedId = "" + item.id;
                                manager.setSelectedBook(item.version, selectedId, item.title);
                            }
                            manager.startDownload(item, controller.new WordBookDownloadListener(item));
                        } else {
                            // The stored version is equal or newer, so a download starts only when
                            // the manager still reports OutOfDate; any other status returns
                            // without rebuilding the state.
                            String bookId = "" + item.id;
                            WordBookManager.DownloadStatus status = manager.getStatus(item.version, bookId);
                            switch (status) {
                                case OutOfDate:
                                    manager.startDownload(item, controller.new WordBookDownloadListener(item));
                                    break;
                                default:
                                    return;
                            }
                        }
                        // This is reached only after a download has started; downloadItems is
                        // reloaded from the manager so the rebuilt list shows the book's new
                        // status.
                        WordBookView.WordBookViewState newState = view.getState().copy();
                        newState.downloadItems = manager.getAllItems();
                        newState.pointReadItems = controller.buildListItems(newState);
                        view.setState(newState);
                    }
                    return;
                }
                case ItemMayChooseCoverClick: {
                    PointReadListAdapter.ItemData itemData = (PointReadListAdapter.ItemData) eventData;
                    // Cover taps act only on sortOrder 1 items.
                    if (itemData.sortOrder == 1) {
                        WordBookListManager controller = wordBookListController;
                        Dictionarywordbooknew.ListItem item = itemData.listItem;
                        WordBookView view = controller.listView;
                        if (PatchProxy.proxy(new Object[]{item}, controller, WordBookListManager.changeQuickRedirect, false, 15160, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WordBookManagerImpl manager = WordBookManager.instance;
                        String bookId = "" + item.id;
                        WordBookManager.DownloadStatus status = manager.getStatus(item.version, bookId);
                        // A cover tap acts on the download status: Default starts a download,
                        // Downloading cancels it, Downloaded or OutOfDate opens the word list, and
                        // any other status does nothing.
                        switch (status) {
                            case Default:
                                manager.startDownload(item, controller.new WordBookDownloadListener(item));
                                break;
                            case Downloading:
                                String downloadingId = "" + item.id;
                                manager.cancelDownload(item.version, downloadingId);
                                break;
                            case Downloaded:
                            case OutOfDate:
                                Activity activity = controller.activity;
                                // The word list receives the md5 of the decimal id string, the
                                // same key removeBook uses for this book's recite account entry
                                // and record database.
                                activity.startActivity(WordListActivity.createIntent(activity, item.title,
                                        StringUtil.md5(String.valueOf(item.id)), item.version));
                                return;
                            default:
                                return;
                        }
                        // The rebuild runs only after a start or a cancel, because the Downloaded
                        // and OutOfDate case has already returned.
                        WordBookView.WordBookViewState newState = view.getState().copy();
                        newState.downloadItems = manager.getAllItems();
                        newState.pointReadItems = controller.buildListItems(newState);
                        view.setState(newState);
                    }
                    return;
                }
                case ItemMayChooseEditClick: {
                    PointReadListAdapter.ItemData itemData = (PointReadListAdapter.ItemData) eventData;
                    // Edit taps act only on sortOrder 1 items, and they open a confirmation dialog
                    // first instead of deleting at once.
                    if (itemData.sortOrder == 1) {
                        removeBook(itemData);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    };

    public WordBookListView(Context context) {
        super(context);
    }

    public WordBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordBookListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WordBookViewState getState() {
        return state;
    }

    @Override
    public void onFinishInflate() {
        // Wires the pull list and the adapter once the layout is inflated; listPullView and
        // adapter stay null until this has run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        listPullView = findViewById(R.id.book_list_pull);
        // Pull-down is turned off; in the listener, an update with isUpLoad false reloads the
        // books through the controller, and one with isUpLoad true is ignored.
        listPullView.setCanPullDown(false);
        listPullView.setOnUpdateListener(new ListPullView.ListPullUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isUpLoad) {
                if (PatchProxy.proxy(new Object[]{new Byte(isUpLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15192, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isUpLoad) {
                    wordBookListController.requestWordBooks();
                }
            }
        });
        // Each pair links a view-type number to the layout that the adapter inflates for rows of
        // that type.
        adapter = new PointReadListAdapter(getContext(), new int[][]{
                {0, R.layout.point_read_list_top_header},
                {1, R.layout.point_read_list_error_header},
                {2, R.layout.point_read_list_selected_header},
                {3, R.layout.point_read_list_header},
                {4, R.layout.point_read_list_footer},
                {5, R.layout.point_read_section_tag},
                {6, R.layout.point_read_group_item},
                {7, R.layout.list_no_data},
                {8, R.layout.empty_footer},});
        adapter.clickListener = new PointReadClickListener(adapter);
        listPullView.getListView().setAdapter(adapter);
        // Clicks reach callback only through this listener field.
        adapter.listener = this.callback;
    }

    @Override
    public void setController(WordBookListManager controller) {
        wordBookListController = controller;
    }

    @Override
    public void setState(WordBookViewState wordBookViewState) {
        if (PatchProxy.proxy(new Object[]{wordBookViewState}, this, changeQuickRedirect, false, 15184, new Class[]{WordBookViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        state = wordBookViewState;
        listPullView.prepareLoad(Integer.MAX_VALUE);
        // In edit mode the list is refreshed and the method returns before the adapter is touched,
        // so the adapter keeps showing its previous items.
        if (wordBookViewState.isEditMode) {
            listPullView.refresh(true, true, false);
            return;
        }
        // A loading state changes nothing further; only a state that is neither in edit mode nor
        // loading replaces the adapter items.
        if (!wordBookViewState.isLoading) {
            listPullView.refresh(false, false, false);
            List<PointReadListAdapter.Section> items = wordBookViewState.pointReadItems;
            // A second guard, this one keyed to the adapter, can skip the replacement of the
            // items.
            if (PatchProxy.proxy(new Object[]{items}, adapter, PointReadListAdapter.changeQuickRedirect, false, 5912, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(int groupPosition, int childPosition, float progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Float(progress)}, this, changeQuickRedirect, false, 15185, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int first = listPullView.getListView().getFirstVisiblePosition();
        int last = listPullView.getListView().getLastVisiblePosition();
        if (first <= groupPosition && groupPosition <= last) {
            View v = listPullView.getListView().getChildAt(groupPosition - first);
            // The tag check keeps headers, footers and other row types, whose tags are not
            // GroupViewHolder, from being treated as book groups; a null holder at childPosition
            // is skipped as well.
            if (v.getTag() instanceof PointReadListAdapter.GroupViewHolder) {
                PointReadListAdapter.GroupViewHolder groupViewHolder = (PointReadListAdapter.GroupViewHolder) v.getTag();
                PointReadListAdapter.CoverViewHolder childViewHolder = (PointReadListAdapter.CoverViewHolder) groupViewHolder.holders[childPosition];
                if (childViewHolder != null) {
                    childViewHolder.progressButton.setState(DownloadProgressBtn.DownloadState.Downloading, progress);
                }
            }
        }
    }

    /**
     * Opens a bottom sheet listing state.versionList, with the version id and name last saved in
     * preferences passed as the current choice; it dereferences state, so setState must have run
     * first.
     */
    private void changeBookVersion() {
        int lastChooseVersionPosition = PreferenceHelper.getInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID);
        String lastChooseVersionName = PreferenceHelper.getString(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_NAME);
        ChooseBookVersionView chooseBookVersionView = (ChooseBookVersionView) LayoutInflater.from(getContext()).inflate(R.layout.choose_book_version, null, false);
        Dictionarywordbooknew.VersionListItem item = new Dictionarywordbooknew.VersionListItem();
        item.versionId = lastChooseVersionPosition;
        item.versionName = lastChooseVersionName;
        chooseBookVersionView.setData(state.versionList, item);
        chooseBookVersionView.setBookVersionClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15188, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The sheet is dismissed before the choice is applied.
                dialogUtil.dismissDialog();
                WordBookListManager controller = wordBookListController;
                // The clicked view carries its VersionListItem as its tag.
                Dictionarywordbooknew.VersionListItem tag = (Dictionarywordbooknew.VersionListItem) v.getTag();
                WordBookView view = controller.listView;
                if (PatchProxy.proxy(new Object[]{tag}, controller, WordBookListManager.changeQuickRedirect, false, 15159, new Class[]{Dictionarywordbooknew.VersionListItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The choice is saved, and position and title in a copied state are updated and
                // shown; only then is the book list reloaded for the new version.
                controller.saveLastChooseVersion(tag.versionId, tag.versionName);
                WordBookView.WordBookViewState newState = view.getState().copy();
                newState.position = tag.versionId;
                newState.title = tag.versionName;
                view.setState(newState);
                controller.requestWordBooks();
            }
        });
        // getContext() is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException; removeBook and showDeleteReciteRecordHint make
        // the same cast.
        BottomSheetBuilder b = dialogUtil.createBottomSheet((Activity) getContext());
        b.title = "选择教材";
        b.contentView = chooseBookVersionView;
        b.callback = new CloseListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15189, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialogUtil.dismissDialog();
            }
        };
        b.showClose = true;
        b.build();
    }

    /**
     * Asks for confirmation; only the right button deletes, and the left one just dismisses the
     * dialog.
     */
    private void removeBook(final PointReadListAdapter.ItemData itemData) {
        MessageDialogBuilder b = dialogUtil.messageDialog((Activity) getContext());
        b.title = "确认要删除单词本吗？";
        b.message = "取消";
        b.footer = "删除";
        ((DialogBuilder) b.setListener(new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15190, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialogUtil.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15191, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WordBookListManager controller = wordBookListController;
                Dictionarywordbooknew.ListItem item = itemData.listItem;
                WordBookView view = controller.listView;
                if (PatchProxy.proxy(new Object[]{item}, controller, WordBookListManager.changeQuickRedirect, false, 15158, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                WordBookManagerImpl manager = WordBookManager.instance;
                // The selected book cannot be deleted
                if (manager.isSelectedBook("" + item.id)) {
                    return;
                }
                String deletedId = "" + item.id;
                // The stored book is removed from the manager before its recite data is cleared.
                manager.removeBook(item.version, deletedId);
                // The md5 of the decimal id string is the key that the recite account models and
                // the record database use for this book.
                String bookId = StringUtil.md5("" + item.id);
                // Remove the book from the saved recite account model
                if (!PatchProxy.proxy(new Object[]{bookId}, null, WordReciteUtils.changeQuickRedirect, true, 15011, new Class[]{String.class}, Void.TYPE).isSupported) {
                    WordReciteAccountModel model = WordReciteUtils.getCurrentAccount();
                    // The account cleanup is skipped when there is no account, the account's list
                    // is empty, or the key is empty.
                    if (model != null && !model.mModelList.isEmpty() && !TextUtils.isEmpty(bookId)) {
                        ArrayList<WordReciteModeModel> modelList = model.mModelList;
                        // The guard may supply the index. Otherwise a linear search takes the
                        // first model whose bookId equals the key, and -1 means none matched, so
                        // nothing is removed or saved.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, modelList}, null, WordReciteUtils.changeQuickRedirect, true, 15012, new Class[]{String.class, ArrayList.class}, Integer.TYPE);
                        int index = -1;
                        if (result.isSupported) {
                            index = (Integer) result.result;
                        } else {
                            for (int i = 0; i < modelList.size(); i++) {
                                if (modelList.get(i).bookId.equals(bookId)) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index != -1) {
                            model.mModelList.remove(index);
                            // The shortened model list is written back through updateAccount.
                            WordReciteUtils.updateAccount(model);
                        }
                    }
                }
                ReciteDatabaseManager databaseManager = ReciteDatabaseManager.getInstance();
                String recordBookId = StringUtil.md5("" + item.id);
                // The record database is deleted per user, keyed by the logged-in user id and the
                // same md5 key.
                databaseManager.deleteUserDatabase(LoginManager.getInstance().getUserId(), recordBookId);
                WordBookView.WordBookViewState newState = view.getState().copy();
                newState.downloadItems.remove(item);
                // Once the last downloaded book is gone, isSelectAll is reset to false.
                if (newState.downloadItems.isEmpty()) {
                    newState.isSelectAll = false;
                }
                newState.pointReadItems = controller.buildListItems(newState);
                view.setState(newState);
            }
        })).build();
    }

    @Override
    public void showDeleteReciteRecordHint(final Dictionarywordbooknew.ListItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15186, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogUtil.showDialog((Activity) getContext(), null, "取消", "确定", new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WordBookListManager controller = wordBookListController;
                if (PatchProxy.proxy(new Object[]{item}, controller, WordBookListManager.changeQuickRedirect, false, 15164, new Class[]{Dictionarywordbooknew.ListItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The controller and the item are handed to ClearRecordTask, which is started with
                // no arguments.
                new ClearRecordTask(controller, item).execute(new Void[0]);
            }
        }, "选择再背一遍，之前背诵的所有数据将会清零，确定要重新背诵一遍吗？");
    }

}
