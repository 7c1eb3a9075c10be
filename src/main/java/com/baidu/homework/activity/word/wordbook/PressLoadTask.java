/*
 * Runs the lookup and the popup for one pressed word row. work() opens the dictionary database
 * chosen by the controller's book key and type, takes the first entry whose spell matches the
 * pressed word, and returns it or null. post() takes that entry and, if the controller is not
 * released and still has a pending press, inflates a popup anchored to the row, stores it on the
 * controller and starts a ProgressRunnable whose finish action opens the word search screen. The
 * task, its PopupDismissListener and its HotWordSearchRunnable all reach the controller through
 * this object.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.baidu.android.db.table.WordsBookTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.widget.LinearGradientProgressView;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import app.display2.DisplayUtils;
import com.baidu.homework.common.task.TaskExecutor;

/**
 * Loads the pressed word from the book database and shows it in a popup.
 */
public final class PressLoadTask extends TaskExecutor.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row view the popup is anchored to and positioned against.
     */
    public final PressListenerRelativeLayout anchor;
    public final PressDelayController controller;
    /**
     * Only its spell is used, as the lookup key.
     */
    public final UserReciteWordsModel wordModel;

    public PressLoadTask(PressDelayController controller, UserReciteWordsModel wordModel, PressListenerRelativeLayout anchor) {
        this.controller = controller;
        this.wordModel = wordModel;
        this.anchor = anchor;
    }

    @Override
    public final void post(Object result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15256, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Expects the WordsBookModel that work() returns; null, from a failed open or no
            // match, shows nothing.
            WordsBookModel wordToSearch = (WordsBookModel) result;
            if (!PatchProxy.proxy(new Object[]{wordToSearch}, this, changeQuickRedirect, false, 15255, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
                if (wordToSearch != null) {
                    PressDelayController controller = this.controller;
                    // No popup is built once the controller is released or the press has ended.
                    if (!controller.dismissed && controller.delayedPress != null) {
                        Context ctx = PressDelayController.inflateContext(controller);
                        View contentView = View.inflate(ctx, R.layout.word_book_words_list_popup, null);
                        TextView wordView = contentView.findViewById(R.id.tv_word);
                        TextView explainView = contentView.findViewById(R.id.tv_explain);
                        LinearLayout topLayout = contentView.findViewById(R.id.layout_top);
                        LinearGradientProgressView progressView = contentView.findViewById(R.id.light_view);
                        // The bar starts full at 100, the value ProgressRunnable counts down from.
                        progressView.setGradientColor(-12400642, -14948353);
                        progressView.setBackgroundColor(0);
                        progressView.setGradientEnd(true);
                        progressView.setRevertProgress(true);
                        progressView.setProgress(100.0f);
                        wordView.setText(wordToSearch.spell);
                        // Each '|' becomes a line break (escaped because '|' is a regex operator),
                        // so "a|b" shows on two lines; an empty or null meaning leaves the
                        // layout's default text.
                        if (!TextUtils.isEmpty(wordToSearch.means)) {
                            String means = wordToSearch.means;
                            explainView.setText(means.replaceAll("\\|", "\n"));
                        }
                        PressListenerRelativeLayout anchorView = this.anchor;
                        int offsetY = 0;
                        // Show the popup below the item near the top of the list, above it otherwise
                        if (anchorView.getTop() <= DisplayUtils.dpToPx(120.0f)) {
                            offsetY = 0 - DisplayUtils.dpToPx(3.0f);
                            topLayout.setBackgroundResource(R.drawable.bg_word_book_popup_top);
                        } else {
                            offsetY = 0 - (DisplayUtils.dpToPx(117.0f) + DisplayUtils.dpToPx(50.0f));
                            topLayout.setBackgroundResource(R.drawable.bg_word_book_popup_bottom);
                        }
                        // Width is the screen width minus 30dp; with the 15dp x offset below, the
                        // popup starts 15dp right of the row's left edge.
                        PopupWindow popupWindow = new PopupWindow(contentView, DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(30.0f), DisplayUtils.dpToPx(120.0f), false);
                        popupWindow.setOutsideTouchable(true);
                        // A background drawable goes with setOutsideTouchable, since older
                        // platform versions only dismiss on outside touch when the popup has a
                        // background.
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.showAsDropDown(anchorView, DisplayUtils.dpToPx(15.0f), offsetY);
                        // Stored so release() and PressPostRunnable can dismiss this popup, whose
                        // listener then stops the countdown.
                        this.controller.popupWindow = popupWindow;
                        popupWindow.setOnDismissListener(new PopupDismissListener(this));
                        PressDelayController controller2 = this.controller;
                        Runnable progressRunnable = controller2.progressRunnable;
                        // The previous countdown is removed before the new one is stored, so only
                        // one ticks at a time and an old countdown cannot open search for another
                        // word.
                        if (progressRunnable != null) {
                            controller2.handler.removeCallbacks(progressRunnable);
                        }
                        Handler handler = this.controller.handler;
                        PressDelayController.ProgressRunnable progressRunnable2 = this.controller.new ProgressRunnable(progressView, new HotWordSearchRunnable(this, wordToSearch));
                        this.controller.progressRunnable = progressRunnable2;
                        // The first tick runs on the handler's looper; later ticks repost
                        // themselves every 10 ms.
                        handler.post(progressRunnable2);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final Object work() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15257, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Two hooks, for this method and for its typed lookup, may each supply the result instead.
        PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15254, new Class[0], WordsBookModel.class);
        if (result1.isSupported) {
            return (WordsBookModel) result1.result;
        }
        ReciteDatabaseManager manager = ReciteDatabaseManager.getInstance();
        PressDelayController controller = this.controller;
        String bookKey = controller.bookKey;
        int bookType = controller.bookType;
        String spell = wordModel.spell;
        // The open, setDataBase, query and close steps run under the manager's lock, so lookups
        // that also lock it cannot swap WordsBookTable's database in between.
        synchronized (manager) {
            PatchProxyResult dbResult = PatchProxy.proxy(new Object[]{bookKey, new Integer(bookType), spell}, manager,
                    ReciteDatabaseManager.changeQuickRedirect, false, 15100, new Class[]{String.class, Integer.TYPE, String.class},
                    WordsBookModel.class);
            if (dbResult.isSupported) {
                return (WordsBookModel) dbResult.result;
            }
            // Look the word up in the book's own database
            WordsBookModel word = null;
            SQLiteDatabase database;
            try {
                // Flag 0 opens the file read-write; on failure the exception is printed,
                // closeDatabase(null) is called and the lookup returns null.
                database = SQLiteDatabase.openDatabase(manager.getDictionaryFile(bookType, bookKey).getAbsolutePath(), null, 0);
            } catch (SQLiteException e) {
                e.printStackTrace();
                manager.closeDatabase(null);
                database = null;
            }
            if (database != null && database.isOpen()) {
                WordsBookTable.setDataBase(database);
                // The database is closed before the list is read, and only the first matching row
                // is used.
                List<WordsBookModel> list = WordsBookTable.query("spell = ?", spell);
                manager.closeDatabase(database);
                if (list != null && !list.isEmpty()) {
                    word = list.get(0);
                }
            }
            // null when the database was unusable or no row matched.
            return word;
        }
    }
}
