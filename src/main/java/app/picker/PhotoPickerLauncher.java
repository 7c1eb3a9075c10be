/*
 * Opens the photo picker with a selection spec built on each call. The spec enables counting,
 * camera capture through the app's file-provider authority, a single media type, and the given
 * theme and color. The picker is started for the given request code. The five public fields hold
 * those same arguments for StoragePermissionListener, which replays them into openPicker;
 * openPicker itself neither reads nor writes them.
 */
package app.picker;

import android.app.Activity;

import com.baidu.homework.mall.util.MatisseFileProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.EnumSet;

import app.image3.ImageLoaderImpl;
import app.provider.AuthorityInfo;
import app.provider.SelectionSpec;
import picker.MatisseUtil;
import picker.MimeType;
import picker.SelectionCreator;

public final class PhotoPickerLauncher{
    public static ChangeQuickRedirect changeQuickRedirect;

    public Activity activity;
    public int theme;
    public int requestCode;
    public boolean countable;
    public int colorId;

    public final void openPicker(Activity activity, int theme, int requestCode, boolean countable, int colorId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(theme), new Integer(requestCode), new Byte((byte) 0), new Byte(countable ? (byte) 1 : (byte) 0), new Integer(colorId), new Byte((byte) 1)}, this, changeQuickRedirect, false, 24823, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderImpl imageEngine = new ImageLoaderImpl();
        MatisseUtil matisse = MatisseUtil.from(activity);
        EnumSet mimeTypes = MimeType.selectableTypes();
        SelectionCreator creator = new SelectionCreator(matisse, mimeTypes);
        SelectionSpec spec = creator.spec;
        spec.countable = countable;
        // Capture is always on and editing always off; only countable, colorId, theme and
        // requestCode vary between calls.
        spec.capture = true;
        spec.edit = false;
        spec.colorId = colorId;
        spec.showSingleMediaType = true;
        // Captured photos go through the authority MatisseFileProvider returns for this activity.
        spec.captureStrategy = new AuthorityInfo(true, MatisseFileProvider.getMatisseAuthority(activity));
        creator.theme(theme);
        // Grid cell size comes from a dimension resource converted to whole pixels for the current
        // screen density.
        spec.gridExpectedSize = activity.getResources().getDimensionPixelSize(2131165504);
        spec.orientation = 1;
        spec.imageEngine = imageEngine;
        creator.forResult(requestCode, false, false);
    }
}
