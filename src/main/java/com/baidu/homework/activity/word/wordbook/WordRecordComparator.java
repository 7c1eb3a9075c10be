/*
 * Orders UserReciteWordsModel objects by spell, ignoring case. WordRecordFragment uses it to sort
 * so words sharing an initial are adjacent before letter headers are inserted.
 */
package com.baidu.homework.activity.word.wordbook;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class WordRecordComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object obj, Object obj2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 15284, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This is a raw Comparator, so any element that is not a UserReciteWordsModel throws
        // ClassCastException here.
        UserReciteWordsModel userReciteWordsModel = (UserReciteWordsModel) obj;
        UserReciteWordsModel userReciteWordsModel2 = (UserReciteWordsModel) obj2;
        PatchProxyResult modelResult = PatchProxy.proxy(new Object[]{userReciteWordsModel, userReciteWordsModel2}, this, changeQuickRedirect, false, 15283, new Class[]{UserReciteWordsModel.class, UserReciteWordsModel.class}, Integer.TYPE);
        if (modelResult.isSupported) {
            return (Integer) modelResult.result;
        }
        // Example: "apple" vs "Banana" is negative, so apple comes first. "Ant" vs "ant" is 0, and
        // Collections.sort is stable, so their input order is kept. A null spell on the left side
        // throws NullPointerException.
        return userReciteWordsModel.spell.compareToIgnoreCase(userReciteWordsModel2.spell);
    }
}
