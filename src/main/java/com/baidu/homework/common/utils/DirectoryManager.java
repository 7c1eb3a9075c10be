package com.baidu.homework.common.utils;

import android.content.Context;

import com.baidu.homework.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's local directories under its files folder (external when mounted, else internal). Each
 * DirectoryType names a sub-folder and the share of free space its cache may use; types registered
 * by their owners join the built-in ones, and cleanOnExit trims them all (CacheTrimTask).
 */
public final class DirectoryManager {
    /** Told when the directories are (re)created; null until init. */
    public static List<DirectoryListener> listeners;
    private static final List<DirectoryType> directories = new CopyOnWriteArrayList<>();
    private static volatile File root;

    private DirectoryManager() {
    }

    public interface DirectoryListener {
        void onDirectoryReady(DirectoryEvent event);

        /** The directories' root at the time they were made. */
        class DirectoryEvent {
            public final File root;

            public DirectoryEvent(File root) {
                this.root = root;
            }
        }
    }

    /**
     * A sub-folder of the app's directory. limitPercent is the share (of a tenth of the free space)
     * its files may use before the oldest are trimmed; -1 leaves it untrimmed.
     */
    public static class DirectoryType {
        public static final DirectoryType TMP = new DirectoryType("tmp", 10);
        public static final DirectoryType IMAGE = new DirectoryType("image", 10);
        public static final DirectoryType CACHE = new DirectoryType("cache", 10);
        public static final DirectoryType WORDS = new DirectoryType("words", -1);
        public static final DirectoryType EXT_DOWNLOAD = new DirectoryType("download", -1);
        public static final DirectoryType VOICE = new DirectoryType("voice", -1);
        public static final DirectoryType ENTITY = new DirectoryType("entity", -1);
        public static final DirectoryType DATA = new DirectoryType("data", -1);

        public final String name;
        public final int limitPercent;

        public DirectoryType(String name, int limitPercent) {
            this.name = name;
            this.limitPercent = limitPercent;
        }

        public static int getLimitPercent(DirectoryType type) {
            return type.limitPercent;
        }
    }

    /** DirectoryType under the other names its callers use. */
    public static final class DirType extends DirectoryType {
        private DirType() {
            super("", -1);
        }
    }

    public static final class DIR extends DirectoryType {
        private DIR() {
            super("", -1);
        }
    }

    public static final class BaseDirectory extends DirectoryType {
        private BaseDirectory() {
            super("", -1);
        }
    }

    public static final class a_2 extends DirectoryType {
        private a_2() {
            super("", -1);
        }
    }

    /** Creates the built-in directories and the listener list; safe to call again. */
    public static synchronized void init() {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        DirectoryType[] builtIn = {DirectoryType.TMP, DirectoryType.IMAGE, DirectoryType.CACHE, DirectoryType.WORDS,
                DirectoryType.EXT_DOWNLOAD, DirectoryType.VOICE, DirectoryType.ENTITY, DirectoryType.DATA};
        for (DirectoryType type : builtIn) {
            if (!directories.contains(type)) {
                directories.add(type);
            }
        }
        update(AppContext.context);
    }

    /** Re-reads the root from the context, creates every directory and tells the listeners. */
    public static void update(Context context) {
        if (context == null) {
            return;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null || !(base.isDirectory() || base.mkdirs())) {
            base = context.getFilesDir();
        }
        root = base;
        for (DirectoryType type : directories) {
            getDirectory(type);
        }
        if (listeners != null) {
            DirectoryListener.DirectoryEvent event = new DirectoryListener.DirectoryEvent(base);
            for (DirectoryListener listener : listeners) {
                listener.onDirectoryReady(event);
            }
        }
    }

    public static void register(DirectoryType type) {
        if (type != null && !directories.contains(type)) {
            directories.add(type);
        }
    }

    /** The type's folder, created if missing. */
    public static File getDirectory(DirectoryType type) {
        File base = root;
        if (base == null) {
            Context context = AppContext.context;
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            root = base;
        }
        File dir = new File(base, type.name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder's path with a trailing separator, ready for a file name. */
    public static String getPath(DirectoryType type) {
        return getDirectory(type).getAbsolutePath() + File.separator;
    }

    /** Trims the directories with a size limit, off the calling thread. */
    public static void cleanOnExit() {
        ArrayList<DirectoryType> limited = new ArrayList<>();
        for (DirectoryType type : directories) {
            if (type.limitPercent > 0) {
                limited.add(type);
            }
        }
        new Thread(new CacheTrimTask(limited), "DirectoryTrim").start();
    }
}
