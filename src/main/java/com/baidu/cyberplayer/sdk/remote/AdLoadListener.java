/*
 * Shared runnable whose type code picks the job. Type 0 reports the player's binder state as error
 * -30001; any other type switches an auth view from its loading view to its content view. The
 * target is cast without checking, so it must match the chosen type.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.view.View;
import com.baidu.cyberplayer.sdk.MediaPlayerBase;
import com.baidu.oauth.sdkbqt.auth.AuthView;

// Runs one of two tasks, chosen by taskType.
public final class AdLoadListener implements Runnable {
    public final int taskType;
    public final Object target;

    public AdLoadListener(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        AnalysisRepository repository;
        // Type 0 needs a RemotePlayerProxy target and every other value needs an AuthView; a
        // mismatched target throws ClassCastException.
        switch (this.taskType) {
            case 0:
                MediaPlayerBase player = (RemotePlayerProxy) this.target;
                StringBuilder stringBuilder = new StringBuilder("binderState=");
                repository = AnalysisRepository.getInstance();
                int state;
                synchronized (repository) {
                    state = repository.binderState;
                }
                // With binder state 2 the message reads "binderState=2"; the code -30001 differs
                // from the -30000 used by the per-call failure runnables.
                player.dispatchError(-30001, -30001, stringBuilder.append(state).toString());
                return;
            default:
                AuthView authView = (AuthView) this.target;
                // Each view is null-checked before use, so a view that is absent is skipped
                // instead of crashing.
                if (AuthView.loadingViewOf(authView) != null) {
                    AuthView.loadingViewOf(authView).setVisibility(View.GONE);
                }
                if (AuthView.contentViewOf(authView) != null) {
                    AuthView.contentViewOf(authView).setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
