/*
 * Click handler for a feed ad view. It routes the ad click back to the owning FeedPresenter and
 * turns privacy, permission and union-logo taps into click events that carry a link.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.container.AdContainer;
import com.baidu.mobads.container.util.UrlUtils;
import com.component.ad.click.AdClickHandler;

import org.json.JSONObject;

/**
 * 自定义的点击事件监听类
 */
public class FeedClickListener extends AdClickHandler {

        final FeedPresenter owner;
        final boolean expandFlag;
        final JSONObject extraInfo;
        final com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance;

        FeedClickListener(FeedPresenter owner,
                          AdContainer container,
                          com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance,
                          com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance2,
                          boolean z,
                          JSONObject jSONObject) {
            // The superclass gets the first instance argument, while this listener keeps the
            // second for its own callbacks.
            super(container, adInstance);
            this.owner = owner;
            this.adInstance = adInstance2;
            this.expandFlag = z;
            this.extraInfo = jSONObject;
        }

        /**
         * Passes the stored instance, the expand flag from construction and the click-time flag to
         * handleClick; the string argument is not used.
         */
        @Override
        protected void onAdClick(View view, boolean z, String str) {
            this.owner.handleClick(view, this.adInstance, this.expandFlag,
                    z);
        }

        @Override
        protected void onPrivacyClick(View view) {
            // Privacy and permission links come from the extra info JSON; a missing key makes
            // optString return an empty string, and then no event is sent.
            String privacyLink = this.extraInfo.optString("privacy_link");
            if (!TextUtils.isEmpty(privacyLink)) {
                this.owner.sendClickEvent("privacyClick", this.adInstance,
                        privacyLink);
            }
        }

        @Override
        protected void onPermissionClick(View view) {
            String permissionLink =this.extraInfo.optString("permission_link");
            if (!TextUtils.isEmpty(permissionLink)) {
                this.owner.sendClickEvent("permissionClick",
                        this.adInstance,
                        permissionLink);
            }
        }

        @Override
        protected void onUnionLogoClick(View view) {
            // The union logo always sends an event, with a link built by UrlUtils.buildLink from a
            // fixed address.
            this.owner.sendClickEvent("unionLogoClick",
                    this.adInstance,
                    UrlUtils.buildLink("http://union.baidu.com/"));
        }
    }
