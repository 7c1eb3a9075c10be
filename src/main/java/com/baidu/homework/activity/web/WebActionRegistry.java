package com.baidu.homework.activity.web;

import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.dradenor.annotation.WebActionContainer;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Method;

/**
 * Builds the app's web actions by name: the class comes from ActionRegistry.actionMap, else from
 * the generated action finders. Each call gets a new instance; unknown names get a DefaultAction.
 */
public final class WebActionRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebActionRegistry() {
    }

    public static String findActionClass(String name) {
        String className = ActionRegistry.actionMap.get(name);
        if (TextUtils.isEmpty(className)) {
            className = WebActionContainer.getActionFinder(ActionRegistry.finderKey).findAction(name);
        }
        return className;
    }

    public static WebAction getAction(String name) {
        try {
            Class<?> clazz = Class.forName(findActionClass(name));
            WebAction webAction = (WebAction) clazz.newInstance();
            webAction.isNeedOnActiviyResult = declaresActivityResult(clazz);
            return webAction;
        } catch (Exception e) {
            return new DefaultAction();
        }
    }

    public static boolean hasAction(String name) {
        return !TextUtils.isEmpty(findActionClass(name));
    }

    /**
     * Whether the class itself overrides onActivityResult, so that its instances wait for the
     * results of the screens they start.
     */
    private static boolean declaresActivityResult(Class<?> clazz) {
        for (Method method : clazz.getDeclaredMethods()) {
            if ("onActivityResult".equals(method.getName()) && method.getParameterTypes().length == 5) {
                return true;
            }
        }
        return false;
    }
}
