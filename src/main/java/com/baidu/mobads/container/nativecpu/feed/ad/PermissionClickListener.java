/*
 * Dialog choice handler for an ad's permission link. Either answer dispatches an adPermissionClick
 * event, carrying the link, on the owner's ad container dispatcher.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import com.baidu.mobads.container.util.SimpleAdEvent;
import com.fenlatra.widget.dialog.DialogChoiceListener;

public class PermissionClickListener implements DialogChoiceListener {

        final String permissionLink;
        final FeedPresenter owner;

        PermissionClickListener(FeedPresenter thisr,
                                String permissionLink2) {
            this.owner = thisr;
            this.permissionLink = permissionLink2;
        }

        /**
         * Confirm sends 1 and cancel sends 0 as the event's second value, with the same link, so
         * receivers tell the choice apart by that value.
         */
        @Override
        public void onConfirm() {
            this.owner.mAdContainerCxt.getEventDispatcher().dispatchEvent(new SimpleAdEvent
                    ("adPermissionClick", 1, this.permissionLink));
        }

        @Override
        public void onCancel() {
            this.owner.mAdContainerCxt.getEventDispatcher().dispatchEvent(new SimpleAdEvent
                    ("adPermissionClick", 0, this.permissionLink));
        }
    }
