package app.camera.input;

import com.baidu.homework.activity.web.actions.CameraExaminationCallback;
import com.homework.handwriting.helper.HandwritingHelper;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * One holder for several callers, picked by kind: 2 and 3 are the granted action of a permission
 * check (target a HandwritingHelper or a CameraExaminationCallback), 4 is the callback that
 * DnsResolveTask hands to Cronet's DNS resolver (target a DnsResolverService.Callback, which the
 * resolver only carries).
 */
public final class PermissionGrantAction implements Action<List<String>> {
    public final Object target;
    public final int kind;

    public PermissionGrantAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction(List<String> granted) {
        switch (kind) {
            case 2:
                ((HandwritingHelper) target).onPermissionsGranted();
                break;
            case 3:
                // The camera permission was granted: the examination camera opens.
                ((CameraExaminationCallback) target).callback(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
