/*
 * Provides a lazily created, process-wide ad manager. getInstance uses double-checked locking on
 * the volatile impl field. It takes the object InstanceFactory creates for AdManager and, when
 * that is null, falls back to a plain AdManager. Both methods first ask PatchProxy whether a
 * replacement handles the call, and if it does they return its result.
 */
package com.baidu.homework.adx;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.nativ.AdItem;

import ad.splash2.AdRequest;

import factory.InstanceFactory;

import java.util.List;

public class AdManager implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int FROM_ADX_ITEM = 8;
    public static final int FROM_PURCHASE = 4;
    /**
     * Same string that AdManager_Impl.from reads from the request extras to get the article id.
     */
    public static final String BUNDLE_ARTICLE_ID = "BUNDLE_ARTICLE_ID";
    /**
     * Volatile, so a thread that sees a non-null impl outside the lock also sees a fully
     * constructed object.
     */
    private static volatile AdManager impl;

    public static AdManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15484, new Class[0],
                AdManager.class);
        if (result.isSupported) {
            return (AdManager) result.result;
        }

        if (impl == null) {
            synchronized (AdManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (impl == null) {
                    // Prefer a registered implementation, fall back to this no-op manager
                    impl = InstanceFactory.create(AdManager.class);
                    if (impl == null) {
                        impl = new AdManager();
                    }
                }
            }
        }
        return impl;
    }

    // The base manager delivers no ads
    public void load(FragmentActivity activity , AdRequest request , ResultCallback<List<? extends AdItem>> resultback) {
        if (PatchProxy.proxy(new Object[]{activity , request , resultback} , this , changeQuickRedirect , false ,
                15485 , new Class[]{FragmentActivity.class , AdRequest.class , ResultCallback.class} , Void.TYPE)
                .isSupported) {
            return;
        }
        // A null callback is allowed; otherwise it is called synchronously with null, the same
        // value the subclass passes when there is nothing to deliver.
        if (resultback != null) {
            resultback.callback(null);
        }
    }
}
