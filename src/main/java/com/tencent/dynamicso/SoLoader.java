package com.tencent.dynamicso;

import android.content.Context;

import com.android.linkboost.multi.DynamicSoPlugin;

import java.io.File;

/**
 * Loads the acceleration library from the app's private folder. Fetching a missing library is
 * not possible here (the app makes no such download), so a missing file ends in failure.
 */
public class SoLoader {
    private final Context context;
    private final String version;
    private DynamicSoPlugin.LoadListener listener;
    private String cpuArch;
    private int state;

    public SoLoader(Context context, String version) {
        this.context = context;
        this.version = version;
    }

    public void setListener(DynamicSoPlugin.LoadListener listener) {
        this.listener = listener;
    }

    public void setCpuArch(String cpuArch) {
        this.cpuArch = cpuArch;
    }

    public void setState(int state) {
        this.state = state;
    }

    private File soFile() {
        return new File(SoPathHelper.getSoDir(context), SoPathHelper.getSoName(context));
    }

    /** The library is not in the private folder yet. */
    public boolean needsDownload() {
        return !soFile().isFile();
    }

    public boolean downloadSucceeded() {
        return false;
    }

    public void clearDownload() {
        File file = soFile();
        if (file.exists()) file.delete();
    }

    public void loadSo() {
        loadLibrary(SoPathHelper.getSoDir(context), SoPathHelper.getSoName(context));
    }

    public void loadLibrary(String dir, String name) {
        try {
            System.load(new File(dir, name).getAbsolutePath());
            if (listener != null) listener.success();
        } catch (Throwable t) {
            if (listener != null) listener.failure("load " + name + " failed: " + t.getMessage());
        }
    }
}
