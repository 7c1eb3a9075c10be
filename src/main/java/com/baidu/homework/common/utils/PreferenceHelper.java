/*
 * Keeps app settings in Android SharedPreferences, one file per namespace, with enum constants as
 * keys. A key enum must implement PreferenceScope to name its file and PreferenceKey to supply a
 * default. getKey turns the constant into its stored name, and getPreferences turns the namespace
 * into a cached SharedPreferences; the typed getters and setters then read or apply single
 * entries. Getters return the stored value when one exists, otherwise the key's default, otherwise
 * a zero-like value. set and getValue choose the typed method from the default's runtime class,
 * and classes they do not list go through JSON. Each method from getPreferences through
 * saveStringSet first passes its arguments to PatchProxy and returns the proxy result instead of
 * running its own body when that result reports isSupported.
 */
package com.baidu.homework.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashSet;
import java.util.Set;

import jsonadapter.JsonHelper;

/**
 * All members are static and the class keeps no per-instance state; the only shared data is the
 * namespace cache and the patch redirect field.
 */
public class PreferenceHelper {
    /**
     * Passed to every PatchProxy.proxy call below, together with a per-method numeric id and the
     * parameter types that identify the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the namespace string, not by the scope object, so different scope objects that
     * return equal namespaces share one SharedPreferences instance. Only getPreferences reads or
     * writes this map, and always while holding the PreferenceHelper class monitor.
     */
    public static final ArrayMap<String, SharedPreferences> preferencesCache = new ArrayMap<>();

    /**
     * A key that reads and writes its own value; the get overload with a Class argument takes the
     * target class used when decoding.
     */
    public interface PreferenceItem extends PreferenceKey {
        <T> T get();

        <T> T get(Class<?> cls);

        <T> void set(T t);
    }

    /**
     * A key with its namespace and default value only; the helpers read the default through it.
     */
    public interface PreferenceKey extends PreferenceScope {
        Object getDefaultValue();
    }

    public interface PreferenceScope {
        /**
         * The namespace is both the preferencesCache key and the suffix of the file name, so two
         * scopes that return the same namespace read and write the same file.
         */
        @NonNull
        String getNameSpace();
    }

    /**
     * Opens the namespace's file from AppContext.context in private mode on first use and returns
     * the cached instance on every later call.
     */
    public static <T extends PreferenceScope> SharedPreferences getPreferences(T preferenceScope) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{preferenceScope}, null, changeQuickRedirect, true, 21137, new Class[]{PreferenceScope.class}, SharedPreferences.class);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        // The namespace is read before the lock is taken, so getNameSpace runs once per call and
        // outside the monitor.
        String nameSpace = preferenceScope.getNameSpace();
        // Lookup and insert both happen while holding the class monitor, so two threads asking for
        // a new namespace end up with one cached instance. The inner block takes the same monitor
        // again, which Java allows because monitors are reentrant.
        synchronized (PreferenceHelper.class) {
            SharedPreferences sharedPreferences = preferencesCache.get(nameSpace);
            if (sharedPreferences != null) {
                return sharedPreferences;
            }
            synchronized (PreferenceHelper.class) {
                if (preferencesCache.get(nameSpace) == null) {
                    // The file name is the fixed prefix followed by the namespace. The prefix must
                    // stay identical to the one in preload, or preload warms a different file.
                    sharedPreferences = AppContext.context.getSharedPreferences("com.baidu.homework.Preference." + nameSpace, Context.MODE_PRIVATE);
                    preferencesCache.put(nameSpace, sharedPreferences);
                } else {
                    sharedPreferences = preferencesCache.get(nameSpace);
                }
            }
            return sharedPreferences;
        }
    }

    /**
     * Opens the namespace's file early through the given application and swallows any Throwable.
     * It does not fill preferencesCache, so the first getPreferences call for that namespace still
     * calls getSharedPreferences.
     */
    public static void preload(@NonNull Application application, @NonNull PreferenceScope preferenceScope) {
        Class[] clsArr = {Context.class, PreferenceScope.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{application, preferenceScope}, null, changeQuickRedirect, true, 21139, clsArr, cls).isSupported) {
            return;
        }
        String nameSpace = preferenceScope.getNameSpace();
        // A second patch point, keyed on the context and the namespace string, can replace just
        // the file opening while the namespace is still taken from the scope.
        if (!PatchProxy.proxy(new Object[]{application, nameSpace}, null, changeQuickRedirect, true, 21140, new Class[]{Context.class, String.class}, cls).isSupported) {
            // Opening the preferences file loads it ahead of first use
            try {
                application.getSharedPreferences("com.baidu.homework.Preference." + nameSpace, Context.MODE_PRIVATE);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Prefixes the name with out., so getOutPreferences("ad") uses namespace out.ad and does not
     * share a file with a scope whose namespace is plain ad.
     */
    public static SharedPreferences getOutPreferences(final String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21138, new Class[]{String.class}, SharedPreferences.class);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        // A new anonymous scope is built on every call, but the cache is keyed by the namespace
        // string, so repeated calls with the same str return the same cached instance.
        return getPreferences(new PreferenceScope() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @NonNull
            public final String getNameSpace() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21174, new Class[0], String.class);
                if (proxy2.isSupported) {
                    return (String) proxy2.result;
                }
                return "out." + str;
            }
        });
    }

    /**
     * The stored key is the enum constant's name, so constant SHOW_TIP is saved under SHOW_TIP.
     * Renaming a constant leaves earlier values under the old name, and two enums with the same
     * namespace and constant name write the same entry.
     */
    public static <T extends Enum<T>> String getKey(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21136, new Class[]{Enum.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : t.name();
    }

    /**
     * Writes the key's default through the setter matching its runtime class. A default of 5 is
     * stored with setInt and a default of 5L with setLong. Any unlisted class, and a null default,
     * go to setObject, where null removes the key.
     */
    public static <T extends Enum<T>> void setDefault(T t) {
        if (PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21173, new Class[]{Enum.class}, Void.TYPE).isSupported) {
            return;
        }
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        if (defaultValue instanceof Boolean) {
            setBoolean(t, ((Boolean) defaultValue).booleanValue());
        } else if (defaultValue instanceof Integer) {
            setInt(t, ((Integer) defaultValue).intValue());
        } else if (defaultValue instanceof Long) {
            setLong(t, ((Long) defaultValue).longValue());
        } else if (defaultValue instanceof String) {
            setString(t, (String) defaultValue);
        } else if (defaultValue instanceof Float) {
            setFloat(t, ((Float) defaultValue).floatValue());
        } else if (defaultValue instanceof Set) {
            saveStringSet(t, (Set) defaultValue);
        } else {
            setObject(t, defaultValue);
        }
    }

    /**
     * Stores a non-null value as the JSON string produced by JsonHelper; null deletes the key
     * instead, so hasKey is false afterwards.
     */
    public static <T extends Enum<T>> void setObject(T t, Object obj) {
        if (PatchProxy.proxy(new Object[]{t, obj}, null, changeQuickRedirect, true, 21166, new Class[]{Enum.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The scope cast runs before the null check, so a key enum that does not implement
        // PreferenceScope throws ClassCastException even when obj is null.
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        if (obj == null) {
            remove(t);
            return;
        }
        String json = JsonHelper.toJson(obj);
        String key = getKey(t);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, json);
        edit.apply();
    }

    /**
     * Decodes the stored JSON into cls when the key exists. Otherwise the default is returned as
     * it is, with an unchecked cast to E and no JSON round trip.
     */
    public static <E, T extends Enum<T>> E getObject(T t, Class<E> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, cls}, null, changeQuickRedirect, true, 21168, new Class[]{Enum.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (E) proxy.result;
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (preferences.contains(key)) {
            return (E) JsonHelper.fromJson(preferences.getString(key, null), cls);
        }
        return (E) ((PreferenceKey) t).getDefaultValue();
    }

    /**
     * Removes the entry from its namespace file; apply changes the in-memory map immediately and
     * writes to disk in the background.
     */
    public static <T extends Enum<T>> void remove(T t) {
        if (PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21170, new Class[]{Enum.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * True only when an entry is actually stored; a key that merely has a default reports false.
     */
    public static <T extends Enum<T>> boolean hasKey(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21172, new Class[]{Enum.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getPreferences((PreferenceScope) t).contains(getKey(t));
    }

    /**
     * A stored value wins over the default. With nothing stored and a default of 7L the result is
     * 7, and with a null default it is 0. The default must be a Long, because an Integer default
     * fails the cast.
     */
    public static <T extends Enum<T>> Long getLong(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21141, new Class[]{Enum.class}, Long.class);
        Long l = null;
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (preferences.contains(key)) {
            // The 0L fallback is never reached because contains was checked first. A value stored
            // under this key as another type makes SharedPreferences.getLong throw
            // ClassCastException.
            return Long.valueOf(preferences.getLong(key, 0L));
        }
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        if (defaultValue != null) {
            l = (Long) defaultValue;
        }
        return Long.valueOf(l != null ? l.longValue() : 0L);
    }

    /**
     * Wraps getLong so that any Throwable, such as the ClassCastException from an entry written as
     * int, yields the key's default or 0 instead of propagating.
     */
    public static <T extends Enum<T>> Long getLongSafe(T searchPreference) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPreference}, null, changeQuickRedirect, true, 21142, new Class[]{Enum.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        try {
            return getLong(searchPreference);
        } catch (Throwable unused) {
            return (Long) getDefaultValueOr(searchPreference, 0L);
        }
    }

    /**
     * Returns the key's default when it is non-null, and obj otherwise. The parameter is a raw
     * Enum so the safe getters can pass their boxed fallbacks; the key must still implement
     * PreferenceKey.
     */
    public static Object getDefaultValueOr(Enum preference, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{preference, obj}, null, changeQuickRedirect, true, 21143, new Class[]{Object.class, Object.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object defaultValue = ((PreferenceKey) preference).getDefaultValue();
        return defaultValue != null ? defaultValue : obj;
    }

    /**
     * Same order as getLong: the stored int, else the default unboxed as an Integer, else 0.
     */
    public static <T extends Enum<T>> int getInt(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21146, new Class[]{Enum.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (preferences.contains(key)) {
            return Integer.valueOf(preferences.getInt(key, 0)).intValue();
        }
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        return defaultValue != null ? ((Integer) defaultValue).intValue() : 0;
    }

    /**
     * If getInt throws, for example because the entry was written with setString, this falls back
     * to the default or 0.
     */
    public static <T extends Enum<T>> int getIntSafe(T searchPreference) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPreference}, null, changeQuickRedirect, true, 21147, new Class[]{Enum.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return getInt(searchPreference);
        } catch (Throwable unused) {
            return ((Integer) getDefaultValueOr(searchPreference, 0)).intValue();
        }
    }

    /**
     * Reads the stored boolean, else the Boolean default, else false.
     */
    public static <T extends Enum<T>> boolean getBoolean(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21154, new Class[]{Enum.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (preferences.contains(key)) {
            return Boolean.valueOf(preferences.getBoolean(key, false)).booleanValue();
        }
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        return defaultValue != null ? ((Boolean) defaultValue).booleanValue() : Boolean.FALSE.booleanValue();
    }

    /**
     * Any failure in getBoolean, such as a non-boolean value stored under the key, returns the
     * default or false.
     */
    public static <T extends Enum<T>> boolean getBooleanSafe(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21155, new Class[]{Enum.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            return getBoolean(t);
        } catch (Throwable unused) {
            return ((Boolean) getDefaultValueOr(t, Boolean.FALSE)).booleanValue();
        }
    }

    /**
     * Returns null when nothing is stored and the default is null. Callers must handle that case,
     * unlike the numeric getters, which fall back to zero.
     */
    public static <T extends Enum<T>> String getString(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21150, new Class[]{Enum.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (preferences.contains(key)) {
            return preferences.getString(key, null);
        }
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        return defaultValue != null ? (String) defaultValue : null;
    }

    /**
     * With no stored entry this returns the default set object itself, or a new empty
     * LinkedHashSet when the default is null. Changes a caller makes to the returned default
     * therefore change the key's default object.
     */
    public static <T extends Enum<T>> Set<String> getStringSet(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 21162, new Class[]{Enum.class}, Set.class);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        SharedPreferences preferences = getPreferences((PreferenceScope) t);
        String key = getKey(t);
        if (!preferences.contains(key)) {
            Object defaultValue = ((PreferenceKey) t).getDefaultValue();
            return defaultValue != null ? (Set) defaultValue : new LinkedHashSet();
        }
        return preferences.getStringSet(key, null);
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array; the value
     * stored is the plain boolean.
     */
    public static <T extends Enum<T>> void setBoolean(T t, boolean z) {
        if (PatchProxy.proxy(new Object[]{t, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21156, new Class[]{Enum.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
        edit.putBoolean(getKey(t), z);
        edit.apply();
    }

    /**
     * Swallows every Throwable from setBoolean, so a failed write leaves the old value in place
     * and gives the caller no signal.
     */
    public static <T extends Enum<T>> void setBooleanSafe(T t, boolean z) {
        if (PatchProxy.proxy(new Object[]{t, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21157, new Class[]{Enum.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            setBoolean(t, z);
        } catch (Throwable unused) {
        }
    }

    /**
     * Stores a float. getValue reads it back for keys with a Float default; no typed float getter
     * exists here.
     */
    public static <T extends Enum<T>> void setFloat(T t, float f) {
        if (PatchProxy.proxy(new Object[]{t, new Float(f)}, null, changeQuickRedirect, true, 21160, new Class[]{Enum.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
        edit.putFloat(getKey(t), f);
        edit.apply();
    }

    /**
     * Runs under the class monitor, the same one getPreferences takes. Int writes are therefore
     * serialized with the other synchronized setters and with first opens of a namespace.
     */
    public static synchronized <T extends Enum<T>> void setInt(T t, int i) {
        synchronized (PreferenceHelper.class) {
            if (PatchProxy.proxy(new Object[]{t, new Integer(i)}, null, changeQuickRedirect, true, 21148, new Class[]{Enum.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
            edit.putInt(getKey(t), i);
            edit.apply();
        }
    }

    /**
     * The key is passed to the Enum-bound setters, so it must be an enum that implements
     * PreferenceScope.
     */
    public static synchronized <T extends Enum<T>> void setIntSafe(T searchPreference, int i) {
        // Holds the class monitor while setInt takes it again; any Throwable from the write is
        // dropped.
        synchronized (PreferenceHelper.class) {
            if (PatchProxy.proxy(new Object[]{searchPreference, new Integer(i)}, null, changeQuickRedirect, true, 21149, new Class[]{Enum.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                setInt(searchPreference, i);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Stores a long under the class monitor. getLong reads it back, while getInt on the same key
     * throws ClassCastException.
     */
    public static synchronized <T extends Enum<T>> void setLong(T t, long j) {
        synchronized (PreferenceHelper.class) {
            if (PatchProxy.proxy(new Object[]{t, new Long(j)}, null, changeQuickRedirect, true, 21144, new Class[]{Enum.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
            edit.putLong(getKey(t), j);
            edit.apply();
        }
    }

    public static synchronized <T extends Enum<T>> void setLongSafe(T searchPreference, long j) {
        synchronized (PreferenceHelper.class) {
            if (PatchProxy.proxy(new Object[]{searchPreference, new Long(j)}, null, changeQuickRedirect, true, 21145, new Class[]{Enum.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Write failures are dropped silently, as in setIntSafe.
            try {
                setLong(searchPreference, j);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * SharedPreferences treats putString with a null value like remove, so setString(key, null)
     * deletes the entry and getString then returns the default.
     */
    public static synchronized <T extends Enum<T>> void setString(T t, String str) {
        synchronized (PreferenceHelper.class) {
            if (PatchProxy.proxy(new Object[]{t, str}, null, changeQuickRedirect, true, 21152, new Class[]{Enum.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
            edit.putString(getKey(t), str);
            edit.apply();
        }
    }

    /**
     * No null check is made here; a null set goes straight to putStringSet, which treats it like
     * remove.
     */
    public static <T extends Enum<T>> void saveStringSet(T t, Set<String> set) {
        if (PatchProxy.proxy(new Object[]{t, set}, null, changeQuickRedirect, true, 21164, new Class[]{Enum.class, Set.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = getPreferences((PreferenceScope) t).edit();
        edit.putStringSet(getKey(t), set);
        edit.apply();
    }

    /**
     * Stores a value of any of the supported kinds. The kind is taken from the key's default
     * value, or from the value itself when the default is null; a null value removes the key.
     */
    public static <T extends Enum<T>> void set(T t, Object value) {
        // Example: a key with default 0 (Integer) and value 5L goes to setInt and stores 5. A key
        // with default "" and value 42 stores the string "42".
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        Object kind = defaultValue != null ? defaultValue : value;
        // Null is checked before the kind, so a null value removes the key even when the default
        // is non-null.
        if (value == null) {
            remove(t);
        } else if (kind instanceof Boolean) {
            // A Boolean kind casts the value directly, so a non-Boolean value throws
            // ClassCastException. Numeric kinds accept any Number and convert it, turning 3.9 into
            // 3 for an Integer key.
            setBoolean(t, (Boolean) value);
        } else if (kind instanceof Integer) {
            setInt(t, ((Number) value).intValue());
        } else if (kind instanceof Long) {
            setLong(t, ((Number) value).longValue());
        } else if (kind instanceof Float) {
            setFloat(t, ((Number) value).floatValue());
        } else if (kind instanceof String) {
            setString(t, String.valueOf(value));
        } else if (kind instanceof Set) {
            saveStringSet(t, (Set<String>) value);
        } else {
            // Any other kind, including a null default combined with a value of an unlisted class,
            // is saved as JSON.
            setObject(t, value);
        }
    }

    /**
     * Reads a value of the kind of the key's default value; a key with a null default is read as
     * whatever kind was stored.
     */
    public static <T extends Enum<T>> Object getValue(T t) {
        // The branches mirror set, so a key's value comes back through the same type it was
        // written with.
        Object defaultValue = ((PreferenceKey) t).getDefaultValue();
        if (defaultValue instanceof Boolean) {
            return getBoolean(t);
        } else if (defaultValue instanceof Integer) {
            return getInt(t);
        } else if (defaultValue instanceof Long) {
            return getLong(t);
        } else if (defaultValue instanceof Float) {
            SharedPreferences preferences = getPreferences((PreferenceScope) t);
            // Float values are read directly with getFloat, using the default as the fallback when
            // nothing is stored.
            return preferences.getFloat(getKey(t), (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return getStringSet(t);
        } else if (defaultValue == null) {
            // With a null default, the raw stored object is returned in whatever type it was
            // written, or null when nothing is stored. A JSON string from setObject comes back
            // undecoded.
            return getPreferences((PreferenceScope) t).getAll().get(getKey(t));
        } else if (defaultValue instanceof String) {
            return getString(t);
        }
        // Any other default class names the JSON target, so a default of type Foo makes getObject
        // decode the stored string into a Foo. The null branch must stay above this line, because
        // getClass on a null default would throw.
        return getObject(t, defaultValue.getClass());
    }

    // The names the callers use for the members above.
    public static <T extends Enum<T>> void setValue(T t, Object value) { set(t, value); }
    public static <T extends Enum<T>> void put(T t, Object value) { set(t, value); }
    public static <T extends Enum<T>> void a(T t, Object value) { set(t, value); }
    public static <T extends Enum<T>> void putBoolean(T t, boolean value) { setBoolean(t, value); }
    public static <T extends Enum<T>> void putInt(T t, int value) { setInt(t, value); }
    public static <T extends Enum<T>> void putLong(T t, long value) { setLong(t, value); }
    public static <T extends Enum<T>> void putString(T t, String value) { setString(t, value); }
    public static <T extends Enum<T>> void putObject(T t, Object value) { setObject(t, value); }
    public static <T extends Enum<T>> void putStringSet(T t, Set<String> value) { saveStringSet(t, value); }
    public static <T extends Enum<T>> void setStringSet(T t, Set<String> value) { saveStringSet(t, value); }
    public static <T extends Enum<T>> int c(T t) { return getInt(t); }
    public static <T extends Enum<T>> boolean getFlag(T t) { return getBoolean(t); }
    public static <T extends Enum<T>> void putFlag(T t, boolean value) { setBoolean(t, value); }
    public static <T extends Enum<T>> boolean e(T t) { return getBoolean(t); }
    public static <T extends Enum<T>> void resetToDefault(T t) { setDefault(t); }
    /**
     * Takes a wildcard enum and casts it raw, so any enum compiles here; it must still implement
     * PreferenceKey and PreferenceScope for setDefault to work.
     */
    public static void reset(Enum<?> t) { setDefault((Enum) t); }
    /**
     * Uses the namespace as given, without the out. prefix, so getPreferences("x") and
     * fetchPreference("x") open different files.
     */
    public static SharedPreferences getPreferences(String nameSpace) { return getPreferences((PreferenceScope) () -> nameSpace); }
    public static <T extends Enum<T>> boolean contains(T t) { return hasKey(t); }
    public static SharedPreferences fetchPreference(String name) { return getOutPreferences(name); }
    public static SharedPreferences getSharedPreferences(PreferenceScope scope) { return getPreferences(scope); }
}
