package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Hands out the generated action finders. A key names the finders to search, separated by
 * commas: "" is ZYBActionFinder_IMPL, "Practice" is ZYBActionFinder_IMPLPractice, and so on. The
 * finder of a key asks each in turn and returns the first class name found.
 */
public final class WebActionContainer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String FINDER_PREFIX = "com.dradenor.annotation.ZYBActionFinder_IMPL";
    private static final HashMap<String, IActionFinder> finders = new HashMap<>();

    public interface IActionFinder {
        String findAction(String name);
    }

    public static synchronized IActionFinder getActionFinder(String key) {
        String finderKey = key == null ? "" : key;
        IActionFinder finder = finders.get(finderKey);
        if (finder == null) {
            String[] suffixes = finderKey.split(",", -1);
            final IActionFinder[] parts = new IActionFinder[suffixes.length];
            for (int i = 0; i < suffixes.length; i++) {
                parts[i] = loadFinder(suffixes[i].trim());
            }
            finder = new IActionFinder() {
                @Override
                public String findAction(String name) {
                    for (IActionFinder part : parts) {
                        String clazz = part == null ? null : part.findAction(name);
                        if (clazz != null) {
                            return clazz;
                        }
                    }
                    return null;
                }
            };
            finders.put(finderKey, finder);
        }
        return finder;
    }

    private static IActionFinder loadFinder(String suffix) {
        try {
            return (IActionFinder) Class.forName(FINDER_PREFIX + suffix).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
