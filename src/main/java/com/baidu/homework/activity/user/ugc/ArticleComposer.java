/*
 * Runs an article editor whose body is a vertical list of text fields and image views inside a
 * caller-supplied LinearLayout, and turns that list into stored drafts and server submissions.
 * Long articles keep their order in the container itself: saving, restoring and submitting all
 * walk the children from top to bottom. Short articles carry only a title and a list of image URIs
 * supplied by the caller. Submitting validates, asks for confirmation, and uploads each selected
 * image when there are any; once the number of returned URLs equals the number of images, it
 * builds a JSON body and posts it. Success clears the matching draft and finishes the activity.
 * Each method first offers its call to PatchProxy and returns the proxy's result instead when the
 * proxy reports the call as supported.
 */
package com.baidu.homework.activity.user.ugc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Feedsajaxaddpublisharticle;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.mall.util.BitmapUtils2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State shared between the UI callbacks and the network callbacks lives in instance fields, so
 * values set when a submit starts are read back later from upload and request callbacks.
 */
public class ArticleComposer {
    /**
     * Directory where compressImageToFile writes its temporary JPEGs; it is resolved once, when
     * the class loads.
     */
    private static final String imageDirectory = DirectoryManager.getDirectory(
            DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();

    /**
     * Passed to every PatchProxy.proxy call in this class, including the calls in the static
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    private LinearLayout container;
    /**
     * Local image URIs in the order they were added; long submits upload from this list, and
     * removeImage takes entries out of it.
     */
    private List<Uri> selectedImageUris = new ArrayList<>();
    /**
     * String form of each added URI, appended alongside selectedImageUris in addImage.
     */
    private ArrayList<String> selectedImageUrls = new ArrayList<>();
    /**
     * Server URLs from image uploads, appended as each response arrives; cleared at the start of
     * every upload batch and read by the short-article branch of submitArticle.
     */
    protected List<String> uploadedUrls = new ArrayList<>();
    /**
     * One helper shared by the confirm dialogs and by the waiting dialog shown during uploads.
     */
    protected DialogUtils loadingDialog = new DialogUtils();
    /**
     * Title captured by startLongSubmit or startShortSubmit and read later by submitArticle, which
     * may run from an upload callback.
     */
    protected String title;
    /**
     * Index of the view last located by removeViewAndMerge; it is kept in a field rather than a
     * local.
     */
    int focusedIndex;
    /**
     * Maps a local URI string to the URL the server returned for it; submitArticle uses it to swap
     * each image view's tag for its uploaded URL.
     */
    private HashMap<String, String> uploadedUrlMap = new HashMap<>();

    private DraftCallback draftCallback;

    /**
     * 草稿恢复回调接口
     */
    public interface DraftCallback {
        /**
         * Called for each title item found while restoring a long draft, with that item's text.
         */
        void onTitleRestored(String title);
    }

    /**
     * Keeps the activity, the body container and the draft callback; no view is added to the
     * container here.
     */
    public ArticleComposer(Activity activity, LinearLayout container, DraftCallback callback) {
        this.activity = activity;
        this.container = container;
        this.draftCallback = callback;
        picker.MatisseUtil.from(activity);
    }

    /**
     * Adds an empty text field at the end of the body by delegating to addEditTextWithText.
     */
    public EditText addEditText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10244, new Class[0], EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }
        return addEditTextWithText("");
    }

    /**
     * Appends a full-width text field holding text, focuses it, and gives it a focus listener that
     * caps its length.
     */
    public EditText addEditTextWithText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10245, new Class[]{String.class}, EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText editText = new EditText(activity);
        editText.setIncludeFontPadding(false);
        editText.setBackground(new ColorDrawable(Color.parseColor("")));
        editText.setTextSize(14f);
        editText.setTextColor(Color.parseColor(""));
        editText.setText(text);
        editText.setLayoutParams(layoutParams);
        editText.setLineSpacing(0, 1.2f);

        // The new field is appended last and takes focus at once, so typing continues below the
        // previous block.
        container.addView(editText);
        editText.requestFocus();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10275, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // On focus the field's limit is recomputed so that all fields together stay within
                // 5000 characters: if the other fields hold 4200 characters, this field accepts at
                // most 800. The filter is refreshed only on focus, so text typed elsewhere
                // afterwards is counted the next time this field gains focus.
                if (hasFocus) {
                    int currentLength = getTextExcluding(editText).length();
                    int remainder = 5000 - currentLength;
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remainder)});
                }
            }
        });
        // Each new field resets the hint of the first child whenever that child is a text field.
        if (container.getChildAt(0) instanceof EditText) {
            EditText firstEt = (EditText) container.getChildAt(0);
            firstEt.setHint("");
        }
        return editText;
    }

    /**
     * Appends an image view for uri, tagged with the Uri itself so that removeImage, saveLongDraft
     * and submitArticle can find it and read it back.
     */
    public void addImage(final Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 10246, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        final ArticleImageView imageView = new ArticleImageView(activity);
        imageView.setImageUri(uri);
        imageView.setTag(uri);
        imageView.setDeleteListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the Uri from the view's tag rather than from the captured parameter.
                Uri imageUri = (Uri) imageView.getTag();
                confirmDeleteImage(imageUri);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10283, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                previewImage(uri);
            }
        });
        // A trailing text field that is still empty is dropped before the image is placed, so
        // [text "abc", empty text] plus an image becomes [text "abc", image]. On an empty
        // container getChildAt(-1) gives null and nothing is removed.
        View lastView = container.getChildAt(container.getChildCount() - 1);
        if (lastView instanceof EditText && ((EditText) lastView).getText().toString().equals("")) {
            container.removeViewAt(container.getChildCount() - 1);
        }
        container.addView(imageView);
        // The Uri list is the one that drives uploads and removal.
        selectedImageUris.add(uri);
        selectedImageUrls.add(uri.toString());
    }

    /**
     * Resolves the URI to a file path and opens the photo viewer on it; if no path is found, the
     * tap does nothing.
     */
    public void previewImage(Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 10247, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = getFileFromUri(activity, imageUri);
        if (file == null) {
            return;
        }
        activity.startActivity(PhotoShowActivity.createShowIntent(activity, file.getAbsolutePath(), false));
    }

    /**
     * Asks before deleting; only the right button removes the image, and both buttons close the
     * dialog.
     */
    public void confirmDeleteImage(final Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 10248, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        showConfirmDialog("\u662f\u5426\u5220\u9664\u56fe\u7247", "", "", new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10284, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10285, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                removeImage(imageUri);
                loadingDialog.dismissDialog();
            }
        }, true);
    }


    /**
     * All body text joined together, used for the 50-character minimum in submitLongArticle.
     */
    private String getAllText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10249, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getTextExcluding(null);
    }

    /**
     * 获取所有文本，除了指定的EditText
     *
     * @param excludeEt 需要排除的EditText，可以为null表示包含所有
     * @return 排除指定EditText后的所有文本字符串
     */
    private String getTextExcluding(EditText excludeEt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{excludeEt}, this, changeQuickRedirect, false, 10250, new Class[]{EditText.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Texts are concatenated without separators, so fields "ab" and "cd" give "abcd", and
        // image views add nothing.
        StringBuilder sb = new StringBuilder("");
        int childCount = container.getChildCount();
        if (childCount <= 0) {
            return "";
        }
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof EditText) {
                EditText et = (EditText) childView;
                // 如果指定了排除的EditText，且当前遍历到该EditText，则跳过
                if (excludeEt != null && et == excludeEt) {
                    continue;
                }
                String text = et.getText().toString();
                sb.append(text);
            }
        }
        return sb.toString();
    }

    /**
     * Runs its checks in order and stops at the first failure with a dialog whose buttons only
     * close it: missing title, a body that is a single empty field, a title under 5 characters,
     * then body text under 50 characters. Passing all four shows a confirmation whose right button
     * starts the upload and submit.
     */
    public void submitLongArticle(final String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10251, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showConfirmDialog("", "", "", confirmListener, true);
            return;
        }
        // Only a body of exactly one child is checked here; a body of several empty fields falls
        // through to the 50-character check.
        if (container.getChildCount() == 1) {
            View view = container.getChildAt(0);
            if (view instanceof EditText && TextUtils.isEmpty(((EditText) view).getText().toString())) {
                showConfirmDialog("", "", "", confirmListener, true);
                return;
            }
        }
        if (title.length() < 5) {
            showConfirmDialog("", "", "", confirmListener, true);
            return;
        }
        // Counts characters across every text field, e.g. two fields of 30 and 25 characters give
        // 55 and pass.
        if (getAllText().length() < 50) {
            showConfirmDialog("", "", "", confirmListener, true);
            return;
        }
        showConfirmDialog("", "", "", new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10288, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10289, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissDialog();
                startLongSubmit(title);
            }
        }, true);
    }

    /**
     * Blocks only when the title is empty and the image list is present but empty; a null list
     * skips the check and goes straight to confirmation.
     */
    public void submitShortArticle(final String title, final List<Uri> selectedImageUris) {
        if (PatchProxy.proxy(new Object[]{title, selectedImageUris}, this, changeQuickRedirect, false, 10252, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(title) && selectedImageUris != null && selectedImageUris.size() == 0) {
            showConfirmDialog("", "", "", confirmListener, true);
            return;
        }
        showConfirmDialog("", "", "", new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10290, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10291, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissDialog();
                startShortSubmit(title, selectedImageUris);
            }
        }, true);
    }


    /**
     * Inflates the exit_pop layout, puts message in its text view at 18sp, and hands the view to
     * the shared DialogUtils with the two button labels and the listener; cancelable is passed for
     * both of its two cancel flags.
     */
    public void showConfirmDialog(String message, String leftButtonText, String rightButtonText, final DialogUtils.DialogButtonListener listener, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{message, leftButtonText, rightButtonText, listener, new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10253, new Class[]{String.class, String.class, String.class, DialogUtils.DialogButtonListener.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.exit_pop, null);
        TextView content = dialogView.findViewById(R.id.dialog_txt);
        content.setTextSize(18f);
        content.setTextColor(Color.parseColor(""));
        content.setText(message);
        loadingDialog.showViewDialog(activity, null, leftButtonText, rightButtonText, listener, dialogView, cancelable, cancelable, null);
    }

    /**
     * Listener for the validation-failure dialogs; both buttons only close the dialog and leave
     * the editor as it was.
     */
    public DialogUtils.DialogButtonListener confirmListener = new DialogUtils.DialogButtonListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void OnLeftButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10286, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadingDialog.dismissDialog();
        }

        @Override
        public void OnRightButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10287, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadingDialog.dismissDialog();
        }
    };

    /**
     * Returns true and blanks the stored long draft only when there is no title, no selected
     * image, and the body is either empty or starts with an empty text field. Only the first child
     * is checked, so [empty text, text "x"] still counts as empty. Any other state returns false
     * and leaves the stored draft alone.
     */
    public boolean clearEmptyLongDraft(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10254, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!(TextUtils.isEmpty(title) && selectedImageUris.size() == 0)) {
            return false;
        }
        if (container.getChildCount() <= 0) {
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, "");
            return true;
        }
        View view = container.getChildAt(0);
        if (view != null && view instanceof EditText && TextUtils.isEmpty(((EditText) view).getText().toString())) {
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, "");
            return true;
        }
        return false;
    }

    /**
     * Serialises the editor as a list of typed items: type 0 holds the title, then one item per
     * child in order, type 1 for a text field's text and type 2 for an image view's tag string.
     * With an empty container nothing is written and the previous draft stays.
     */
    public void saveLongDraft(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10255, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ArticleDraftItem> items = new ArrayList<>();
        ArticleDraftItem item = new ArticleDraftItem(0, title);
        items.add(item);

        int childCount = container.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view != null && view instanceof EditText) {
                ArticleDraftItem item1 = new ArticleDraftItem(1, ((EditText) view).getText().toString());
                items.add(item1);
            } else if (view != null && view instanceof ArticleImageView) {
                ArticleDraftItem item1 = new ArticleDraftItem(2, view.getTag().toString());
                items.add(item1);
            }
        }
        // A failure while serialising or storing is only printed to the log.
        try {
            String draft = GsonUtils.toJson(items);
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, draft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the long draft and rebuilds the editor from it, returning whether a draft was found
     * and parsed.
     */
    public boolean restoreLongDraft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10256, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A draft under the older key takes priority: it is copied to the new key and the old key
        // is blanked, so later saves and clears act on the new key only.
        String oldDraft = PreferenceUtils2.getString(CommonPreference.KEY_UGC_LONG_ARTICLE);
        String draft;
        if (!TextUtils.isEmpty(oldDraft)) {
            draft = oldDraft;
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, draft);
            PreferenceUtils2.setString(CommonPreference.KEY_UGC_LONG_ARTICLE, "");
        } else {
            draft = PreferenceUtils2.getString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW);
            if (TextUtils.isEmpty(draft)) {
                return false;
            }
        }
        try {
            ArrayList<ArticleDraftItem> list = GsonUtils.fromJsonSafe(draft, new TypeToken<ArrayList<ArticleDraftItem>>() {}.getType());
            for (int j = 0; j < list.size(); j++) {
                ArticleDraftItem item = list.get(j);
                // Type 0 goes to the callback as the title; types 2 and 1 rebuild image views and
                // text fields in list order.
                if (item.getType() == 0) {
                    if (draftCallback != null) {
                        draftCallback.onTitleRestored(item.getContent());
                    }
                } else if (item.getType() == 2) {
                    addImage(Uri.parse(item.getContent()));
                    // When the draft ends with an image, an empty field is added after it and the
                    // keyboard is opened so typing can continue.
                    if(j==list.size()-1) {
                        EditText tmp = addEditText();
                        showKeyboard(tmp);
                    }
                } else if (item.getType() == 1) {
                    EditText editText = null;
                    // Item 0 is the title and adds no child, so this looks at the container child
                    // at j - 1; if it is a text field the item's text is appended after a newline,
                    // otherwise, including when getChildAt gives null for an index past the end, a
                    // new field is created.
                    if(j > 1) {
                        View view = container.getChildAt(j - 1);
                        if (view != null && view instanceof EditText) {
                            editText = (EditText) view;
                            editText.append("\n" + item.getContent());
                        } else {
                            editText = addEditTextWithText(item.getContent());
                        }
                    } else {
                        editText = addEditTextWithText(item.getContent());
                    }
                    // When the last item is text, its field gets focus, the cursor at its end and
                    // the keyboard.
                    if(j==list.size()-1 && editText != null) {
                        editText.requestFocus();
                        editText.setSelection(editText.getText().toString().length());
                        showKeyboard(editText);
                    }
                }
            }
            
            return true;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, "");
            return false;
        }
    }

    /**
     * Blanks the stored short draft and returns true only when both the title and the given image
     * list are empty.
     */
    public boolean clearEmptyShortDraft(String title, List<Uri> selectedImageUris) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, selectedImageUris}, this, changeQuickRedirect, false, 10257, new Class[]{String.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(title) && selectedImageUris.size() == 0) {
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW, "");
            return true;
        }
        return false;
    }

    /**
     * Writes a type 0 title item followed by one type 2 item per image URI, in list order, to the
     * short-draft key.
     */
    public void saveShortDraft(String title, List<Uri> selectedImageUris) {
        if (PatchProxy.proxy(new Object[]{title, selectedImageUris}, this, changeQuickRedirect, false, 10258, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ArticleDraftItem> items = new ArrayList<>();
        ArticleDraftItem item = new ArticleDraftItem(0, title);
        items.add(item);
        for (int i = 0; i < selectedImageUris.size(); i++) {
            Uri uri = selectedImageUris.get(i);
            ArticleDraftItem item1 = new ArticleDraftItem(2, uri.toString());
            items.add(item1);
        }
        try {
            String draft = GsonUtils.toJson(items);
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW, draft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed item list for the caller to rebuild from, or null when no draft is
     * stored; unlike the long form it touches no views.
     */
    public List<ArticleDraftItem> restoreShortDraft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10259, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Same migration as the long draft: the older key wins, is copied to the new key, then
        // blanked.
        String oldDraft = PreferenceUtils2.getString(CommonPreference.KEY_UGC_SHORT_ARTICLE);
        String draft;
        if (!TextUtils.isEmpty(oldDraft)) {
            draft = oldDraft;
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW, draft);
            PreferenceUtils2.setString(CommonPreference.KEY_UGC_SHORT_ARTICLE, "");
        } else {
            draft = PreferenceUtils2.getString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW);
            if (TextUtils.isEmpty(draft)) {
                return null;
            }
        }
        ArrayList<ArticleDraftItem> list = GsonUtils.fromJsonSafe(draft, new TypeToken<ArrayList<ArticleDraftItem>>() {}.getType());
        return list;
    }

    /**
     * Stores the title for submitArticle, then uploads images first when any were added; with none
     * it posts at once.
     */
    private void startLongSubmit(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10260, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = title;

        if (selectedImageUris.size() > 0) {
            uploadImagesThenSubmit(true, selectedImageUris);
        } else {
            submitArticle(true);
        }
    }

    /**
     * Same as the long path, except that the images come from the caller's list.
     */
    private void startShortSubmit(String title, List<Uri> selectedImageUris) {
        if (PatchProxy.proxy(new Object[]{title, selectedImageUris}, this, changeQuickRedirect, false, 10261, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = title;
        if (selectedImageUris.size() > 0) {
            uploadImagesThenSubmit(false, selectedImageUris);
        } else {
            submitArticle(false);

        }
    }

    /**
     * Builds the request body as a JSON array of typed entries and posts it through NetRequest.
     */
    public void submitArticle(final boolean isLongArticle) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLongArticle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Feedsajaxaddpublisharticle.Input input;
            // Long articles follow the container order: each non-empty text field becomes a type 0
            // entry and each image view a type 1 entry carrying its uploaded URL.
            if (isLongArticle) {
                JSONArray array = new JSONArray();
                int childCount = container.getChildCount();
                if (childCount <= 0) {
                    return;
                }
                for (int i = 0; i < childCount; i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof EditText) {
                        JSONObject tmp = new JSONObject();
                        tmp.put("", 0);
                        tmp.put("", ((EditText) view).getText().toString());
                        // Empty fields are dropped, so a body of [text "a", empty text, image]
                        // yields two entries.
                        if (!TextUtils.isEmpty(((EditText) view).getText().toString())) {
                            array.put(tmp);
                        }
                    } else if (view instanceof ArticleImageView) {
                        JSONObject tmp1 = new JSONObject();
                        tmp1.put("", 1);

                        // An image is sent only when uploadedUrlMap holds a URL for its tag, so an
                        // image whose upload gave no URL is left out.
                        if (view.getTag() != null && uploadedUrlMap.containsKey(view.getTag().toString())) {
                            String uploadedImageUrl = uploadedUrlMap.get(view.getTag().toString());
                            tmp1.put("", uploadedImageUrl);
                            array.put(tmp1);
                        }
                    }
                }
                input = Feedsajaxaddpublisharticle.Input.buildInput(5, title, array.toString());
            } else {
                // Short articles send the title as the first type 0 entry, followed by one type 1
                // entry per uploaded URL in the order the uploads answered.
                JSONArray array = new JSONArray();
                JSONObject tmp2 = new JSONObject();
                tmp2.put("", 0);
                tmp2.put("", title);
                array.put(tmp2);
                for (int i2 = 0; i2 < uploadedUrls.size(); i2++) {
                    JSONObject tmp3 = new JSONObject();
                    tmp3.put("", 1);
                    tmp3.put("", uploadedUrls.get(i2));
                    array.put(tmp3);
                }
                input = Feedsajaxaddpublisharticle.Input.buildInput(4, "", array.toString());
            }

            NetRequest.request(activity, input, new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10277, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((Feedsajaxaddpublisharticle) response);
                }

                public void handleResponse(Feedsajaxaddpublisharticle response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10276, new Class[]{Feedsajaxaddpublisharticle.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On success the draft for the submitted form is blanked so it is not restored
                    // next time, and the screen closes.
                    if (response.ret) {
                        DialogUtils.showToast("");
                        if (isLongArticle) {
                            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, "");
                        } else {
                            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_NEW, "");
                        }
                        activity.finish();
                    } else {
                        DialogUtils.showToast("");
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10278, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Failures show the message carried by the exception's error code.
                    DialogUtils.showToast(exception.getErrorCode().message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached right after the request is handed to NetRequest, and also after a JSON error.
        loadingDialog.dismissWaitingDialog();
    }

    /**
     * Does nothing unless uri is among the selected images. The neighbours are merged before the
     * view is taken out, because removeViewAndMerge finds the image by its current index.
     */
    public void removeImage(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 10263, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedImageUris.contains(uri)) {
            // findViewWithTag compares tags with equals, so a Uri equal to the stored tag finds
            // the view.
            View child = container.findViewWithTag(uri);
            if (child != null) {
                removeViewAndMerge(child);
                container.removeView(child);
            }
            selectedImageUris.remove(uri);
        }
    }

    /**
     * Finds the image's index and, if a text field sits directly on each side, moves the lower
     * text into the upper field after a newline and removes the lower field; [text "a", image,
     * text "b"] becomes the upper field holding "a", a newline and "b", followed by the image
     * until the caller removes it.
     */
    private void removeViewAndMerge(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10264, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (container.getChildAt(i) == view) {
                focusedIndex = i;
                break;
            }
        }
        // An image at index 0 or at the last index has at most one text neighbour, so nothing is
        // merged.
        if (focusedIndex + 1 < childCount && focusedIndex > 0) {
            View preV = container.getChildAt(focusedIndex - 1);
            View nextV = container.getChildAt(focusedIndex + 1);
            if (preV instanceof EditText && nextV instanceof EditText) {
                EditText editText1 = (EditText) preV;
                EditText editText2 = (EditText) nextV;
                String text1 = editText1.getText().toString();
                String text2 = editText2.getText().toString();
                
                container.removeView(nextV);
                editText1.setText(text1 + "\n" + text2);
                editText1.requestFocus();
                // The cursor goes to the end of the merged text, just after the lower field's
                // content.
                editText1.setSelection(editText1.getText().toString().length());
            }
        }
    }

    /**
     * Shows the waiting dialog, empties the previous batch's URLs, then compresses and uploads
     * each image under the form field "image".
     */
    private void uploadImagesThenSubmit(final boolean isLongArticle, final List<Uri> selectedImageUris) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLongArticle ? (byte) 1 : (byte) 0), selectedImageUris}, this, changeQuickRedirect, false, 10265, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingDialog.showWaitingDialog(activity, "");
        if (uploadedUrls != null) {
            uploadedUrls.clear();
        }
        // Every upload is started in this loop, and each one reports back through its own pair of
        // callbacks.
        for (int i = 0; i < selectedImageUris.size(); i++) {
            final int index = i;
            final Uri uri = selectedImageUris.get(i);
                File file = compressImageToFile(activity,uri);
                Picture.Input input = Picture.Input.buildInput();
                NetRequest.upload(activity, input, "image", file, new NetRequest.ResponseListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(Object response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10280, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleResponse((Picture) response);
                            }

                            public void handleResponse(Picture response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10279, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (response != null) {
                                    // Each URL is recorded twice: in arrival order for the short
                                    // form, and keyed by the local URI string for the long form.
                                    uploadedUrls.add(response.url);
                                    uploadedUrlMap.put(uri.toString(), response.url);
                                }
                                // Submission fires when the number of URLs reaches the number of
                                // images, e.g. on the third URL of three.
                                if (uploadedUrls.size() == selectedImageUris.size()) {
                                    DialogUtils.showToast("");
                                    submitArticle(isLongArticle);
                                }
                            }
                        }
                        , new NetRequest.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(NetException exception) {
                                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10281, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A failed upload closes the waiting dialog and puts the image's
                                // position in the toast.
                                loadingDialog.dismissWaitingDialog();
                                DialogUtils.showToast("" + index + "");
                            }
                        }
                );
        }
        
    }

    /**
     * Closes the shared dialog helper's dialog, skipping the call when the helper is null.
     */
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissDialog();
    }

    /**
     * Centre-crops to a square whose side is the shorter edge: 1200x800 gives side 800 with x =
     * 200, y = 0, and 800x1200 gives y = 200. Null input returns null.
     */
    public static Bitmap cropSquare(Bitmap sourceBitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceBitmap}, null, changeQuickRedirect, true, 10267, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (sourceBitmap == null) {
            return null;
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int cropSize = width < height ? width : height;
        int x = 0, y = 0;
        if (height >= width) {
            y = (height - cropSize) / 2;
        } else {
            x = (width - cropSize) / 2;
        }
        return Bitmap.createBitmap(sourceBitmap, x, y, cropSize, cropSize, null, false);
    }

    /**
     * Decodes the image within 1280 by 1280 bounds, crops it square and writes it as a JPEG in the
     * image directory. Quality starts at 80 and steps down to 70 and then 60 while the file
     * exceeds 300 KB (307200 bytes); the pass at 60 is the last, whatever size it gives. A null
     * uri returns null.
     */
    public File compressImageToFile(Context context,Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,uri}, this, changeQuickRedirect, false, 10268, new Class[]{Context.class,Uri.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (uri == null) {
            return null;
        }
        Bitmap bmp = cropSquare(BitmapUtils2.decodeSampledBitmap(context,uri, 1280, 1280));
        // The millisecond timestamp gives each call its own file name unless two calls share the
        // same millisecond.
        String name = "tmp-" + System.currentTimeMillis();
        String path = imageDirectory + "/" + name + ".jpg";
        File file = new File(path);
        BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 80);
        if (file.length() > 300 * 1024) {
            BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 70);
        }
        if (file.length() > 300 * 1024) {
            BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 60);
        }
        return file;
    }

    /**
     * Opens the soft keyboard for the given field through ViewHelper.
     */
    public void showKeyboard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 10269, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewHelper.showKeyboard(editText, activity);
    }

    /**
     * Hides the soft keyboard for the given field through ViewHelper.
     */
    public void hideKeyboard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 10270, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewHelper.hideKeyboard(editText, activity);
    }

    /**
     * Turns a file or content URI into a File for its path; other schemes, or no path found, give
     * null.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 10271, new Class[]{Context.class, Uri.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if ("file".equals(uri.getScheme())) {
            String originalPath = uri.getEncodedPath();
            if (originalPath != null) {
                int imageId = 0;
                originalPath = Uri.decode(originalPath);
                ContentResolver cr = context.getContentResolver();
                // the path is passed as a selection argument, not spliced into the query
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                "",
                                MediaStore.Images.ImageColumns.DATA
                        },
                        buff.toString(), new String[]{originalPath}, null);
                cur.moveToFirst();
                // Every matching row is read in turn, so the last row's id and path win; with no
                // match, the decoded path stays as it is.
                while (!cur.isAfterLast()) {
                    imageId = cur.getInt(cur.getColumnIndex(""));
                    originalPath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                if (imageId != 0) {
                    Uri.parse("content://media/external/images/media/" + imageId);
                }
            }
            // The path is returned whether or not MediaStore had a row for it.
            if (originalPath != null) {
                return new File(originalPath);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Content URIs are resolved through their DATA column; a provider without that column
            // gives null.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            String path = null;
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                if (column_index < 0) {
                    return null;
                }
                path = cursor.getString(column_index);
            }
            cursor.close();
            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    public void release() {
        
    }
}
