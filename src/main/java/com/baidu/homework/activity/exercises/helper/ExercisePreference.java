/*
 * Lists exercise-related preference keys, each with a typed default (boolean, int, long or
 * string), and routes reads and writes through PreferenceHelper with the enum constant as the key.
 * All constants share one namespace, which is computed lazily from the enum's simple name.
 */
package com.baidu.homework.activity.exercises.helper;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum ExercisePreference implements PreferenceUtils2.PreferenceItem {

    /**
     * 手势引导是否已经显示过
     */
    KEY_EXERCISE_GESTURE_SHOWED(false),
    LAST_IGNORE_DIAG_WEEK(-1),
    LAST_IGNORE_DIAG_BOOKID(""),
    KEY_EXERCISE_BANNER_TITLE(""),
    KEY_EXERCISE_BANNER_URL(""),
    KEY_EXERCISE_TODAY_NUM(0),
    KEY_EXERCISE_TODAY_EXPIRE(0L),
    KEY_EXERCISE_FINISH_FLAG(false); //同步练习是否完成

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the first getNameSpace call fills it for every constant and later calls reuse it.
     */
    static String namespace;
    private Object defaultValue;


    @Override
    public Object get(Class clazz) {
        return PreferenceHelper.getPreferenceValue(this, clazz);
    }


    ExercisePreference(Object value) {
        this.defaultValue = value;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2477, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getDeclaringClass returns the enum class itself, so the namespace is
        // "ExercisePreference" for every constant.
        return namespace != null ? namespace : (namespace = this.getDeclaringClass().getSimpleName());
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override
    public Object get() {
        // Passes a null class to get(Class).
        return get(null);
    }
}
