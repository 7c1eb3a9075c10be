/*
 * Stand-in for the hot-fix runtime's patch source (outside code that no registry serves), written
 * from the app's callers: the app says which patches there are, whether one may be applied and
 * whether its file is present.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
