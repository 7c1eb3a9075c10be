/*
 * Declares callbacks a practice page makes, each given the current Activity: moving on, reading
 * stored answer JSON by tid, saving an answer or collected state, jumping to a page position, and
 * showing a download button.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;

import com.baidu.homework.common.utils.INoProguard;

import org.json.JSONObject;

public interface OperateHandler extends INoProguard {
    int getWebSourceId();

    void nextPage(Activity act);

    JSONObject getAnswerJsonByTid(Activity act, String mTid);

    void saveUserAnswer(Activity act, String tid, String choice, String word, String isCorrect, long duration, boolean collected, int isLookup, String favId);

    void saveUserCollected(Activity act, String tid, int isLookup, String favId);

    void orientSubject(Activity act, int pagePos);

    void showDownloadBtn(Activity act, int tryId, String fileId, String hash);
}
