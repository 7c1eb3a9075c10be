/*
 * Serializable wrapper holding a list of WordReciteReviewInfoModel entries, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordReciteReviewModel implements Serializable {
    public List<WordReciteReviewInfoModel> mWordsBookModels = new ArrayList();
}
