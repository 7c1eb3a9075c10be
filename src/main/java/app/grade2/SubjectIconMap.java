/*
 * Fills a static map from subject name to an integer at class load, passing the first ten names to
 * SearchParamUtils.putPair two at a time.
 */
package app.grade2;

import com.baidu.homework.activity.search.newsearchv3.model.SearchParamUtils;

import java.util.HashMap;

public final class SubjectIconMap {
    public static final HashMap<String, Integer> subjectIcons = new HashMap<>();

    static {
        SearchParamUtils.putPair(2131232245, subjectIcons, "语文", 2131232255, "数学");
        SearchParamUtils.putPair(2131232248, subjectIcons, "英语", 2131232257, "物理");
        SearchParamUtils.putPair(2131232244, subjectIcons, "化学", 2131232243, "生物");
        SearchParamUtils.putPair(2131232251, subjectIcons, "历史", 2131232250, "地理");
        SearchParamUtils.putPair(2131232258, subjectIcons, "政治", 2131232268, "科学");
        // The last subject has no partner, so it is put directly.
        subjectIcons.put("其他", Integer.valueOf(2131232256));
    }
}
