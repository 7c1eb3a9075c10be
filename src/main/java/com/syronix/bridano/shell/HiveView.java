package com.syronix.bridano.shell;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.BridaNoCore;
import com.syronix.bridano.core.base.HiveComponent;
import com.syronix.bridano.core.litho.HKTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

import app.bridano.message.ActionHandler;
import app.log.LogHub;
import hive.action.BridaNo;
import hive.action.TemplateAction;

/**
 * Host view of one hive template: loads the template text through the access key's
 * TemplateAction, parses and binds it with BridaNoCore, and shows the component's view.
 * Event receivers registered before or after a render are handed to the shown component.
 */
public class HiveView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String curAccessKey;
    private HiveComponent component;
    private final Map<String, ActionHandler> eventReceivers = new LinkedHashMap<>();

    public HiveView(Context context) {
        super(context);
    }

    public String getCurAccessKey() {
        return curAccessKey;
    }

    /**
     * Renders without outside data, tied to the lifecycle of the view's context.
     */
    public void render(String accessKey, String templateName, RenderStateListener listener) {
        if (PatchProxy.proxy(new Object[]{accessKey, templateName, listener}, this, changeQuickRedirect, false, 26741, new Class[]{String.class, String.class, RenderStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Lifecycle lifecycle = getContext() instanceof LifecycleOwner ? ((LifecycleOwner) getContext()).getLifecycle() : null;
        render(accessKey, templateName, null, listener, lifecycle);
    }

    /**
     * The template is fetched and parsed off the main thread; binding and showing run on it.
     * The listener hears false when no template, parse result or view comes back.
     */
    public void render(String accessKey, String templateName, String data, RenderStateListener listener, Lifecycle lifecycle) {
        if (PatchProxy.proxy(new Object[]{accessKey, templateName, data, listener, lifecycle}, this, changeQuickRedirect, false, 26742, new Class[]{String.class, String.class, String.class, RenderStateListener.class, Lifecycle.class}, Void.TYPE).isSupported) {
            return;
        }
        curAccessKey = accessKey;
        HiveManager.getInstance().trackView(this);
        final TemplateAction loader = templateLoader(accessKey);
        final Context context = getContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> loader.render(templateName, template -> {
            final HKTemplate parsed = template == null ? null
                    : BridaNoCore.getInstance().parseTemplate(context, accessKey, templateName, template);
            post(() -> {
                boolean rendered = parsed != null && lifecycle != null && show(parsed, data, lifecycle);
                if (listener != null) {
                    listener.onHiveRendered(rendered);
                }
            });
        }));
    }

    /**
     * Receivers are kept by event id; a later one for the same id replaces the earlier.
     */
    public void registerEventReceiver(String eventId, ActionHandler receiver) {
        if (PatchProxy.proxy(new Object[]{eventId, receiver}, this, changeQuickRedirect, false, 26743, new Class[]{String.class, ActionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        eventReceivers.put(eventId, receiver);
        if (component != null) {
            addReceiver(component, eventId, receiver);
        }
    }

    private boolean show(HKTemplate template, String data, Lifecycle lifecycle) {
        BridaNoCore core = BridaNoCore.getInstance();
        HiveComponent bound = core.bindTemplate(template, core.parseJson(data), getContext(), lifecycle);
        View view = bound == null ? null : bound.getView();
        if (view == null) {
            return false;
        }
        component = bound;
        removeAllViews();
        addView(view);
        for (Map.Entry<String, ActionHandler> entry : eventReceivers.entrySet()) {
            addReceiver(bound, entry.getKey(), entry.getValue());
        }
        return true;
    }

    private static void addReceiver(HiveComponent target, String eventId, ActionHandler receiver) {
        target.addEventListener(eventId, (body, resultCallback) -> receiver.handle(body, resultCallback == null ? null : resultCallback::onResult));
    }

    /**
     * Same order as the wrapper's other actions: primary source, fallback source, then the empty
     * loader; the one found is kept on the wrapper.
     */
    private static TemplateAction templateLoader(String accessKey) {
        LogHub wrapper = BridaNo.getWrapper(accessKey);
        if (wrapper.logSink == null && wrapper.primaryActions != null) {
            wrapper.logSink = wrapper.primaryActions.template();
        }
        if (wrapper.logSink == null && wrapper.fallbackLogger != null) {
            wrapper.logSink = wrapper.fallbackLogger.template();
        }
        if (wrapper.logSink == null) {
            wrapper.logSink = TemplateAction.empty;
        }
        return wrapper.logSink;
    }

    /**
     * Receives the template text, or null when there is none.
     */
    public interface TemplateCallback {
        void onResult(@Nullable String template);
    }

    /**
     * Told once per render whether the template was shown.
     */
    public interface RenderStateListener {
        void onHiveRendered(boolean rendered);
    }

    /**
     * The same report turned round: true means the render failed.
     */
    public interface RenderCallback extends RenderStateListener {
        void onRenderFinish(boolean isError);

        @Override
        default void onHiveRendered(boolean rendered) {
            onRenderFinish(!rendered);
        }
    }
}
