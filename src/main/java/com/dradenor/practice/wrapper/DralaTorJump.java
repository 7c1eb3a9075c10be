/*
 * Declares how callers open a result screen from a result string and an int flag: started
 * directly, built as an Intent, or started with a request code; plus a jump to a page index.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.INoProguard;

public interface DralaTorJump extends INoProguard{
    void startNoramlResult(Activity act, String resultStr, int isWebview);

    Intent createIntent(Context context, String resultStr, int isWebview);

    void startNormalResultForResult(Activity act, String resultStr, int isWebview, int requestCodeCorrect);

    void gotoPage(Activity act, int pos);
}
