// Stand-in for ExoPlayer's ExoPlayerLibraryInfo (the media player library is not served): keeps the
// names of the modules that register themselves.
package com.google.android.exoplayer2;

import java.util.LinkedHashSet;

public final class ExoPlayerLibraryInfo {
    private static final LinkedHashSet<String> MODULES = new LinkedHashSet<>();

    private ExoPlayerLibraryInfo() {
    }

    public static synchronized void registerModule(String name) {
        MODULES.add(name);
    }

    public static synchronized String registeredModules() {
        return String.join(", ", MODULES);
    }
}
