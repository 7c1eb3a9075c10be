/*
 * Delivers one player event when run and looks up the owner's weak listener reference only at run
 * time, so a listener collected in between gets nothing.
 */
package com.component.video;

import com.baidu.mobads.container.util.co;
import com.component.player.PlayerListener;

public class EventDispatchTask implements Runnable {
    final co event;
    final CyberPlayer owner;

    public EventDispatchTask(CyberPlayer cyberPlayer, co event) {
        owner = cyberPlayer;
        this.event = event;
    }

    @Override
    public void run() {
        PlayerListener listener = CyberPlayer.getListenerRef(owner).get();
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
