/*
 * Orders recited words alphabetically by spelling, ignoring case, so "apple" sorts before "Banana"
 * and "APPLE" ties with "apple".
 */
package com.baidu.homework.activity.word.wordbook;

import com.baidu.android.db.model.UserReciteWordsModel;

import java.util.Comparator;

public final class SpellComparator implements Comparator<UserReciteWordsModel> {
    @Override
    public int compare(final UserReciteWordsModel m1, final UserReciteWordsModel m2) {
        return m1.spell.compareToIgnoreCase(m2.spell);
    }
}
