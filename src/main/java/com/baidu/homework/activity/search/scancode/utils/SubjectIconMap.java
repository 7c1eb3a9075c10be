/*
 * Maps a subject name to the drawable resource id of its book icon; the map is filled once in the
 * static block.
 */
package com.baidu.homework.activity.search.scancode.utils;

import com.syronix.knowledge.R;

import java.util.HashMap;

public class SubjectIconMap {
    /**
     * Keys must match subject titles exactly; get returns null for any other name, so callers
     * supply their own default.
     */
    public static HashMap<String, Integer> subjectIcons = new HashMap<>();

    static {
        subjectIcons.put("语文", Integer.valueOf((int) R.drawable.icon_book_chinese));
        subjectIcons.put("数学", Integer.valueOf((int) R.drawable.icon_book_math));
        subjectIcons.put("英语", Integer.valueOf((int) R.drawable.icon_book_english));
        subjectIcons.put("物理", Integer.valueOf((int) R.drawable.icon_book_physical));
        subjectIcons.put("化学", Integer.valueOf((int) R.drawable.icon_book_chemistry));
        subjectIcons.put("生物", Integer.valueOf((int) R.drawable.icon_book_biology));
        subjectIcons.put("历史", Integer.valueOf((int) R.drawable.icon_book_history));
        subjectIcons.put("地理", Integer.valueOf((int) R.drawable.icon_book_geography));
        subjectIcons.put("政治", Integer.valueOf((int) R.drawable.icon_book_political));
        subjectIcons.put("科学", Integer.valueOf((int) R.drawable.icon_book_science));
        subjectIcons.put("其他", Integer.valueOf((int) R.drawable.icon_book_other));
    }
}
