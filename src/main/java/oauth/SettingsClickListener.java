/*
 * On click, opens the system Settings screen from the a_2 activity, setting a fixed numeric flag
 * mask on the intent before starting it.
 */
package oauth;

import android.content.Intent;
import android.view.View;

import com.baidu.oauth.sdkbqt.view.a_2;

public final class SettingsClickListener implements View.OnClickListener {
    public final a_2 activity;

    public SettingsClickListener(a_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.setFlags(270532608);
        this.activity.startActivity(intent);
    }
}
