/*
 * Serializable wrapper holding a list of WordReciteAccountModel entries, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WordReciteExerciseModel implements Serializable {
    public ArrayList<WordReciteAccountModel> mStatusModels = new ArrayList<>();
}
