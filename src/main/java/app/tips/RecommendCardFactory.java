/*
 * Builds practice recommendation cards. addModuleTitle appends one module-title card, carrying the
 * given title and image, to the caller's list in place.
 */
package app.tips;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class RecommendCardFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void addModuleTitle(
            ArrayList<PracticeCardItem> items,
            String title, String img) {
        if (PatchProxy.proxy(new Object[]{items, title, img}, this, changeQuickRedirect, false, 1761,
                new Class[]{ArrayList.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Only the type, title and img vary. Every title card gets a new empty Object as payload,
        // false, null, "" and 0 for the other fields.
        PracticeCardItem card = new PracticeCardItem(
                CardType.CARD_TYPE_MODULE_TITLE,
                new Object(), false, title, img, null, "", 0);
        items.add(card);
    }
}
