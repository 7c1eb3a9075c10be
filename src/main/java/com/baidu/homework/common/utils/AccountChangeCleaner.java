/*
 * Restores default preference values when the account changes. resetClasses starts with
 * LoginModulePreference and grows through registerClasses. clean deletes the entity directory,
 * then passes each listed class to resetEnumsForLogout. That method resets an enum's constants
 * marked with ResetOnLogout: all of them when the enum type carries the annotation, otherwise only
 * constants whose own field carries it. registerClasses and clean lock the same class monitor, so
 * a registration never interleaves with a clean.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountChangeCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Iteration in clean walks a snapshot of this list. Duplicates are kept, so a class registered
     * twice is reset twice.
     */
    public static final CopyOnWriteArrayList<Class> resetClasses = new CopyOnWriteArrayList<Class>() {
        {
            add(LoginModulePreference.class);
        }
    };

    /**
     * Runtime retention is needed because the check is done by reflection. On a type the
     * annotation resets every constant; on a single enum constant it resets only that one.
     */
    @Target({ElementType.TYPE, ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ResetOnLogout {
    }

    /** Adds preference classes to those reset on an account change. */
    public static void registerClasses(Collection<Class> classes) {
        synchronized (AccountChangeCleaner.class) {
            if (!PatchProxy.proxy(new Object[]{classes}, null, changeQuickRedirect, true, 20646, new Class[]{Collection.class}, Void.TYPE).isSupported) {
                resetClasses.addAll(classes);
            }
        }
    }

    /**
     * Deletes the cached entity files and resets every registered class; a class that fails is
     * printed and the rest are still reset.
     */
    public static void clean() {
        synchronized (AccountChangeCleaner.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20647, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The entity directory is deleted unless PatchProxy reports this NetRequest hook as
            // supported; the reset loop runs in either case.
            if (!PatchProxy.proxy(new Object[0], null, NetRequest.changeQuickRedirect, true, 17163, new Class[0], Void.TYPE).isSupported) {
                FileUtils.deleteFile(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.ENTITY));
            }
            for (Class cleanClass : resetClasses) {
                try {
                    resetEnumsForLogout(cleanClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据类/字段上的 ResetOnLogout 注解，将对应的枚举项重置为默认值
     *
     * @param classType 枚举类型
     */
    public static void resetEnumsForLogout(Class<? extends PreferenceHelper.PreferenceItem> classType) {
        if (PatchProxy.proxy(new Object[]{classType}, null, changeQuickRedirect, true, 20648, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // A class that is not an enum is skipped without error.
        if (classType.isEnum()) {
            if (classType.isAnnotationPresent(AccountChangeCleaner.ResetOnLogout.class)) {
                // A supported PatchProxy result here ends the method before any constant is reset.
                if (PatchProxy.proxy(new Object[]{classType}, null, changeQuickRedirect, true, 20649, new Class[]{Class.class}, Void.TYPE).isSupported) {
                    return;
                }
                for (PreferenceHelper.PreferenceItem preferenceItem : classType.getEnumConstants()) {
                    PreferenceUtils2.setDefault(((Enum) preferenceItem));
                }
            } else {
                for (PreferenceHelper.PreferenceItem preferenceItem : classType.getEnumConstants()) {
                    Enum enumItem = (Enum) preferenceItem;
                    try {
                        // Each enum constant is declared as a field with its own name, so
                        // getDeclaredField(name()) finds the field that carries that constant's
                        // annotation.
                        java.lang.reflect.Field field = classType.getDeclaredField(enumItem.name());
                        if (field.isAnnotationPresent(ResetOnLogout.class)) {
                            if (!PatchProxy.proxy(new Object[]{enumItem}, null, changeQuickRedirect, true, 20650, new Class[]{Enum.class}, Void.TYPE).isSupported) {
                                PreferenceUtils2.setDefault(enumItem);
                            }
                        }
                    } catch (NoSuchFieldException e) {
                        // A missing field is printed and the loop moves on to the next constant.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
