/*
 * Groups the activity, the shared ChapterListBuilder and the PatchHolder that the response
 * listeners read, plus the Marker interface through which they report results.
 */
package app.practice;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;

import app.course.BookItem;
import app.course.ChapterItem;

import java.util.List;

public final class PracticeFragmentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public ChapterListBuilder listBuilder;
    public PatchHolder arithmeticBuilder;

    /** Receives the loaded book with its chapters, or the load's error. */
    public interface Marker {
        /**
         * Listeners pass needMissNotify, or false, as isChanged, and a showType, or 0, as
         * selectedIndex.
         */
        void onSuccess(BookItem book, List<ChapterItem> data, boolean isChanged, int selectedIndex);

        void onError(NetException error);
    }
}
