/*
 * Adapter listener adding fullscreen destroy and ready notifications to AdapterListener.
 */
package com.bytedance.msdk.api.common.fullscreen;

import com.bytedance.msdk.adapter.listener.AdapterListener;

public interface FullscreenAdapter extends AdapterListener {
    void onFullscreenDestroy();

    void onFullscreenReady();
}
