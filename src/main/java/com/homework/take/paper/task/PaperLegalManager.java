/*
 * Checks uploaded pages with the server and remembers a result for each page, keyed by origin pid.
 * checkPhotos sends the origin pids of a batch as one comma-separated request. When the answer
 * arrives, it stores the same value for every page of that batch and counts each page as a
 * finished task. whenAllDone reports completion once finished tasks equal submitted pages, either
 * at once or later from onTaskFinished, and isLegal reads the stored result.
 */
package com.homework.take.paper.task;

import android.app.Activity;
import android.util.Log;

import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PaperLegalManager {
    /**
     * Robust hot-patch hook; a supported patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PaperLegalManager instance = new PaperLegalManager();
    private ResultCallback<Integer> completeCallback;
    /**
     * Maps each origin pid to the last value stored by a check or by setState; reset leaves it
     * intact, so older entries still answer isLegal.
     */
    private HashMap<String, Integer> stateMap = new HashMap<>();
    /**
     * taskCount counts pages whose check result was recorded; totalTaskCount counts pages passed
     * to checkPhotos since reset.
     */
    private int taskCount = 0;
    private int totalTaskCount = 0;

    private PaperLegalManager() {
    }

    public static PaperLegalManager getInstance() {
        return instance;
    }

    public void reset() {
        this.taskCount = 0;
        this.totalTaskCount = 0;
        this.completeCallback = null;
    }

    public void checkPhotos(final Activity activity, ArrayList<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{activity, photos}, this, changeQuickRedirect, false, 22400, new Class[]{Activity.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A snapshot of the batch, so later changes to the caller's list do not change which pages
        // receive the result.
        final ArrayList arrayList = new ArrayList();
        arrayList.addAll(photos);
        // Totals add up across batches until reset, and this one is added before the loop runs.
        this.totalTaskCount += photos.size();
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<PhotoInfo> it = photos.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PhotoInfo next = it.next();
            // A missing or finishing activity ends the method before any request is sent.
            if (activity == null) {
                return;
            } else if (activity.isFinishing()) {
                return;
            } else {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                // Example: pids p1 and p2 join to "p1,p2".
                stringBuffer.append(next.originPid);
            }
        }
        // Nothing is sent when the joined text is empty or a single character.
        if (stringBuffer.length() <= 1) {
            return;
        }
        PaperUploader.checkLegal(activity, stringBuffer.toString(), new ResultCallback<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Integer num) {
                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 22409, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResult(num);
            }

            public void onResult(Integer num) {
                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 22408, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    PhotoInfo photoInfo = (PhotoInfo) it2.next();
                    // Recording stops as soon as the activity is gone; pages after that point get
                    // no result and are not counted.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // One result value applies to every page of the batch.
                    PaperLegalManager.this.stateMap.put(photoInfo.originPid, num);
                    PaperLegalManager.this.onTaskFinished();
                }
            }
        });
    }

    private void onTaskFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.taskCount++;
        // The stored callback fires with 1 on the call that brings taskCount level with
        // totalTaskCount, and it is not cleared after firing.
        if (isAllDone() && this.completeCallback != null) {
            this.completeCallback.callback(1);
        }
    }

    /**
     * If everything is already done, the callback fires at once with 1 and is not stored;
     * otherwise it replaces any earlier one. Returns whether the work was done; with nothing
     * submitted since reset, 0 == 0 counts as done.
     */
    public boolean whenAllDone(ResultCallback<Integer> completeCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{completeCallback}, this, changeQuickRedirect, false, 22402, new Class[]{ResultCallback.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isAllDone = isAllDone();
        if (isAllDone) {
            if (completeCallback != null) {
                completeCallback.callback(1);
            }
        } else {
            this.completeCallback = completeCallback;
        }
        return isAllDone;
    }

    private boolean isAllDone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22403, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (PaperTool.debug) {
            Log.d("PaperLegalManager", "mSizeTask:" + this.taskCount);
            Log.d("PaperLegalManager", "mSizeAllTask:" + this.totalTaskCount);
        }
        return this.taskCount == this.totalTaskCount;
    }

    /**
     * A page with no stored result counts as legal; otherwise only a stored value of 1 does.
     */
    public boolean isLegal(String originPicId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originPicId}, this, changeQuickRedirect, false, 22404, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.stateMap.containsKey(originPicId)) {
            if (PaperTool.debug) {
                Log.d("PaperLegalManager", " isState :" + String.valueOf(this.stateMap.get(originPicId)));
            }
            return this.stateMap.get(originPicId).intValue() == 1;
        }
        return true;
    }

    /**
     * Sets or overwrites a result directly, without touching the task counters.
     */
    public void setState(String name, int status) {
        if (PatchProxy.proxy(new Object[]{name, new Integer(status)}, this, changeQuickRedirect, false, 22405, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.stateMap.put(name, Integer.valueOf(status));
    }

    public void logState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PaperTool.debug) {
            Log.d("PaperLegalManager", "mSizeAllTask " + this.totalTaskCount + " mSizeTask " + this.taskCount);
            for (Map.Entry<String, Integer> entry : this.stateMap.entrySet()) {
                Log.d("PaperLegalManager", " getKey() " + entry.getKey() + " getValue() " + entry.getValue());
            }
        }
    }
}
