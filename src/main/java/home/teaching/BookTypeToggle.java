/*
 * Callback for the book-list type switch on the teaching-book page. It receives a Boolean, picks
 * the first tab for true and the second tab for false, and stores that tab's id on the fragment.
 * It then updates the adapter's hotSelected flag and header item, reloads the books and logs the
 * choice. A patch registered on TeachingBookFragment can replace the whole action.
 */
package home.teaching;

import app.stat2.StatisticsLogger;

import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter;
import com.baidu.homework.feature.home.pages.books.TeachingBookFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BookTypeToggle implements Function1 {
    /**
     * Captured adapter whose hotSelected flag and first item are updated on each switch.
     */
    public final TeachingBookAdapter $adapter;
    public final TeachingBookFragment $receiver;

    public BookTypeToggle(TeachingBookFragment teachingBookFragment, TeachingBookAdapter teachingBookAdapter) {
        this.$receiver = teachingBookFragment;
        this.$adapter = teachingBookAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean firstType;
        // obj must be a non-null Boolean; a null would fail when unboxed.
        if (((Boolean) obj).booleanValue()) {
            firstType = true;
        } else {
            firstType = false;
        }
        // The boolean is passed to the patch as a Byte, 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this.$receiver, this.$adapter, new Byte((byte) (firstType ? 1 : 0))}, null, TeachingBookFragment.changeQuickRedirect, true, 22863, new Class[]{TeachingBookFragment.class, TeachingBookAdapter.class, boolean.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // the first type maps to the first tab, the other type to the second
        int index = firstType ? 0 : 1;
        // If the fragment has too few tabs, for example one tab with false chosen, nothing
        // changes, nothing reloads and nothing is logged.
        if (index >= 0 && index < this.$receiver.tabItems.size()) {
            this.$receiver.tabId = String.valueOf(this.$receiver.tabItems.get(index).id);
            this.$adapter.hotSelected = firstType;
            // Only position 0 is refreshed, so the rest of the list waits for loadBooks.
            this.$adapter.notifyItemChanged(0);
            this.$receiver.loadBooks();
            // Logs 1 for the first type and 2 for the other, the same coding OpenTeachingBookPage
            // uses.
            StatisticsLogger.logEvent("FA4_056_2", "book_list_type", firstType ? "1" : "2");
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
