/*
 * Stand-in for the hot-fix runtime's patch loader (outside code that no registry serves), written
 * from the app's callers. On its own thread it asks the PatchManipulate for the patches, checks
 * each one, loads its jar and sets the redirect that the patch names into each patched class's
 * static changeQuickRedirect field. With no patch file present nothing is loaded or redirected.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexClassLoader;

public class PatchExecutor extends Thread {

    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            if (patches == null) {
                patches = new ArrayList<>();
            }
            robustCallBack.onPatchListFetched(true, false, patches);
            for (Patch patch : patches) {
                applyPatch(patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
        }
    }

    private void applyPatch(Patch patch) {
        if (!patchManipulate.verifyPatch(context, patch)) {
            robustCallBack.logNotify("verifyPatch failed", "class:PatchExecutor method:applyPatch");
            return;
        }
        boolean present = patchManipulate.ensurePatchExist(patch);
        robustCallBack.onPatchFetched(present, false, patch);
        if (!present) {
            return;
        }
        boolean applied;
        try {
            applied = patch(patch);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:patch");
            applied = false;
        }
        robustCallBack.onPatchApplied(applied, patch);
    }

    /** Loads the patch jar and installs each redirect it lists; false when any step fails. */
    protected boolean patch(Patch patch) throws Exception {
        File jar = new File(patch.getTempPath());
        File optimized = new File(context.getCacheDir(), "robust_patch");
        if (!optimized.exists() && !optimized.mkdirs()) {
            return false;
        }
        ClassLoader loader = new DexClassLoader(jar.getAbsolutePath(), optimized.getAbsolutePath(), null,
                PatchExecutor.class.getClassLoader());
        Object patchesInfo = loader.loadClass(patch.getPatchesInfoImplClassFullName()).newInstance();
        List<?> infos = (List<?>) patchesInfo.getClass().getMethod("getPatchedClassesInfo").invoke(patchesInfo);
        if (infos == null || infos.isEmpty()) {
            return false;
        }
        boolean all = true;
        for (Object info : infos) {
            String patchedClassName = (String) info.getClass().getField("patchedClassName").get(info);
            String patchClassName = (String) info.getClass().getField("patchClassName").get(info);
            try {
                Class<?> patchedClass = loader.loadClass(patchedClassName);
                Field redirect = patchedClass.getDeclaredField("changeQuickRedirect");
                redirect.setAccessible(true);
                redirect.set(null, loader.loadClass(patchClassName).newInstance());
            } catch (Throwable t) {
                robustCallBack.exceptionNotify(t, "class:PatchExecutor method:patch " + patchedClassName);
                all = false;
            }
        }
        return all;
    }
}
