/*
 * Runnable that, unless a patch takes over, applies a FuseMultiV2Model to one position of a
 * MultiPhotoCorrectManager through its static dispatch methods.
 */
package app.search.share;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.meituan.robust.PatchProxy;

public final class ModelUpdateTask implements Runnable {
    public final int position;
    public final MultiPhotoCorrectManager owner;
    public final FuseMultiV2Model model;
    /**
     * Passed to dispatchNext together with true.
     */
    public final long timestamp;

    public ModelUpdateTask(int position, long timestamp, FuseMultiV2Model model, MultiPhotoCorrectManager owner) {
        this.owner = owner;
        this.position = position;
        this.model = model;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int position = this.position;
        long timestamp = this.timestamp;
        MultiPhotoCorrectManager owner = this.owner;
        FuseMultiV2Model model = this.model;
        // The patch hook receives the same four values the dispatch calls use.
        if (PatchProxy.proxy(new Object[]{owner, new Integer(position), model, new Long(timestamp)}, null,
                MultiPhotoCorrectManager.changeQuickRedirect, true, 8151,
                new Class[]{MultiPhotoCorrectManager.class, int.class, FuseMultiV2Model.class, long.class},
                void.class).isSupported) {
            return;
        }
        // Runs in fixed order: update the position with the model, remove that position, then call
        // dispatchNext with the stored timestamp and true.
        MultiPhotoCorrectManager.dispatchUpdate(owner, position, model);
        MultiPhotoCorrectManager.dispatchRemove(owner, position);
        MultiPhotoCorrectManager.dispatchNext(owner, timestamp, true);
    }
}
