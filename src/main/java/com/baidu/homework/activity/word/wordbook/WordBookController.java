/*
 * Drives a word-book selection screen: it restores the last chosen version from preferences, waits
 * for WordBookManager to report ready, fetches the book list for that version, and turns the
 * result into rows for the view. Every change follows one pattern: copy the view's current
 * ViewState, adjust its fields, rebuild pointReadList with buildItems, and pass the copy back
 * through setState. WordBookManager.instance holds the saved books, their download state and
 * progress, and ItemDownloadListener feeds download results back into the same copy-and-set cycle.
 * Recitation records are read and deleted through WordsReciteDatabaseManager, keyed by the md5 of
 * the book id and the logged-in uid.
 */
package com.baidu.homework.activity.word.wordbook;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.activity.pointread.mainlist.PointReadMainListAdapter;
import com.baidu.homework.activity.word.recite.WordReciteHelper;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.activity.word.recite.WordsReciteDatabaseManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.config.ConfigFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no list data of its own; the view's ViewState is the single source the methods read and
 * replace, so every handler must copy it before editing.
 */
public class WordBookController {
    Activity activity;
    WordBookView view;

    public WordBookController(Activity host, WordBookView view) {
        this.activity = host;

        this.view = view;
        // The view calls back into this controller for clicks, long clicks and version picks, so
        // it must learn about the controller before any state is pushed.
        this.view.setController(this);
    }

    /**
     * Call once after construction: the first state shows a spinner with the remembered version,
     * and the network fetch only starts when WordBookManager signals success.
     */
    public void initialize() {
        // selectedCount carries the version id here, and refreshWordBooks later sends it as the
        // request input, so the remembered version drives the first fetch.
        int selectedCount = PreferenceUtils2.getInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID);
        String bookId = PreferenceUtils2.getString(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_NAME);
        WordBookView.ViewState state0 = new WordBookView.ViewState();
        state0.loading = true;
        state0.selectedCount = selectedCount;
        state0.bookId = bookId;
        this.view.setState(state0);

        WordBookManager.instance.addCallback(new WordBookManager.Callback2() {
            @Override
            public void onSuccess() {
                // Copies the current state so the view receives a new object rather than a mutated
                // one; the selected books come from the manager's saved list.
                WordBookView.ViewState state = view.getState().copy();
                state.selectedItems = WordBookManager.instance.getBookList();
                view.setState(state);

                refreshWordBooks();
            }

            @Override
            public void onError() {
                // If the manager cannot initialise, the screen cannot show saved books, so it
                // closes after the toast.
                DialogUtils.showToast((Context) activity, "", false);
                activity.finish();
            }
        });
    }

    /**
     * Download cancellation is only requested once the manager has reached the Initialized state.
     */
    public void releaseDictionary() {
        if (WordBookManager.instance.getInitState() == WordBookManager.InitState.Initialized) {
            WordBookManager.instance.cancelDownloads();
        }
    }

    public void initDictionary() {
        if (WordBookManager.instance.getInitState() == WordBookManager.InitState.Initialized) {
            WordBookManager.instance.initialize();
        }
    }

    /**
     * Shows the spinner and leaves edit mode before the request, so a stale edit toggle does not
     * survive a reload; the response then replaces list, versions and selection.
     */
    public void refreshWordBooks() {
        final WordBookView.ViewState state = this.view.getState().copy();
        state.loading = true;
        state.editable = false;
        state.selectAll = false;
        this.view.setState(state);

        NetRequest.request(activity, Dictionarywordbooknew.Input.buildInput(state.selectedCount),
                new NetRequest.ResponseListener<Dictionarywordbooknew>() {
                    @Override
                    public void onResponse(final Dictionarywordbooknew response) {
                        // The server list is stored in the manager first, so the selected items
                        // read back on the next line reflect it.
                        WordBookManager.instance.setBookList(response.list);

                        final WordBookView.ViewState state2 = view.getState().copy();
                        state2.selectedItems = WordBookManager.instance.getBookList();
                        state2.loading = false;
                        state2.editable = false;
                        state2.listItems = response.list;
                        state2.versionList = response.versionList;

                        // The server's current version overrides the locally remembered one; its
                        // name is found by scanning versionList, and if several entries share the
                        // id the last match wins.
                        state2.selectedCount = response.currentVersionId;
                        for (Dictionarywordbooknew.VersionListItem item : response.versionList) {
                            if (item != null && item.versionId == response.currentVersionId) {
                                state2.bookId = item.versionName;
                            }
                        }

                        // Persisting here means the next initialize starts from the version the
                        // server reported, not the one last requested.
                        saveLastVersion(state2.selectedCount, state2.bookId);

                        // Mastery is computed off the main thread because isBookMastered queries
                        // the database once per selected book; the list is built and set only in
                        // onPostExecute on the main thread.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                state2.selectedMap = new HashMap<>();
                                for (Dictionarywordbooknew.ListItem item : state2.selectedItems) {
                                    WordBookManager.DownloadState downState = WordBookManager.instance.getBookState("" + item.id, item.version);
                                    // Only books that are Downloaded or OutOfDate get a map entry;
                                    // for the rest buildItems finds no entry and treats them as
                                    // not recited.
                                    if (downState != WordBookManager.DownloadState.Downloaded
                                            && downState != WordBookManager.DownloadState.OutOfDate) {
                                        continue;
                                    }
                                    boolean isRecited = isBookMastered(StringUtils.md5("" + item.id), item.version);
                                    state2.selectedMap.put(item, isRecited);
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                state2.pointReadList = buildItems(state2);
                                view.setState(state2);
                            }
                        }.execute();
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        // On failure the previous lists stay in place; only the spinner is cleared
                        // and editable is set to true.
                        WordBookView.ViewState state2 = view.getState().copy();

                        state2.editable = true;
                        state2.loading = false;
                        view.setState(state2);
                    }
                }
        );
    }

    /**
     * Returns true only when every record has masteryDegree exactly 100. Records at 0 are skipped
     * and so never counted, which keeps count below size; for example 5 records with degrees
     * 100,100,0,100,100 give count 4 and false. A null list gives false, while an empty list gives
     * count 0 equal to size 0 and so true.
     */
    boolean isBookMastered(String bookId, int version) {
        List<UserReciteWordsModel> list = WordsReciteDatabaseManager.getInstance().getAllUserReciteWords(bookId,
                version, LoginManager.getInstance().getUid());
        if (list == null) {
            return false;
        }

        int count = 0;
        for (UserReciteWordsModel model : list) {
            if (model.masteryDegree == 0) {
                continue;
            }

            if (model.masteryDegree == 100) {
                count++;
            }
        }

        if (count == list.size()) {
            return true;
        }

        return false;
    }

    /**
     * Flattens the state into adapter rows: a title (type 3) and grid rows (type 7) for selected
     * books, a divider (type 8) when both sections have content, then a title (type 2) and grid
     * rows for the available books. Each grid row holds three slots; with 7 books the loop starts
     * rows at 0, 3 and 6, and the last row fills only slot 0, leaving slots 1 and 2 null.
     */
    List<PointReadMainListAdapter.RowData> buildItems(WordBookView.ViewState state) {
        List<Dictionarywordbooknew.ListItem> selectedItems = state.selectedItems;
        List<Dictionarywordbooknew.ListItem> items = state.listItems;
        List<Dictionarywordbooknew.VersionListItem> versionList = state.versionList;

        // The edit flag is taken from selectAll, which toggleEditMode flips, not from the editable
        // field.
        final boolean editable = state.selectAll;
        //已选择词书
        List<PointReadMainListAdapter.RowData> list = new ArrayList<>();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            PointReadMainListAdapter.RowData title = new PointReadMainListAdapter.RowData();
            // title row of the selected books
            title.type = 3;
            title.titles = new Pair<>("", editable ? "" : "");
            list.add(title);

            // Slot index is j % 3, so book 4 lands in row two, slot 1.
            for (int i = 0; i < selectedItems.size(); i += 3) {
                PointReadMainListAdapter.RowData row = new PointReadMainListAdapter.RowData();
                // row of up to three books
                row.type = 7;
                row.items = new PointReadMainListAdapter.BookItem[3];

                for (int j = i; j < i + 3; j++) {
                    if (j < selectedItems.size()) {
                        Dictionarywordbooknew.ListItem item = selectedItems.get(j);
                        WordBookManager.DownloadState state_ = WordBookManager.instance.getBookState("" + item.id, item.version);
                        String priceText;
                        PointReadMainListAdapter.ButtonState buttonState;
                        Map<Dictionarywordbooknew.ListItem, Boolean> recitedMap = state.selectedMap;

                        // The button for a selected book depends on its download state, on
                        // isDownloaded for its id, and for Downloaded or OutOfDate books on the
                        // mastery entry in selectedMap.
                        switch (state_) {
                            case Default:
                            case Downloading: {
                                if (WordBookManager.instance.isDownloaded("" + item.id)) {
                                    buttonState = PointReadMainListAdapter.ButtonState.ChosenDisabled;
                                    priceText = "";
                                } else {
                                    buttonState = PointReadMainListAdapter.ButtonState.Disabled;
                                    priceText = "";
                                }

                                break;
                            }
                            case Downloaded:
                            case OutOfDate: {
                                // A missing entry (null) is handled like false, so books skipped
                                // in the background pass show as not recited.
                                Boolean isRecited = recitedMap.get(item);
                                if (isRecited != null && isRecited) {
                                    if (WordBookManager.instance.isDownloaded("" + item.id)) {
                                        buttonState = PointReadMainListAdapter.ButtonState.ChosenClickable;
                                    } else {
                                        buttonState = PointReadMainListAdapter.ButtonState.Clickable;
                                    }
                                    priceText = "";
                                } else {
                                    if (WordBookManager.instance.isDownloaded("" + item.id)) {
                                        buttonState = PointReadMainListAdapter.ButtonState.Chosen;
                                        priceText = "";
                                    } else {
                                        buttonState = PointReadMainListAdapter.ButtonState.Clickable;
                                        priceText = "";
                                    }
                                }

                                break;
                            }

                            default: {
                                // Unknown download states fail fast when tracking is enabled;
                                // otherwise the cell is built with null button state and text.
                                if (ConfigFlags.enableTracking) {
                                    throw new AssertionError();
                                }

                                buttonState = null;
                                priceText = null;
                            }
                        }

                        PointReadMainListAdapter.BookItem book = PointReadMainListAdapter.BookItem.create(item.image,
                                priceText, buttonState, item);

                        // The remove marker shows only in edit mode and only for books where
                        // isDownloaded is false.
                        book.visible = !WordBookManager.instance.isDownloaded("" + item.id) &&  editable;

                        // Progress is copied from the manager only for cells currently
                        // downloading; other cells keep the BookItem default.
                        book.downloadState = toCellStatus(state_);
                        if (book.downloadState == PointReadMainListAdapter.DownloadState.Downloading) {
                            book.progress = WordBookManager.instance.getProgress("" + item.id, item.version);
                        }

                        // extraInt tags the cell's section: 1 for selected books, 2 for available
                        // ones.
                        book.extraInt = 1;

                        row.items[j % 3] = book;

                    }
                }

                list.add(row);
            }
        }

        if (selectedItems != null && !selectedItems.isEmpty() && items != null && !items.isEmpty()) {
            PointReadMainListAdapter.RowData divider = new PointReadMainListAdapter.RowData();
            // divider row
            divider.type = 8;
            list.add(divider);
        }

        if (items != null && !items.isEmpty()) {
            PointReadMainListAdapter.RowData title = new PointReadMainListAdapter.RowData();
            // title row of the available books
            title.type = 2;
            // The title reads bookId from the view's current state, not from the state passed in,
            // so it reflects the version name already set on the view.
            String title_ = this.view.getState().bookId;
            if (TextUtils.isEmpty(title_)) {
                title_ = "";
            } else {
                title_ += "";
            }

            // The selector text is set only when there are versions to pick from; otherwise the
            // second title is null.
            boolean hasSelector = versionList != null && !versionList.isEmpty();
            title.titles = new Pair<>(title_, hasSelector ? "" : null);
            list.add(title);

            for (int i = 0; i < items.size(); i += 3) {
                PointReadMainListAdapter.RowData row = new PointReadMainListAdapter.RowData();
                row.type = 7;
                row.items = new PointReadMainListAdapter.BookItem[3];

                for (int j = i; j < i + 3; j++) {
                    if (j < items.size()) {
                        Dictionarywordbooknew.ListItem item = items.get(j);
                        String priceText;
                        PointReadMainListAdapter.ButtonState buttonState;

                        // An available book the manager has never stored, or whose stored version
                        // is older than the listed one, stays clickable so it can be fetched or
                        // updated; for example a stored version 2 against a listed version 3 takes
                        // the second branch.
                        Dictionarywordbooknew.ListItem item1 = WordBookManager.instance.getBook("" + item.id);
                        if (item1 == null) {
                            buttonState = PointReadMainListAdapter.ButtonState.Clickable;
                            priceText = "";
                        } else if (item1.version < item.version) {
                            buttonState = PointReadMainListAdapter.ButtonState.Clickable;
                            priceText = "";
                        } else {
                            // Only when the stored copy is at least as new does the download state
                            // decide; Default, Downloading and Downloaded all disable the button,
                            // and only OutOfDate remains clickable.
                            WordBookManager.DownloadState state_ = WordBookManager.instance.getBookState("" + item.id, item.version);
                            switch (state_) {
                                case Default:
                                case Downloading: {
                                    buttonState = PointReadMainListAdapter.ButtonState.Disabled;
                                    priceText = "";
                                    break;
                                }
                                case Downloaded: {
                                    if (WordBookManager.instance.isDownloaded("" + item.id)) {
                                        buttonState = PointReadMainListAdapter.ButtonState.Disabled;
                                        priceText = "";
                                    } else {
                                        buttonState = PointReadMainListAdapter.ButtonState.Disabled;
                                        priceText = "";
                                    }

                                    break;
                                }
                                case OutOfDate: {
                                    buttonState = PointReadMainListAdapter.ButtonState.Clickable;
                                    priceText = "";
                                    break;
                                }

                                default: {
                                    buttonState = null;
                                    priceText = null;
                                }
                            }
                        }

                        PointReadMainListAdapter.BookItem book = PointReadMainListAdapter.BookItem.create(item.image, priceText,
                                buttonState, item);
                        book.extraInt = 2;

                        row.items[j % 3] = book;

                    }
                }

                list.add(row);
            }

        }

        return list;
    }

    /**
     * Maps manager download states onto adapter cell states; OutOfDate and Downloaded both display
     * as Downloaded, and any other value yields null.
     */
    private PointReadMainListAdapter.DownloadState toCellStatus(WordBookManager.DownloadState state_) {
        switch (state_) {
            case Default: {
                return PointReadMainListAdapter.DownloadState.Stopped;
            }
            case Downloading: {
                return PointReadMainListAdapter.DownloadState.Downloading;
            }
            case Downloaded:
            case OutOfDate: {
                return PointReadMainListAdapter.DownloadState.Downloaded;
            }

            default: {
                return null;
            }
        }
    }

    public void onDestroy() {
    }

    /**
     * Writes the id and name together so initialize always reads a matching pair.
     */
    void saveLastVersion(int id, String name) {
        PreferenceUtils2.putInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID, id);
        PreferenceUtils2.putString(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_NAME, name);
    }

    /**
     * Flipping selectAll and rebuilding is enough, because buildItems reads selectAll to decide
     * whether remove markers appear.
     */
    public void toggleEditMode() {
        WordBookView.ViewState state = this.view.getState().copy();

        state.selectAll = !state.selectAll;
        state.pointReadList = buildItems(state);
        this.view.setState(state);
    }

    /**
     * Books for which isDownloaded reports true are left untouched. Otherwise the manager entry,
     * the helper's book data and the current user's recite database are removed, all keyed through
     * the md5 of the id, before the book leaves the selected list.
     */
    public void removeBook(Dictionarywordbooknew.ListItem item) {
        if (WordBookManager.instance.isDownloaded("" + item.id)) {
            return;
        }

        WordBookManager.instance.removeBook("" + item.id, item.version);
        WordReciteHelper.clearBookData(StringUtils.md5("" + item.id));
        WordsReciteDatabaseManager.getInstance().deleteUserDb(StringUtils.md5("" + item.id), LoginManager.getInstance().getUid());

        WordBookView.ViewState state2 = this.view.getState().copy();

        state2.selectedItems.remove(item);

        // Once no selected books remain there is nothing to edit, so edit mode is switched off.
        if (state2.selectedItems.isEmpty()) {
            state2.selectAll = false;
        }

        state2.pointReadList = buildItems(state2);
        this.view.setState(state2);
    }

    /**
     * Saves the choice first, then updates the state so refreshWordBooks sends the new version id
     * as its request input.
     */
    public void selectVersion(Dictionarywordbooknew.VersionListItem item) {
        saveLastVersion(item.versionId, item.versionName);

        WordBookView.ViewState state = this.view.getState().copy();
        state.selectedCount = item.versionId;
        state.bookId = item.versionName;

        this.view.setState(state);
        this.refreshWordBooks();
    }

    /**
     * A tap starts a download from Default, passes Downloading to downloadBook, and opens the word
     * list for a ready book. Only the download branches rebuild the list, since opening another
     * screen needs no refresh.
     */
    public void onBookClick(Dictionarywordbooknew.ListItem item) {
        boolean refresh = true;
        WordBookManager.DownloadState state = WordBookManager.instance.getBookState("" + item.id, item.version);
        switch (state) {
            case Default: {
                WordBookManager.instance.prepareDownload(item, new ItemDownloadListener(item));
                break;
            }
            case Downloading: {
                WordBookManager.instance.downloadBook("" + item.id, item.version);
                break;
            }
            case Downloaded:
            case OutOfDate: {
                // The word list is addressed by the md5 of the book id and the version, the same
                // key used by the recite database.
                this.activity.startActivity(WordListActivity.createIntent(this.activity,
                        item.title, StringUtils.md5("" + item.id), item.version));
                refresh = false;
                break;
            }

            default: {
                if (ConfigFlags.enableTracking) {
                    throw new AssertionError();
                }
                refresh = false;
            }
        }

        if (refresh) {
            WordBookView.ViewState state2 = this.view.getState().copy();
            state2.selectedItems = WordBookManager.instance.getBookList();
            state2.pointReadList = buildItems(state2);

            this.view.setState(state2);
        }
    }

    public void onBookLongClick(Dictionarywordbooknew.ListItem item) {
        // A mastered book asks the view to confirm deleting its recite record instead of acting on
        // its download state.
        Boolean isRecited = this.view.getState().selectedMap.get(item);
        if (isRecited != null && isRecited) {
            this.view.showDeleteReciteRecordHint(item);
            return;
        }

        WordBookManager.DownloadState state = WordBookManager.instance.getBookState("" + item.id, item.version);
        switch (state) {
            case Default: {
                break;
            }
            case Downloading: {
                break;
            }
            case Downloaded:
            case OutOfDate: {
                // For a ready book with isDownloaded false, downloadBookTo is called and the list
                // rebuilt; the activity then finishes whether or not that branch ran.
                if (!WordBookManager.instance.isDownloaded("" + item.id)) {
                    WordBookManager.instance.downloadBookTo("" + item.id, item.version, item.title);
                    WordBookView.ViewState state2 = this.view.getState().copy();
                    state2.pointReadList = buildItems(state2);
                    this.view.setState(state2);
                }

                this.activity.finish();

                break;
            }

            default: {
                if (ConfigFlags.enableTracking) {
                    throw new AssertionError();
                }
            }
        }
    }

    /**
     * Three cases: an unknown book is prepared for download; a stored book older than the listed
     * version is prepared again, calling downloadBookTo first when isDownloaded is true; a current
     * book is re-prepared only when OutOfDate. Any other state sets state to null so no rebuild
     * happens.
     */
    public void downloadBook(final Dictionarywordbooknew.ListItem item) {
        WordBookManager.DownloadState state;

        Dictionarywordbooknew.ListItem item1 = WordBookManager.instance.getBook("" + item.id);
        if (item1 == null) {
            WordBookManager.instance.prepareDownload(item, new ItemDownloadListener(item));
            state = WordBookManager.DownloadState.Downloading;
        } else if (item1.version < item.version) {
            if (WordBookManager.instance.isDownloaded("" + item.id)) {
                WordBookManager.instance.downloadBookTo("" + item.id, item.version, item.title);
            }

            WordBookManager.instance.prepareDownload(item, new ItemDownloadListener(item));
            state = WordBookManager.DownloadState.Downloading;
        } else {
            state = WordBookManager.instance.getBookState("" + item.id, item.version);
            switch (state) {
                case OutOfDate: {
                    if (ConfigFlags.enableTracking) {
                        throw new AssertionError();
                    }

                    WordBookManager.instance.prepareDownload(item, new ItemDownloadListener(item));

                    break;
                }

                default: {
                    state = null;
                }
            }
        }

        // a non-null state means a download was started and the list needs a refresh
        if (state != null) {
            WordBookView.ViewState state2 = this.view.getState().copy();
            state2.selectedItems = WordBookManager.instance.getBookList();
            state2.pointReadList = buildItems(state2);

            this.view.setState(state2);
        }
    }

    /**
     * Scans the built rows for the cell whose tag has the same id and returns its position, with
     * height holding the slot index and width the row index; onProgress reads them back in that
     * same order. Returns null before any list is built or when the book has no cell.
     */
    PointReadMainListAdapter.Dimension findItemPosition(Dictionarywordbooknew.ListItem item) {
        WordBookView.ViewState state = this.view.getState();
        if (state.pointReadList == null) {
            return null;
        }

        for (int i = 0; i < state.pointReadList.size(); i++) {
            PointReadMainListAdapter.RowData row = state.pointReadList.get(i);
            if (row.items != null) {
                for (int j = 0; j < row.items.length; j++) {
                    if (row.items[j] != null) {
                        // Every BookItem here was created with its ListItem as the tag, which
                        // makes this cast hold for cells produced by buildItems.
                        Dictionarywordbooknew.ListItem item1 = (Dictionarywordbooknew.ListItem) row.items[j].tag;
                        if (item1.id == item.id) {
                            PointReadMainListAdapter.Dimension dim = new PointReadMainListAdapter.Dimension();
                            dim.height = j;
                            dim.width = i;

                            return dim;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Deletes the current user's recite database for the book off the main thread; on success the
     * book is marked not mastered and the grid rebuilt, otherwise a toast is shown and the state
     * is left unchanged.
     */
    public void checkRecited(final Dictionarywordbooknew.ListItem item) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return WordsReciteDatabaseManager.getInstance().deleteUserDb(StringUtils.md5("" + item.id),
                        LoginManager.getInstance().getUid());
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if (aBoolean) {
                    WordBookView.ViewState state2 = view.getState().copy();
                    state2.selectedMap.put(item, false);
                    state2.pointReadList = buildItems(state2);

                    view.setState(state2);
                } else {
                    DialogUtils.showToast("");
                }
            }
        }.execute();
    }

    /**
     * One listener per book; each callback rebuilds the list so the cell reflects the manager's
     * new download state.
     */
    public class ItemDownloadListener extends FileDownloadRequest.Listener {
        /**
         * The book this download belongs to, used for stats keys, preference entries and finding
         * its cell.
         */
        Dictionarywordbooknew.ListItem item;
        public ItemDownloadListener(Dictionarywordbooknew.ListItem item) {
            this.item = item;
        }

        @Override
        public void onResponse(final File response) {
            StatsManager.logParamsEvent("",
                    new String[] {
                    "", "" + item.id,
                    "", "" + item.version
            });

            showDownloadHint();

            //update vocabulary
            Set<String> set = PreferenceUtils2.getStringSet(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS);
            // No set stored yet is treated as an empty one.
            if (set == null) {
                set = new HashSet<>();
            }

            set.add(StringUtils.md5("" + item.id) + "" + item.version);
            PreferenceUtils2.putStringSet(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS, set);

            //refresh
            boolean isRecited = isBookMastered(StringUtils.md5("" + item.id), item.version);
            WordBookView.ViewState state = view.getState().copy();
            state.pointReadList = buildItems(state);
            state.selectedMap.put(item, isRecited);

            view.setState(state);
        }

        @Override
        public void onCancel() {
            WordBookView.ViewState state = view.getState().copy();
            state.pointReadList = buildItems(state);
            view.setState(state);
        }

        /**
         * Starts at zero, so the first progress callback always passes the throttle.
         */
        long lastProgressTime;
        @Override
        public void onProgress(long fileSize, long downloadedSize) {
            // Updates are throttled to at most one every 50 ms and patch the single cell in place
            // rather than rebuilding the whole list.
            long now = System.currentTimeMillis();
            if (now - lastProgressTime > 50L) {
                lastProgressTime = now;
                PointReadMainListAdapter.Dimension dim = findItemPosition(item);
                WordBookView.ViewState state = view.getState();
                // The row index is checked against the live list because the list may have been
                // rebuilt with fewer rows since the position was found.
                if (dim != null && dim.width < state.pointReadList.size()) {
                    PointReadMainListAdapter.RowData row = state.pointReadList.get(dim.width);
                    if (row.items != null) {
                        if (dim.height < row.items.length && row.items[dim.height] != null) {
                            // The fraction is downloaded over total bytes; 300 of 1200 gives 0.25.
                            row.items[dim.height].progress = (float) downloadedSize / fileSize;
                            view.updateItem(dim.width, dim.height, row.items[dim.height].progress);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(RequestError error) {
            // A failed download rebuilds the list so the cell shows the manager's state after the
            // error.
            WordBookView.ViewState state = view.getState().copy();
            state.pointReadList = buildItems(state);
            view.setState(state);

            error.printStackTrace();
        }

        /**
         * The toast and the extra stats event depend on whether the md5 of the book id appears in
         * the stored once-per-user string.
         */
        private void showDownloadHint() {
            if (PreferenceUtils2.getString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE).contains("" + StringUtils.md5("" + item.id))) {
                DialogUtils.showToast((Context) activity, "", false);
                StatsManager.logParamsEvent("",
                        new String[] {
                        "", "" + LoginManager.getInstance().getUid(),
                        "", "" + item.id,
                        "", "" + item.version
                });
            } else {
                DialogUtils.showToast((Context) activity, "", false);
            }
        }
    }
}
