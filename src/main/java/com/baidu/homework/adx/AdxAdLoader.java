/*
 * Loads ads for one posId from AdManager and falls back to a second AdLoader that runs alongside
 * it. load() starts the delegate with the first id from the constructor list, then sends the main
 * request, built from the expanded position list and the optional AdRequestParams. A filled
 * onAdLoaded hands its items straight to the caller. Every other outcome goes through
 * deliverResult(), which sends the delegate's items at once if they have arrived, or else sets
 * callbackRequested so the delegate callback forwards them when they arrive. The two paths meet
 * through the resultReady and callbackRequested flags.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.AdListener;
import com.syronix.imp.AdManager;
import com.syronix.imp.AdRequest;
import com.syronix.imp.device.StatLogger;
import com.syronix.imp.splash.AdxSplashUtils_Impl;
import com.syronix.imp.splash.nativ.AdItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AdxAdLoader extends AdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one id is shared by every loader in the process; once set, it is never replaced.
     */
    private static String sessionId;
    /**
     * Positions of the current request. Each load() clears and refills this list, and the
     * onAdLoaded listener reads it again when it runs.
     */
    private final List<String> positionIds = new ArrayList();
    /**
     * Set by deliverResult() once the main request ends without usable items, so the delegate
     * callback forwards its items instead of holding them.
     */
    boolean callbackRequested;
    private AdLoader delegate;
    List<? extends AdItem> items;
    /**
     * True when the delegate's items are stored in items but not yet forwarded, because no caller
     * was waiting.
     */
    boolean resultReady;
    private String sourceTag;
    private String primaryPosId;

    /**
     * Only the first entry of list is kept, as the posId for the delegate; a null or empty list
     * leaves primaryPosId null.
     */
    public AdxAdLoader(AdLoader delegate, List<String> list, String sourceTag) {
        this.delegate = delegate;
        if (list != null && !list.isEmpty()) {
            this.primaryPosId = list.get(0);
        }
        this.sourceTag = sourceTag;
    }

    @Override // com.baidu.homework.adx.AdLoader
    void load(Activity activity, String posId, String firstExtra, String secondExtra, String thirdExtra, String fourthExtra, String fifthExtra, AdRequestParams params, String sharedExtra, ResultCallback<List<? extends AdItem>> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, posId, firstExtra, secondExtra, thirdExtra, fourthExtra, fifthExtra, params, sharedExtra, resultCallback}, this, changeQuickRedirect, false, 13095, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, AdRequestParams.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            if (this.delegate != null) {
                this.resultReady = false;
                // The delegate gets empty strings for all five extras, but the same params and
                // sharedExtra as the main request.
                this.delegate.load(activity, this.primaryPosId, "", "", "", "", "", params, sharedExtra, new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void deliver(List<? extends AdItem> list) {
                        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13097, new Class[]{List.class}, Void.TYPE).isSupported) {
                            AdxAdLoader.this.items = list;
                            // If deliverResult() has already run, the caller is waiting and
                            // receives whatever list the delegate delivered, straight away.
                            if (AdxAdLoader.this.callbackRequested) {
                                resultCallback.callback(list);
                            } else {
                                AdxAdLoader.this.resultReady = true;
                            }
                        }
                    }

                    @Override // com.baidu.homework.base.ResultCallback
                    public void callback(Object obj) {
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13098, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            deliver((List) obj);
                        }
                    }
                });
            }
            // Reset after the delegate starts; a later outcome of the main request sets it again
            // through deliverResult().
            this.callbackRequested = false;
            // A fresh page id for each load(), attached to the request and to every start and
            // success event of this request.
            String uuid = UUID.randomUUID().toString();
            // The shared session id is created once any requested position lies in 204..218.
            try {
                // Example: positions "101" and "205" stop the scan at 205 and create the id if
                // none exists, while "101" and "300" leave it untouched. Any exception from the
                // lookup or the parse ends the scan quietly.
                Iterator<String> it = AdxSplashUtils_Impl.getPositionByPosId(posId).iterator();
                while (it.hasNext()) {
                    int positionType = NumberParser.parseInt(it.next());
                    if (positionType >= 204 && positionType <= 218) {
                        if (sessionId == null) {
                            sessionId = UUID.randomUUID().toString();
                        }
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
            // Logs one ADX_START_LOAD event per position, all with the same page id.
            this.positionIds.clear();
            this.positionIds.addAll(AdxSplashUtils_Impl.getPositionByPosId(posId));
            for (String positionId : this.positionIds) {
                StatLogger.logEvent("ADX_START_LOAD", "pageId", uuid, "psId", positionId, "isBackground", "0");
            }
            // The five extras and sharedExtra are passed as given, even when null or empty; only
            // the params fields below are filtered.
            AdRequest.Builder builder = new AdRequest.Builder().positionIds(this.positionIds).pageId(uuid).sourceTag(this.sourceTag).firstExtra(firstExtra).secondExtra(secondExtra).thirdExtra(thirdExtra).fourthExtra(fourthExtra).fifthExtra(fifthExtra).sharedExtra(sharedExtra);
            if (params != null) {
                if (params.priority > 0) {
                    builder.priority(params.priority);
                }
                if (!TextUtils.isEmpty(params.pageTag)) {
                    builder.pageTag(params.pageTag);
                }
                if (!TextUtils.isEmpty(params.extraE)) {
                    builder.extraE(params.extraE);
                }
                if (!TextUtils.isEmpty(params.extraB)) {
                    builder.extraB(params.extraB);
                }
                if (!TextUtils.isEmpty(params.extraD)) {
                    builder.extraD(params.extraD);
                }
                if (!TextUtils.isEmpty(params.extraC)) {
                    builder.extraC(params.extraC);
                }
                if (!TextUtils.isEmpty(params.extraG)) {
                    builder.extraG(params.extraG);
                }
            }
            // The cast requires activity to be a FragmentActivity; any other Activity throws
            // ClassCastException here, after the delegate has already started.
            AdManager.getInstance().load((FragmentActivity) activity, builder.build(), new AdListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.syronix.imp.AdListener
                public void onError(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 13103, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // Error, close, click and no-fill all end the main path the same way, by
                        // handing over to the delegate's result.
                        AdxAdLoader.this.deliverResult(resultCallback);
                    }
                }

                @Override // com.syronix.imp.AdListener
                public void onAdClosed(AdxAdExchange adxAdExchange) {
                    if (!PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false, 13101, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                        AdxAdLoader.this.deliverResult(resultCallback);
                    }
                }

                @Override // com.syronix.imp.AdListener
                public void onAdClicked(AdxAdExchange adxAdExchange) {
                    if (!PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false, 13100, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                        AdxAdLoader.this.deliverResult(resultCallback);
                    }
                }

                @Override // com.syronix.imp.AdListener
                public void onNoFill() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13102, new Class[0], Void.TYPE).isSupported) {
                        AdxAdLoader.this.deliverResult(resultCallback);
                    }
                }

                @Override // com.syronix.imp.AdListener
                public void onAdLoaded(AdxAdExchange adxAdExchange) {
                    if (!PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false, 13099, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                        List adItems = new ArrayList();
                        // A null reply or null list skips all building and logging. Otherwise
                        // sdkbl goes to updateTextFilter, and each non-null entry logs isEmpty 0
                        // with its psid and dspname and becomes an item.
                        if (!(adxAdExchange == null || adxAdExchange.list == null)) {
                            AdxSplashUtils_Impl.updateTextFilter(adxAdExchange.sdkbl);
                            List loadedPositionIds = new ArrayList();
                            for (AdxAdExchange.ListItem listItem : adxAdExchange.list) {
                                if (listItem != null) {
                                    StatLogger.logEvent("ADX_LOAD_SUCCESS", "pageId", uuid, "psId", listItem.psid, "isEmpty", "0", "from", listItem.dspname);
                                    adItems.add(ADXItemFactory.getInstance().createAdItem(listItem.psid, listItem));
                                    loadedPositionIds.add(listItem.psid);
                                }
                            }
                            // Example: if positions 101 and 205 were requested and the reply holds
                            // only 101, then 205 is logged with isEmpty 1 and from "0".
                            for (String positionId : AdxAdLoader.this.positionIds) {
                                if (!loadedPositionIds.contains(positionId)) {
                                    StatLogger.logEvent("ADX_LOAD_SUCCESS", "pageId", uuid, "psId", positionId, "isEmpty", "1", "from", "0");
                                }
                            }
                        }
                        // When items exist, they go straight to the caller and this path never
                        // forwards the delegate's result. An empty list, from a null reply or only
                        // null entries, falls back to the delegate.
                        if (adItems.size() > 0) {
                            resultCallback.callback(adItems);
                        } else {
                            AdxAdLoader.this.deliverResult(resultCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the caller as waiting, then answers at once when it can: null when there is no
     * delegate, or the delegate's items when resultReady is set. Otherwise the delegate callback
     * forwards its items later. While resultReady stays set, each call calls back again.
     */
    void deliverResult(ResultCallback<List<? extends AdItem>> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{resultCallback}, this, changeQuickRedirect, false, 13096, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            this.callbackRequested = true;
            if (this.delegate == null) {
                resultCallback.callback(null);
            } else if (this.resultReady) {
                resultCallback.callback(this.items);
            }
        }
    }
}
