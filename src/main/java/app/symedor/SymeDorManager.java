/*
 * Sets up and drives an ad-exchange client. init stores the client settings and registers the
 * "zyb_adx" key and wrapper with the rendering engine. On the first run in the process, init also
 * registers the engine's component, action and message factories. requestAd gathers device, app
 * and request fields into one AdxAdExchange.Input and sends it through NetRequest, and
 * renderTemplate turns a returned list item into a HiveAdView. Each method, and most helper bodies
 * it runs in place, first asks PatchProxy.proxy whether a patch handles the call; when isSupported
 * is true, the patched result replaces the body that follows.
 */
package app.symedor;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.BridaNoCore;
import com.syronix.bridano.core.ProviderRegistry;
import com.syronix.bridano.core.StatusRefreshTask;
import com.syronix.bridano.core.action.ActionRoot;
import com.syronix.bridano.core.action.ArgsAction;
import com.syronix.bridano.core.action.ContainerAction;
import com.syronix.bridano.core.action.DialogAction;
import com.syronix.bridano.core.action.FinishAction;
import com.syronix.bridano.core.action.IncludeAction;
import com.syronix.bridano.core.action.JsonAction;
import com.syronix.bridano.core.action.LogAction;
import com.syronix.bridano.core.action.NavigateAction;
import com.syronix.bridano.core.action.NetAction;
import com.syronix.bridano.core.action.PutAction;
import com.syronix.bridano.core.action.SetValueAction;
import com.syronix.bridano.core.action.StorageAction;
import com.syronix.bridano.core.action.ToastAction;
import com.syronix.bridano.core.base.HkGroup;
import com.syronix.bridano.core.litho.ImageComponent;
import com.syronix.bridano.core.litho.JsonModelComponent;
import com.syronix.bridano.core.litho.HkRecyclerComponent;
import com.syronix.bridano.core.litho.ProgressWidget;
import com.syronix.bridano.core.litho.TaskComponent;
import com.syronix.bridano.core.litho.TextWidget2;
import com.syronix.bridano.core.litho.HkSimpleComponent;
import com.syronix.bridano.wrapper.impl.SimpleWrapper;
import com.syronix.imp.AdFilterPreference;
import com.syronix.imp.bridano.HiveAdView;
import com.dradenor.privacy.PackageManagerAdapter;

import adcard.CardFactory;
import adview.AdCard;
import ads.AdInfo;
import ads.AdInfoBase;
import app.adx.AdxErrorHandler;
import app.adx.AdxFilterHolder;
import app.adx.AdxResponseHandler;
import adxcontext.AdxContextHolder;
import diagnostics.Logger2;
import hive.action.HiveActions;
import hive.action.BridaNo;
import bridano.config.HiveConfig;
import app.log.BuildMarker;
import app.log.LogHub;
import app.log.PatchSwitch;
import app.bridano.message.MessageAction;
import app.bridano.message.PayloadMessage;
import app.bridano.message.TargetedMessage;
import hivemeta.HkPopupHolder;
import hivemeta.MetaAction;
import render.HkActionBlock;
import template.TemplateBody;
import ad.splash2.LocationInfoProvider;
import app.stat.DeviceIdEncoder;
import app.stat.Rc4Cipher;
import app.stat.MiuiTokenProvider;
import app.stat.MarketConfig;
import app.stat.VendorCodes;
import app.stat.RomDetector;
import app.stat.VivoOsVersionProvider;
import app.util5.ThreadUtils2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * One process-wide instance reached through getInstance. Its two instance fields are the only
 * state it keeps; the engine state it configures lives in HiveConfig, BridaNo and BridaNoCore.
 */
public final class SymeDorManager {
    /**
     * Patch redirect passed to every PatchProxy.proxy call of this class. Each call passes a
     * distinct number alongside its arguments and their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client settings stored by init and read back through getConfig, which substitutes
     * DefaultClientInfo while this is null.
     */
    public LocationInfoProvider config;
    /**
     * Ad request pipeline, created on first use by either init or requestAd and reused for every
     * later request.
     */
    public AdxFilterHolder adRequester;

    /**
     * Holder idiom: the JVM creates instance when this nested class is first initialized, as on
     * the first getInstance call. Class initialization runs once even with concurrent callers, so
     * only one SymeDorManager is built.
     */
    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final SymeDorManager instance = new SymeDorManager();

        public SingletonHolder() {
        }
    }

    /**
     * Unless a patch supplies the result, every call returns the same object held by
     * SingletonHolder.
     */
    public static SymeDorManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38851, new Class[0], SymeDorManager.class);

        if (proxy.isSupported) {
            return (SymeDorManager) proxy.result;
        }
        return SingletonHolder.instance;
    }

    /**
     * Never returns null. Before init stores a provider, or after init is given null, each call
     * builds a fresh DefaultClientInfo, so nothing set on that object survives to the next call.
     */
    public final ClientInfo getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38854, new Class[0], ClientInfo.class);

        if (proxy.isSupported) {
            return (ClientInfo) proxy.result;
        }
        ClientInfo clientInfo = this.config;
        return clientInfo == null ? new DefaultClientInfo() : clientInfo;
    }

    /**
     * Steps run in order: store the provider, make sure the ad requester exists, register the
     * "zyb_adx" key and wrapper, then run the one-time engine setup. When a patch handles init,
     * none of these run, including the provider assignment.
     */
    public final void init(LocationInfoProvider provider) {
        Object[] objArr = {provider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[1 - 1] = ClientInfo.class;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 38853, clsArr, Void.TYPE).isSupported) {
            this.config = provider;
            if (this.adRequester == null) {
                this.adRequester = new AdxFilterHolder();
            }
            HiveConfig instance = HiveConfig.getInstance();
            Application application = AppContext.application;
            // The wrapper is read through getConfig after the provider has been stored, so a null
            // provider registers DefaultClientInfo's wrapper.
            HiveActions wrapper = getConfig().getWrapper();
            // Body of HiveConfig's registration, run in place with the key "zyb_adx", the
            // application and this client's wrapper.
            if (!PatchProxy.proxy(new Object[]{"zyb_adx", application, wrapper}, instance, HiveConfig.changeQuickRedirect, false, 37008, new Class[]{String.class, Application.class, HiveActions.class}, Void.TYPE).isSupported) {
                // keySet.add returns false when the key is already present. A repeated
                // registration only logs the error and still goes on to register the wrapper again
                // below.
                if (!HiveConfig.keySet.add("zyb_adx")) {
                    Logger2.forTag("Hive").error("zyb_adx already register\uff0cdon't need twice\uff01");
                }
                // initialized is set only after BridaNo has been configured, so the application,
                // access key, debug flag and unique id are stored once per HiveConfig instance.
                if (!instance.initialized) {
                    // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. i is 1 only when the app is
                    // debuggable and HiveConfig.debugEnabled is also true; a non-debuggable build
                    // gives 0 whatever debugEnabled holds.
                    int i = (application.getApplicationInfo().flags & 2) != 0 && HiveConfig.debugEnabled ? 1 : 0;
                    Object[] objArr2 = {"1.0.23.2"};
                    ChangeQuickRedirect changeQuickRedirect3 = HiveConfig.changeQuickRedirect;
                    Class[] clsArr2 = new Class[1];
                    clsArr2[1 - 1] = String.class;
                    if (!PatchProxy.proxy(objArr2, null, changeQuickRedirect3, true, 37017, clsArr2, Integer.TYPE).isSupported) {
                        String[] split = "1.0.23.2".split("\\.");
                        if (split.length >= 2) {
                            try {
                                Integer.parseInt(split[1 - 1]);
                                Integer.parseInt(split[2 - 1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Configures the shared BridaNo with the application, the version string as
                    // accessKey, the debug flag, and the id kept in preferences as appName.
                    BridaNo instance2 = BridaNo.getInstance();
                    if (!PatchProxy.proxy(new Object[]{application, "1.0.23.2", Byte.valueOf((byte) i)}, instance2, BridaNo.changeQuickRedirect, false, 37053, new Class[]{Application.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        instance2.application = application;
                        instance2.accessKey = "1.0.23.2";
                        instance2.debugEnabled = i != 0;
                        Object[] objArr4 = {application};
                        ChangeQuickRedirect changeQuickRedirect5 = PatchSwitch.changeQuickRedirect;
                        Class[] clsArr4 = new Class[1];
                        clsArr4[1 - 1] = Context.class;
                        PatchProxyResult proxy = PatchProxy.proxy(objArr4, null, changeQuickRedirect5, true, 37104, clsArr4, String.class);
                        String uniqueId;
                        if (proxy.isSupported) {
                            uniqueId = (String) proxy.result;
                        } else {
                            // a random id is created once and kept in the preferences
                            SharedPreferences sharedPreferences = application.getSharedPreferences("hive_view", Context.MODE_PRIVATE);
                            uniqueId = sharedPreferences.getString("uniqueId", "");
                            // A missing or empty stored value gets a new random UUID. apply writes
                            // it to disk in the background, and later runs read the same id back
                            // instead of making a new one.
                            if (TextUtils.isEmpty(uniqueId)) {
                                uniqueId = UUID.randomUUID().toString();
                                sharedPreferences.edit().putString("uniqueId", uniqueId).apply();
                            }
                        }
                        instance2.appName = uniqueId;
                    }
                    instance.initialized = true;
                }
                // Runs on every init, including repeated ones. The caller's wrapper for "zyb_adx"
                // is wrapped in a LogHub and put into BridaNo's wrappers map.
                BridaNo instance3 = BridaNo.getInstance();
                Object[] objArr5 = {"zyb_adx", wrapper};
                ChangeQuickRedirect changeQuickRedirect6 = BridaNo.changeQuickRedirect;
                Class[] clsArr5 = new Class[2];
                clsArr5[1 - 1] = String.class;
                clsArr5[2 - 1] = HiveActions.class;
                if (!PatchProxy.proxy(objArr5, instance3, changeQuickRedirect6, false, 37055, clsArr5, Void.TYPE).isSupported) {
                    // The fallback actions are created only once, as a SimpleWrapper built by
                    // reflection that must implement HiveActions. A failure to find, access or
                    // construct it is rethrown as IllegalStateException, which ends init at this
                    // point.
                    if (instance3.actions == null) {
                        Object[] objArr6 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect7 = BridaNo.changeQuickRedirect;
                        Class[] clsArr6 = new Class[0];
                        PatchProxyResult proxy = PatchProxy.proxy(objArr6, null, changeQuickRedirect7, true, 37056, clsArr6, HiveActions.class);
                        HiveActions hiveActions;
                        if (proxy.isSupported) {
                            hiveActions = (HiveActions) proxy.result;
                        } else {
                            try {
                                Object newInstance = Class.forName(SimpleWrapper.class.getName()).newInstance();
                                if (!(newInstance instanceof HiveActions)) {
                                    throw new IllegalStateException("SimpleWrapper\u5e76\u4e0d\u662fWrapperImpl\u7c7b\u578b\uff0c\u8bf7\u68c0\u67e5\u76f8\u5173\u4ee3\u7801");
                                }
                                hiveActions = (HiveActions) newInstance;
                            } catch (ClassNotFoundException e2) {
                                e2.printStackTrace();
                                throw new IllegalStateException("\u4e3a\u627e\u5230Wrapper\u5b9e\u73b0\uff0c\u8bf7\u5f15\u5165simple-wrapper\u6216\u901a\u8fc7Wrapper#init()\u6ce8\u518c\u81ea\u5df1\u7684\u5b9e\u73b0");
                            } catch (IllegalAccessException e3) {
                                e3.printStackTrace();
                                throw new IllegalStateException("\u53cd\u5c04\u6784\u9020Wrapper\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4simple-wrapper\u4e2d\u6784\u9020\u5668\u58f0\u660e\u53ef\u4ee5\u88ab\u6b63\u786e\u53cd\u5c04\u5230");
                            } catch (InstantiationException e4) {
                                e4.printStackTrace();
                                throw new IllegalStateException("\u53cd\u5c04\u6784\u9020Wrapper\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4simple-wrapper\u4e2d\u6784\u9020\u5668\u58f0\u660e\u53ef\u4ee5\u88ab\u6b63\u786e\u53cd\u5c04\u5230");
                            }
                        }
                        instance3.actions = hiveActions;
                    }
                    String str = "zyb_adx";
                    HashMap hashMap = instance3.wrappers;
                    HiveActions hiveActions2 = instance3.actions;
                    // LogHub pairs the caller's wrapper, as primaryActions, with the shared
                    // fallback actions and a BuildMarker. HashMap.put replaces any earlier entry
                    // under the same key, so after repeated init only the latest wrapper is kept.
                    LogHub logHub = new LogHub();
                    logHub.tagMarker = new BuildMarker();
                    logHub.accessKey = str;
                    logHub.primaryActions = wrapper;
                    logHub.fallbackLogger = hiveActions2;
                    hashMap.put(str, logHub);
                }
                // Engine setup is guarded by application being null, so without a patch it runs
                // only on the first init in the process. Later calls skip the registrations and
                // the background task.
                BridaNoCore instance5 = BridaNoCore.instance;
                if (instance5.application == null) {
                    if (!PatchProxy.proxy(new Object[]{application}, instance5, BridaNoCore.changeQuickRedirect, false, 36103, new Class[]{Application.class}, Void.TYPE).isSupported) {
                        // application is assigned before the registrations, so later init calls
                        // already find it set and skip this whole block.
                        instance5.application = application;
                        if (!PatchProxy.proxy(new Object[0], instance5, BridaNoCore.changeQuickRedirect, false, 36115, new Class[0], Void.TYPE).isSupported) {
                            if (!PatchProxy.proxy(new Object[0], instance5, BridaNoCore.changeQuickRedirect, false, 36116, new Class[0], Void.TYPE).isSupported) {
                                // Component factories keyed by name; for example "text" maps to
                                // TextWidget2's factory and "list" maps to HkRecyclerComponent's.
                                // The registry is fetched again from getRegistry before each
                                // registration.
                                ProviderRegistry res = instance5.getRegistry();
                                TemplateBody.Factory factory = new TemplateBody.Factory();
                                res.registerProvider("hkl", factory);
                                ProviderRegistry res2 = instance5.getRegistry();
                                HkActionBlock.Factory factory2 = new HkActionBlock.Factory();
                                res2.registerProvider("children", factory2);
                                ProviderRegistry res3 = instance5.getRegistry();
                                res3.registerProvider("layout", null);
                                res2 = instance5.getRegistry();
                                res2.registerProvider("yoga", null);
                                ProviderRegistry res4 = instance5.getRegistry();
                                HkSimpleComponent.Factory factory3 = new HkSimpleComponent.Factory();
                                res4.registerProvider("view", factory3);
                                ProviderRegistry res5 = instance5.getRegistry();
                                TextWidget2.TextWidgetFactory textWidgetFactory = new TextWidget2.TextWidgetFactory();
                                res5.registerProvider("text", textWidgetFactory);
                                ProviderRegistry res6 = instance5.getRegistry();
                                ImageComponent.Factory factory4 = new ImageComponent.Factory();
                                res6.registerProvider("image", factory4);
                                ProviderRegistry res7 = instance5.getRegistry();
                                ProgressWidget.ProgressWidgetFactory progressWidgetFactory = new ProgressWidget.ProgressWidgetFactory();
                                res7.registerProvider("progress", progressWidgetFactory);
                                ProviderRegistry res8 = instance5.getRegistry();
                                HkRecyclerComponent.Factory factory5 = new HkRecyclerComponent.Factory();
                                res8.registerProvider("list", factory5);
                                ProviderRegistry res9 = instance5.getRegistry();
                                TaskComponent.Factory factory6 = new TaskComponent.Factory();
                                res9.registerProvider("countdown", factory6);
                                ProviderRegistry res10 = instance5.getRegistry();
                                JsonModelComponent.Factory factory7 = new JsonModelComponent.Factory();
                                res10.registerProvider("component", factory7);
                            }
                            // Action factories keyed by name; for example "net" maps to
                            // NetAction's factory and "invoke" maps to IncludeAction's. One
                            // registry reference, res11, is fetched once and used for all of them.
                            ProviderRegistry res11 = instance5.getRegistry();
                            Object[] objArr7 = {res11};
                            ChangeQuickRedirect changeQuickRedirect8 = BridaNoCore.changeQuickRedirect;
                            Class[] clsArr7 = new Class[1];
                            clsArr7[1 - 1] = ProviderRegistry.class;
                            if (!PatchProxy.proxy(objArr7, instance5, changeQuickRedirect8, false, 36117, clsArr7, Void.TYPE).isSupported) {
                                FinishAction.FinishActionFactory finishActionFactory = new FinishAction.FinishActionFactory();
                                res11.registerProvider("closePage", finishActionFactory);
                                LogAction.Factory factory8 = new LogAction.Factory();
                                res11.registerProvider("log", factory8);
                                PutAction.Factory factory9 = new PutAction.Factory();
                                res11.registerProvider("trace", factory9);
                                ArgsAction.Factory factory10 = new ArgsAction.Factory();
                                res11.registerProvider("attr", factory10);
                                ContainerAction.ContainerActionFactory containerActionFactory = new ContainerAction.ContainerActionFactory();
                                res11.registerProvider("actionAlias", containerActionFactory);
                                StorageAction.Factory factory11 = new StorageAction.Factory();
                                res11.registerProvider("storage", factory11);
                                SetValueAction.SetValueActionFactory setValueActionFactory2 = new SetValueAction.SetValueActionFactory();
                                res11.registerProvider("changeMeta", setValueActionFactory2);
                                DialogAction.DialogActionFactory dialogActionFactory = new DialogAction.DialogActionFactory();
                                res11.registerProvider("dialog", dialogActionFactory);
                                NavigateAction.Factory factory12 = new NavigateAction.Factory();
                                res11.registerProvider("nav", factory12);
                                NetAction.Factory factory13 = new NetAction.Factory();
                                res11.registerProvider("net", factory13);
                                ToastAction.Factory factory14 = new ToastAction.Factory();
                                res11.registerProvider("toast", factory14);
                                IncludeAction.IncludeActionFactory includeActionFactory = new IncludeAction.IncludeActionFactory();
                                res11.registerProvider("invoke", includeActionFactory);
                                ActionRoot.ActionRootFactory actionRootFactory = new ActionRoot.ActionRootFactory();
                                res11.registerProvider("actions", actionRootFactory);
                                JsonAction.Factory factory15 = new JsonAction.Factory();
                                res11.registerProvider("processData", factory15);
                            }
                            // Message and callback factories. "meta" maps to MetaAction's factory,
                            // "callbacks" to HkGroup's factory and "animation" to HkPopupHolder's
                            // factory.
                            ProviderRegistry res12 = instance5.getRegistry();
                            Object[] objArr8 = {res12};
                            ChangeQuickRedirect changeQuickRedirect9 = BridaNoCore.changeQuickRedirect;
                            Class[] clsArr8 = new Class[1];
                            clsArr8[1 - 1] = ProviderRegistry.class;
                            if (!PatchProxy.proxy(objArr8, instance5, changeQuickRedirect9, false, 36118, clsArr8, Void.TYPE).isSupported) {
                                MessageAction.MessageActionFactory messageActionFactory = new MessageAction.MessageActionFactory();
                                res12.registerProvider("sendEvent", messageActionFactory);
                                PayloadMessage.PayloadMessageFactory payloadMessageFactory = new PayloadMessage.PayloadMessageFactory();
                                res12.registerProvider("msg", payloadMessageFactory);
                                TargetedMessage.TargetedMessageFactory targetedMessageFactory = new TargetedMessage.TargetedMessageFactory();
                                res12.registerProvider("callback", targetedMessageFactory);
                                MetaAction.Factory factory16 = new MetaAction.Factory();
                                res12.registerProvider("meta", factory16);
                                HkGroup.HkGroupFactory hkGroupFactory = new HkGroup.HkGroupFactory();
                                res12.registerProvider("callbacks", hkGroupFactory);
                                HkPopupHolder.Factory factory17 = new HkPopupHolder.Factory();
                                res12.registerProvider("animation", factory17);
                            }
                        }
                        // Runs only after every registration above. A StatusRefreshTask for the
                        // core is handed to ThreadUtils2.runInBackground, so init does not run the
                        // task on the calling thread.
                        if (!PatchProxy.proxy(new Object[0], instance5, BridaNoCore.changeQuickRedirect, false, 36104, new Class[0], Void.TYPE).isSupported) {
                            ThreadUtils2.runInBackground(new StatusRefreshTask(instance5));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one ad request. The outcome reaches callback through the response or error handler,
     * never as a return value. Device-related settings come from AdxContextHolder.clientInfo, not
     * from the provider stored by init.
     */
    public final void requestAd(ContextWrapper ctx, AdRequest request, AdListener callback, AdInfoBase advertise) {
        Object[] objArr = {ctx, request, callback, advertise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[1 - 1] = Context.class;
        clsArr[2 - 1] = AdRequest.class;
        clsArr[3 - 1] = AdListener.class;
        clsArr[4 - 1] = AdInfo.class;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 38856, clsArr, Void.TYPE).isSupported) {
            // Created here as well, so requestAd has a holder even if init never ran or was
            // handled by a patch.
            if (this.adRequester == null) {
                this.adRequester = new AdxFilterHolder();
            }
            AdxFilterHolder adxFilterHolder = this.adRequester;
            if (!PatchProxy.proxy(new Object[]{ctx, request, callback, advertise}, adxFilterHolder, AdxFilterHolder.changeQuickRedirect, false, 38894, new Class[]{Context.class, AdRequest.class, AdListener.class, AdInfo.class}, Void.TYPE).isSupported) {
                // Shared client settings read by every getter call in the input builder below. A
                // null value here fails at the first of those calls.
                ClientInfo clientInfo = AdxContextHolder.clientInfo;
                Object[] objArr2 = {request};
                ChangeQuickRedirect changeQuickRedirect3 = AdxContextHolder.changeQuickRedirect;
                Class[] clsArr2 = new Class[1];
                clsArr2[1 - 1] = AdRequest.class;
                // Builds the request body field by field; a patch may supply the whole Input
                // instead.
                PatchProxyResult proxy = PatchProxy.proxy(objArr2, null, changeQuickRedirect3, true, 38887, clsArr2, AdxAdExchange.Input.class);
                AdxAdExchange.Input buildInput;
                if (proxy.isSupported) {
                    buildInput = (AdxAdExchange.Input) proxy.result;
                } else {
                    String str = Build.BRAND;
                    String str2 = Build.MODEL;
                    ArrayList list = request.keywords;
                    Object[] objArr3 = {list};
                    ChangeQuickRedirect changeQuickRedirect4 = AdxContextHolder.changeQuickRedirect;
                    Class[] clsArr3 = new Class[1];
                    clsArr3[1 - 1] = List.class;
                    PatchProxyResult proxy2 = PatchProxy.proxy(objArr3, null, changeQuickRedirect4, true, 38888, clsArr3, String.class);
                    String str3;
                    if (proxy2.isSupported) {
                        str3 = (String) proxy2.result;
                    } else if (list == null || list.isEmpty()) {
                        str3 = "";
                    } else {
                        // joins the non-empty keywords with commas
                        StringBuilder sb = new StringBuilder();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String str4 = (String) it.next();
                            if (!StringUtils.isEmpty(str4)) {
                                sb.append(",");
                                sb.append(str4);
                            }
                        }
                        String sb2 = sb.toString();
                        if (StringUtils.isEmpty(sb2)) {
                            str3 = "";
                        } else {
                            // Each kept keyword is preceded by a comma, so substring(1) drops only
                            // the leading one. For example, ["math", "", "english"] builds
                            // ",math,english" and sends "math,english". If every keyword is empty,
                            // the builder stays empty and "" is sent.
                            str3 = sb2.substring(1);
                        }
                    }
                    String str5 = request.slotId;
                    int platform = clientInfo.getPlatform();
                    int clientVersionCode = clientInfo.getVersionCode();
                    int appId = clientInfo.getAppId();
                    String str6 = AdxContextHolder.sdkVersion;
                    String versionName = AppContext.getVersionName();
                    String valueOf = String.valueOf(clientInfo.getVersionCode());
                    int networkType = NetworkUtils.getNetworkType2();
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = VendorCodes.changeQuickRedirect;
                    Class[] clsArr4 = new Class[0];
                    // Numeric vendor code taken from VendorCodes.vendorCodes, using the device
                    // provider name as the key.
                    PatchProxyResult proxy3 = PatchProxy.proxy(objArr4, null, changeQuickRedirect5, true, 39362, clsArr4, Integer.TYPE);
                    int valueOf2;
                    if (proxy3.isSupported) {
                        valueOf2 = ((Integer) proxy3.result).intValue();
                    } else {
                        valueOf2 = VendorCodes.vendorCodes.get(DeviceUtils2.getProviderName()).intValue();
                    }
                    // Screen width and height come from the cached AdxContextHolder.screenSize
                    // rather than being measured for each request.
                    Point screenSize = AdxContextHolder.screenSize;
                    int i = screenSize.x;
                    int i2 = screenSize.y;
                    String packageName = AppContext.application.getPackageName();
                    double latitude;
                    // An empty or missing latitude or longitude is sent as 0.0; otherwise the text
                    // is parsed with NumberParseUtils.
                    if (TextUtils.isEmpty(clientInfo.getLatitude())) {
                        latitude = 0.0d;
                    } else {
                        latitude = NumberParseUtils.parseDouble(clientInfo.getLatitude());
                    }
                    double longitude;
                    if (!TextUtils.isEmpty(clientInfo.getLongitude())) {
                        longitude = NumberParseUtils.parseDouble(clientInfo.getLongitude());
                    } else {
                        longitude = 0.0d;
                    }
                    String str7 = Build.VERSION.RELEASE;
                    float f = AppContext.application.getResources().getDisplayMetrics().density;
                    String cuid = AppContext.getCuid();
                    String androidId = DeviceUtils2.getAndroidId();
                    // The Android ID is sent only in transformed form. Its bytes go through
                    // Rc4Cipher with the key set below, and the output is Base64-encoded with flag
                    // 2 (NO_WRAP), giving a single line with no line breaks. An empty id, or any
                    // Throwable during the transform, yields "".
                    PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{androidId}, null, DeviceIdEncoder.changeQuickRedirect, true, 39365, new Class[]{String.class}, String.class);
                    String encodedAndroidId;
                    if (proxy4.isSupported) {
                        encodedAndroidId = (String) proxy4.result;
                    } else {
                        try {
                            if (!StringUtils.isEmpty(androidId)) {
                                Rc4Cipher encoder = new Rc4Cipher();
                                encoder.state = null;
                                encoder.streamIndex = 0;
                                encoder.keyIndex = 0;
                                encoder.key = null;
                                encoder.key = "ENCRYPTION_KEY_PLACEHOLDER".getBytes();
                                encodedAndroidId = Base64.encodeToString(encoder.transform(androidId.getBytes()), 2);
                            } else {
                                encodedAndroidId = "";
                            }
                        } catch (Throwable t) {
                            encodedAndroidId = "";
                        }
                    }
                    String str8 = request.slotId;
                    // isMiui controls two fields: the RomType.MIUI name in str10 and the token in
                    // str9. Both are "" when it is false.
                    boolean isMiui = AdxContextHolder.isMiui;
                    String str10;
                    if (!isMiui) {
                        str10 = "";
                    } else {
                        str10 = RomDetector.RomType.MIUI.name();
                    }
                    int versionCode = AppContext.getVersionCode();
                    // Filter version read from preferences under
                    // AdFilterPreference.FILTER_ADX_VERSION on each request.
                    int i38 = PreferenceHelper.getInt(AdFilterPreference.FILTER_ADX_VERSION);
                    int i37;
                    // request.isSandbox is sent as 1 or 0. The device class computed below is 2
                    // for a pad and 1 otherwise.
                    if (!request.isSandbox) {
                        i37 = 0;
                    } else {
                        i37 = 1;
                    }
                    int i3;
                    if (!DeviceUtils.isPad(AppContext.application)) {
                        i3 = 1;
                    } else {
                        i3 = 2;
                    }
                    String str9;
                    // The token is read only when isMiui is set and RomDetector also reports
                    // RomType.MIUI. The code calls "getDeviceValidationToken" on the content
                    // provider at the parsed URI and takes "token" from the JSON under
                    // "device_token_json". Any Throwable, such as a null provider client or bad
                    // JSON, yields null rather than "". The client is released in finally on both
                    // paths.
                    if (isMiui) {
                        Context context = AppContext.application;
                        PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{context}, null, MiuiTokenProvider.changeQuickRedirect, true, 39364, new Class[]{Context.class}, String.class);
                        if (proxy5.isSupported) {
                            str9 = (String) proxy5.result;
                        } else if (RomDetector.RomType.MIUI.equals(RomDetector.detectRomType())) {
                            ContentResolver contentResolver = context.getContentResolver();
                            ContentProviderClient client = null;
                            try {
                                client = contentResolver.acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
                                String json = client
                                        .call("getDeviceValidationToken", "", new Bundle())
                                        .getString("device_token_json");
                                str9 = new JSONObject(json).getString("token");
                            } catch (Throwable t) {
                                str9 = null;
                            } finally {
                                if (client != null) {
                                    client.release();
                                }
                            }
                        } else {
                            str9 = "";
                        }
                    } else {
                        str9 = "";
                    }
                    // Version code of MarketConfig.marketPackage. An empty package name gives 0,
                    // and any Throwable during the lookup also gives 0.
                    PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], null, MarketConfig.changeQuickRedirect, true, 39363, new Class[0], Integer.TYPE);
                    int version;
                    if (proxy6.isSupported) {
                        version = (Integer) proxy6.result;
                    } else {
                        try {
                            String targetPackage = MarketConfig.marketPackage;
                            if (!TextUtils.isEmpty(targetPackage)) {
                                version = PackageManagerAdapter.getPackageInfo(AppContext.application.getPackageManager(), targetPackage, 16384).versionCode;
                            } else {
                                version = 0;
                            }
                        } catch (Throwable t) {
                            version = 0;
                        }
                    }
                    String str11 = request.pageTag;
                    int grade;
                    // A gradeOverride of -1 means no override, so the client's grade id is used.
                    // Any other value, including 0, is sent as it is.
                    if (request.gradeOverride == -1) {
                        grade = clientInfo.getGradeId();
                    } else {
                        grade = request.gradeOverride;
                    }
                    PatchProxyResult proxy7 = PatchProxy.proxy(new Object[0], null, VivoOsVersionProvider.changeQuickRedirect, true, 39389, new Class[0], String.class);
                    String vivoVersionName;
                    if (proxy7.isSupported) {
                        vivoVersionName = (String) proxy7.result;
                    } else {
                        PatchProxyResult proxy8 = PatchProxy.proxy(new Object[]{"ro.vivo.os.version"}, null, VivoOsVersionProvider.changeQuickRedirect, true, 39388, new Class[]{String.class}, String.class);
                        if (proxy8.isSupported) {
                            vivoVersionName = (String) proxy8.result;
                        } else {
                            // the system property is read through the getprop command
                            BufferedReader reader = null;
                            Process process = null;
                            try {
                                // readLine takes only the first line of output. With no output it
                                // returns null, and that null is sent as the version, while an
                                // IOException gives "". The finally block closes the reader again,
                                // which BufferedReader permits, and destroys the process.
                                process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
                                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                                vivoVersionName = reader.readLine();
                                reader.close();
                            } catch (IOException ex) {
                                vivoVersionName = "";
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                if (process != null) {
                                    process.destroy();
                                }
                            }
                        }
                    }
                    // Arguments are positional and must match the order of buildInput's parameters
                    // exactly. The literal 0, "" and "-1" values fill fields this request does not
                    // supply. The user id is request.userId unless that is empty, in which case
                    // the client's user id is used.
                    buildInput = AdxAdExchange.Input.buildInput(str, str2, str3, str5, platform, clientVersionCode, 0, "", 2, appId, 1, str6,
                            versionName, valueOf, 0, networkType, valueOf2, i, i2, packageName, 0, latitude, longitude, str7, f, cuid, "", encodedAndroidId, "", 0, 0, 0, str8,
                            str10, String.valueOf(versionCode), 2, i38, "", i37, "", "", "", "", i3, str9, version, str11, grade, "", vivoVersionName,
                            Build.VERSION.SDK_INT, clientInfo.getDeviceInfo(), clientInfo.getDeviceExtra(), TextUtils.isEmpty(request.userId) ? clientInfo.getUserId() : request.userId, "",
                            0, "0", "", 0, "", request.pageId, request.pageType, "", 0, 0, clientInfo.getClientExtra(), "", request.contentId, request.sourceId, request.sourceType, "0", "", "", "", "",
                            0, 0, "", "", "", "", request.scene, request.refer, request.sceneId, request.sceneType, request.sceneData, 0, clientInfo.getTrailingInfo(), clientInfo.getTrailingExtra(), "-1", 0L, 0L, 0L,
                            request.requestTime);
                }
                // The response handler receives the holder, callback and advertise; the error
                // handler receives only the callback. Both paths report back to the same
                // AdListener.
                NetRequest.request(ctx, buildInput, new AdxResponseHandler(adxFilterHolder, callback, advertise), new AdxErrorHandler(callback));
                return;
            }
        }
    }

    /**
     * Turns one list item into an ad view when its hive template is complete. The method returns
     * nothing and keeps no reference to the HiveAdView it creates.
     */
    public final void renderTemplate(Context context, AdxAdExchange.ListItem info, AdCard.AdCardCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, info, callback}, this, changeQuickRedirect, false, 38858, new Class[]{Context.class, AdxAdExchange.ListItem.class, AdCard.AdCardCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Object[] objArr = {context, info, callback};
        ChangeQuickRedirect changeQuickRedirect2 = CardFactory.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[1 - 1] = Context.class;
        clsArr[2 - 1] = AdxAdExchange.ListItem.class;
        clsArr[3 - 1] = AdCard.AdCardCallback.class;
        // Body of CardFactory's card creation, run in place for the shared Holder instance. When a
        // patch handles it, the patched AdCard is not used and the method returns.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, CardFactory.Holder.instance, changeQuickRedirect2, false, 39393, clsArr, AdCard.class);
        if (proxy.isSupported) {
            AdCard adCard = (AdCard) proxy.result;
            return;
        }
        AdxAdExchange.ListItem.Hivetemplate hivetemplate = info.hivetemplate;
        // A view is created only when hivetemplate exists, its cardname and data are non-empty,
        // and cardout is non-empty. For example, an item with data but an empty cardname creates
        // nothing.
        if (hivetemplate != null && !TextUtils.isEmpty(hivetemplate.cardname) && !TextUtils.isEmpty(info.hivetemplate.data)) {
            if (!info.hivetemplate.cardout.isEmpty()) {
                HiveAdView hiveAdView = new HiveAdView(context, info, callback);
            }
        }
    }
}
