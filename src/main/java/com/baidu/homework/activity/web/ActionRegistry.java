package com.baidu.homework.activity.web;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app looks up the class of a web action: first actionMap (name to class name), then
 * the generated action finders that finderKey names (see WebActionContainer).
 */
public final class ActionRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Actions registered by name at run time, ahead of the annotated ones.
     */
    public static final Map<String, String> actionMap = new HashMap<>();

    /**
     * The finders of the app and of each of its modules.
     */
    public static String finderKey = ",AiDialog,AiTab,Composition,Jump,LibCorrect,LibQiYu,Practice,ShortVideoLib,_PLAYER_UI,_PelriRia";

    private ActionRegistry() {
    }
}
