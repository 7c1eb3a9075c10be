/*
 * Derives the keyboard height on each global layout pass by comparing the window's current visible
 * bottom with a baseline kept per orientation in the provider's heightMap. The provider is
 * notified only when the height or the orientation differs from the last report.
 */
package keyboard;

import android.view.ViewTreeObserver;

import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightProvider provider;

    public KeyboardLayoutWatcher(KeyboardHeightProvider keyboardHeightProvider) {
        this.provider = keyboardHeightProvider;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardHeightProvider keyboardHeightProvider = this.provider;
        ChangeQuickRedirect changeQuickRedirect = KeyboardHeightProvider.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = KeyboardHeightProvider.class;
        if (PatchProxy.proxy(new Object[]{keyboardHeightProvider}, null, changeQuickRedirect, true, 14592, clsArr, Void.TYPE).isSupported || keyboardHeightProvider.getContentView() == null) {
            return;
        }
        HashMap<Integer, Integer> sizeMap = keyboardHeightProvider.heightMap;
        if (PatchProxy.proxy(new Object[0], keyboardHeightProvider, KeyboardHeightProvider.changeQuickRedirect, false, 14588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int mode = keyboardHeightProvider.getOrientation();
        Integer num = sizeMap.get(mode);
        // A missing or non-positive entry means there is no baseline for this orientation yet, so
        // the current visible bottom becomes both the baseline and fullHeight.
        if ((num != null ? num : 0) <= 0) {
            sizeMap.put(mode, keyboardHeightProvider.getVisibleBottom());
            Integer num2 = sizeMap.get(mode);
            keyboardHeightProvider.fullHeight = num2 != null ? num2 : 0;
        }
        Integer num3 = sizeMap.get(mode);
        // Example: a baseline of 2000 and a visible bottom of 1200 give 800; once the bottom is
        // back at 2000 the result is 0.
        int visibleHeight = (num3 != null ? num3 : 0) - keyboardHeightProvider.getVisibleBottom();
        // cachedOrientation holds the last reported height and savedBottom the last orientation,
        // so a rotation alone also triggers a report.
        if (visibleHeight != keyboardHeightProvider.cachedOrientation || keyboardHeightProvider.savedBottom != mode) {
            keyboardHeightProvider.notifyHeightChanged(visibleHeight, mode);
            keyboardHeightProvider.cachedOrientation = visibleHeight;
            keyboardHeightProvider.savedBottom = mode;
            // keyboardHeight is updated here only for zero or negative results.
            if (visibleHeight <= 0) {
                keyboardHeightProvider.keyboardHeight = visibleHeight;
            }
        }
    }
}
