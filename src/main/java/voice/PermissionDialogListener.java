package voice;

import android.Manifest;

import com.baidu.homework.activity.search.newsearchv3.whole.SearchListenerAdapter;
import com.baidu.homework.common.net.EventDispatcher;
import com.baidu.homework.common.voice.recog.VoiceController;
import com.dradenor.permission.PermissionCheck;
import com.yanzhenjie.permission.Action;

import ui.DialogUtil;

/**
 * Button handler for the microphone permission dialog: left reports denial, right requests
 * RECORD_AUDIO.
 */
public final class PermissionDialogListener implements DialogUtil.DialogButtonListener {
    public final VoiceController controller;

    public PermissionDialogListener(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void OnLeftButtonClick() {
        VoiceController.reportPermissionDenied(controller);
    }

    @Override
    public final void OnRightButtonClick() {
        VoiceController controller = this.controller;
        // The request runs against the controller's activity, and its outcome returns through the
        // listener and dispatcher passed here (raw casts: Kotlin declares them Action<List<? extends String>>).
        PermissionCheck.checkPermission(controller.activity, (Action) new SearchListenerAdapter(controller),
                (Action) new EventDispatcher(controller, 8), Manifest.permission.RECORD_AUDIO);
    }
}
