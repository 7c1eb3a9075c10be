/*
 * Shows a classical Chinese text in a hybrid web view. onCreate reads an encrypted id from the
 * arguments, onCreateView builds the web view and a state switcher, and onActivityCreated shows
 * the loading state and calls loadContent. loadContent requests the detail for that id. On success
 * the switcher shows the main view and the returned HTML is loaded against the app's base URL; on
 * failure the error view is shown, and tapping it calls loadContent again. Actions sent from the
 * page are looked up in the shared action manager and run against the host activity, while the
 * idle, pause and resume hooks do nothing.
 */
package com.baidu.homework.activity.user.classical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseDetailNew;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NewClassicalStudyFragment extends BaseFragment implements NewClassicalArticleActivity.HybridWebPage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the INPUT_ENCRYPTED_ID argument in onCreate and passed unchanged to the request
     * builder on every load, including retries.
     */
    public String encryptedId;
    /**
     * Assigned in onCreateView, so it is null before that; onActivityCreated and both network
     * callbacks dereference it without a check.
     */
    public ListStateSwitcher stateView;
    public HybridWebView webView;

    @Override
    public final HybridWebView getWebView() {
        return this.webView;
    }

    @Override
    public final void onPageIdle() {
    }

    @Override
    public final void onPagePause() {
    }

    @Override
    public final void onPageResume() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // When the patch proxy reports the call as supported, the whole body is skipped, including
        // the super call; the same guard opens every method in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11467, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Only the first load shows the loading view. A retry from the error view leaves the error
        // view up until the response or error callback switches the state.
        this.stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        this.stateView.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11470, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewClassicalStudyFragment.this.loadContent();
            }
        });
        // The first request goes out here rather than in onCreate, because stateView and webView
        // only exist once onCreateView has run.
        loadContent();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11465, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing key leaves encryptedId null, and that null is then handed as is to buildInput
        // on each load.
        this.encryptedId = getArguments().getString("INPUT_ENCRYPTED_ID");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11466, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View view = inflater.inflate(R.layout.fragment_new_classical_study, container, false);
        HybridWebView hybridWebView = view.findViewById(R.id.my_webview);
        this.webView = hybridWebView;
        // Scroll bars are turned off on the inner view returned by getView(), while haptic
        // feedback is set on the wrapper itself.
        hybridWebView.getView().setHorizontalScrollBarEnabled(false);
        this.webView.setHapticFeedbackEnabled(false);
        this.webView.getView().setVerticalScrollBarEnabled(false);
        this.webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject args, HybridWebView.JsCallback callback) {
                // Actions are dropped once the fragment is detached, since getActivity() is then
                // null and every action is run against the activity.
                if (PatchProxy.proxy(new Object[]{action, args, callback}, this, changeQuickRedirect, false, 11469, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || NewClassicalStudyFragment.this.getActivity() == null) {
                    return;
                }
                // The action is looked up by its name alone; when the manager returns nothing for
                // that name, the call is silently ignored.
                WebAction webActionOnSubThread = HybridActionManager.getInstance().getWebAction(null, action);
                if (webActionOnSubThread == null) {
                    return;
                }
                try {
                    webActionOnSubThread.onAction(NewClassicalStudyFragment.this.getActivity(), args, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        this.webView.setOnLongClickListener(new ConsumeLongClickListener());
        ListStateSwitcher listStateSwitcher = new ListStateSwitcher(getActivity(), this.webView);
        this.stateView = listStateSwitcher;
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        listStateSwitcher.setBackgroundColor(-1);
        return view;
    }

    public final void loadContent() {
        // A detached fragment sends no request, so a retry tap arriving after the activity is gone
        // does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11468, new Class[0], Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        NetRequest.request(getActivity(), ClassicalChineseDetailNew.Input.buildInput(this.encryptedId), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11472, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Assumes the request built by ClassicalChineseDetailNew.Input always delivers
                // that model type; any other type would fail this cast.
                ClassicalChineseDetailNew response = (ClassicalChineseDetailNew) o;
                // A second patch hook receives the typed response, which lets a patch replace only
                // the success handling.
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11471, new Class[]{ClassicalChineseDetailNew.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewClassicalStudyFragment.this.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                // The HTML is loaded with the app's base URL so relative links in the content
                // resolve against it; the history URL is left null.
                NewClassicalStudyFragment.this.webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), response.content, "text/html", "utf-8", null);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11473, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the error view, whose click handler from onActivityCreated calls
                // loadContent again.
                NewClassicalStudyFragment.this.stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }
}
