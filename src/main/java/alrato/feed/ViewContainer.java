/*
 * Container that adds a current FlowAdController, a list of child controllers, an AdFreeAction
 * config and an enabled flag to the base state. destroy tears it down in order: it leaves the
 * loader's active request list, empties the frame, destroys the current controller and then each
 * child, and finally clears the list. Each method first asks Robust's PatchProxy whether a hot
 * patch handles the call, and runs its own body only when it does not.
 */
package alrato.feed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import ad.flow2.FlowAdController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewContainer extends BaseContainer {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public FlowAdController current;

    @NotNull
    public final ArrayList<FlowAdController> children;

    @NotNull
    public final AdFreeAction config;

    public boolean enabled;

    public final void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15442, new Class[0], Void.TYPE).isSupported) {
            try {
                // Unregister this container from the loader's active list
                ExpressAdLoader.Holder holder = ExpressAdLoader.Holder;
                if (!PatchProxy.proxy(new Object[]{this}, holder, ExpressAdLoader.changeQuickRedirect, false, 15464, new Class[]{ViewContainer.class}, Void.TYPE).isSupported) {
                    ExpressAdLoader.activeRequests.remove(this);
                }
                FrameLayout frame = this.frameLayout;
                if (frame != null) {
                    frame.removeAllViews();
                }

                FlowAdController controller = this.current;
                if (controller != null) {
                    controller.destroy();
                }

                // The size is read once before the loop, null entries are skipped, and the clear
                // afterwards leaves the list empty.
                int size = this.children.size();
                for (int index = 0; index < size; index++) {
                    FlowAdController child = this.children.get(index);
                    if (child != null) {
                        child.destroy();
                    }
                }

                this.children.clear();
            } catch (Exception exception) {
                // The exception is printed and swallowed, so a throwing controller stops the
                // remaining teardown steps but never reaches the caller.
                exception.printStackTrace();
            }

        }
    }

    public ViewContainer(@Nullable Activity activity, @Nullable FrameLayout frameLayout, @NotNull String tag, @NotNull AdFreeAction config) {
        this.activity = activity;
        this.frameLayout = frameLayout;
        this.tag = tag;
        this.config = config;
        // children always starts empty, and current stays null until something assigns it.
        this.children = new ArrayList<>();
    }

    /**
     * Static entry that first offers the call to a static patch redirect and then to an instance
     * redirect on the container. Only when neither handles it does it set the frame's visibility,
     * and it does nothing when the frame is null.
     */
    public static final void setFrameVisibility(ViewContainer container, int visibility) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(visibility)}, (Object) null, changeQuickRedirect, true, 15443, new Class[]{ViewContainer.class, Integer.TYPE}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{new Integer(visibility)}, container, changeQuickRedirect, false, 15438, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            FrameLayout frame = container.frameLayout;
            if (frame != null) {
                frame.setVisibility(visibility);
            }
        }
    }
}
