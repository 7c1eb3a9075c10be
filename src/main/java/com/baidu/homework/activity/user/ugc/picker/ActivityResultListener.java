/*
 * Contract for receiving forwarded activity results, implemented by FilePickerHelper.
 */
package com.baidu.homework.activity.user.ugc.picker;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
