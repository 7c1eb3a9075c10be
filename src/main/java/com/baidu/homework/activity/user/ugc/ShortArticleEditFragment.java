/*
 * Hosts the short-article editor: one text field plus a grid of picked images, restored from a
 * saved draft when the view is first built. The imageUris list is the single store of images. It
 * is shared by reference with ShortArticleAdapter, filled here from picker results and the draft,
 * and shrunk by RemoveImageClickListener. onCreateView wires the views, adapter, keyboard listener
 * and text watcher in that order, then loads the draft, and it reuses the cached view on later
 * calls. Each method first asks the Robust patch proxy and skips its body when a patch handles it.
 */
package com.baidu.homework.activity.user.ugc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleItem;
import app.article.ShortArticleTextWatcher;
import bitmaps.MatisseLauncher;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortArticleEditFragment extends ArticleEditBaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortArticleAdapter adapter;
    public ArticleEditor helper;
    public RecyclerView imageList;
    public SoftInputFrameLayout softInputLayout;
    public LinearLayout bottomBar;
    public View rootView;
    public boolean viewCreated;
    public RelativeLayout imageArea;
    public EditText editText;
    public final ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Object[] args = {new Integer(requestCode), new Integer(resultCode), data};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12596, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 1008 is the request code the add tile's picker launch
        // uses. Any other result, including a cancel, leaves the list unchanged.
        if (requestCode == 1008 && resultCode == -1) {
            imageUris.addAll(MatisseLauncher.parseResultUris(data));
            // A full refresh is used because several URIs may be appended at once and the add tile
            // may disappear.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(final View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12597, new Class[]{View.class}, Void.TYPE).isSupported && view.getId() == R.id.article_edit_keyboard) {
            helper.showKeyboard(editText);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 12592, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // When a view already exists and the fragment is not detached, that view is returned
        // instead of a new inflation, so the existing views and the listeners set up below are
        // kept.
        if (rootView != null && !this.isDetached() && viewCreated) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
                return rootView;
            }
            return rootView;
        }
        viewCreated = true;
        rootView = layoutInflater.inflate(R.layout.ugc_article_edit_short, viewGroup, false);
        // The remaining steps use editText, helper, imageList and adapter, which are assigned in
        // this block.
        boolean viewsPatched = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], Void.TYPE).isSupported;
        if (!viewsPatched) {
            imageArea = rootView.findViewById(R.id.article_edit_image_area);
            softInputLayout = rootView.findViewById(R.id.article_edit_frame);
            editText = rootView.findViewById(R.id.article_edit_text);
            imageList = rootView.findViewById(R.id.article_edit_image_list);
            rootView.findViewById(R.id.article_edit_keyboard).setOnClickListener(this);
            bottomBar = rootView.findViewById(R.id.article_edit_bottom_bar);
            helper = new ArticleEditor(getActivity(), bottomBar, null);
            FragmentActivity activity = getActivity();
            ShortArticleAdapter shortArticleAdapter = new ShortArticleAdapter(0);
            shortArticleAdapter.activity = activity;
            shortArticleAdapter.images = imageUris;
            shortArticleAdapter.fragment = this;
            adapter = shortArticleAdapter;
            imageList.setItemAnimator(new DefaultItemAnimator());
            // Three columns, vertical orientation (1), not reversed. This matches the three-column
            // cell width computed in the adapter.
            imageList.setLayoutManager(new GridLayoutManager(getActivity(), 3, 1, false));
            imageList.setAdapter(adapter);
            // The soft-input listener toggles imageArea, so the image grid is only visible while
            // the keyboard is up.
            softInputLayout.setOnSoftInputChangeListener(new ShortArticleSoftInputListener(this));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12594, new Class[0], Void.TYPE).isSupported) {
            // The watcher is attached before the draft text is set below, so it also receives that
            // setText change.
            editText.addTextChangedListener(new ShortArticleTextWatcher(this));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12595, new Class[0], Void.TYPE).isSupported) {
            ArticleEditor articleEditor = helper;
            PatchProxyResult draftProxy = PatchProxy.proxy(new Object[0], articleEditor, ArticleEditor.changeQuickRedirect, false, 12627, new Class[0], List.class);
            List<ArticleItem> loadDraft = null;
            if (draftProxy.isSupported) {
                loadDraft = (List<ArticleItem>) draftProxy.result;
            } else {
                // A draft saved under the old key is moved to the new key first.
                CommonPreference oldKey = CommonPreference.KEY_UGC_SHORT_ARTICLE;
                String json = PreferenceUtils2.getString(oldKey);
                if (!TextUtils.isEmpty(json)) {
                    PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW, json);
                    PreferenceUtils2.setString(oldKey, "");
                } else {
                    // After a migration, json already holds the draft, so the new key is read only
                    // when the old key was empty.
                    json = PreferenceUtils2.getString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW);
                }
                if (!TextUtils.isEmpty(json)) {
                    // UGCHelper$9 supplies the ArrayList<ArticleItem> generic type that Gson
                    // needs.
                    loadDraft = (List<ArticleItem>) GsonUtils.fromJsonSafe(json, new UGCHelper$9(articleEditor).getType());
                }
            }
            if (loadDraft != null) {
                for (int i = 0; i < loadDraft.size(); i++) {
                    ArticleItem articleItem = loadDraft.get(i);
                    // Type 0 items set the text, so a later type-0 item replaces an earlier one.
                    // Type 2 items append image URIs in draft order, and other types are skipped.
                    if (articleItem.getType() == 0) {
                        editText.setText(articleItem.getContent());
                    } else if (articleItem.getType() == 2) {
                        imageUris.add(Uri.parse(articleItem.getContent()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // The caret is placed after the restored text, or at 0 when there is none.
            editText.setSelection(editText.getText().length());
            helper.hideKeyboard(editText);
        }
        return rootView;
    }
}
