/*
 * Builds an article editor inside a vertical LinearLayout that interleaves EditText text blocks
 * and image views. createEditText appends a styled text block and focuses it; each time a block
 * gains focus, its length is capped so that all blocks together hold at most 5000 characters,
 * using getOtherEditTextContent. addImage appends an image view, replacing a trailing empty text
 * block, and records the Uri in imageUris and its string in imagePaths. Tapping an image previews
 * it through uriToFile, and its delete button opens a confirmation dialog through the shared
 * dialogHelper. Each method first offers the call to the patch proxy and returns the patch's
 * result when one handles it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.article.ImageRemoveListener;
import picker.MatisseUtil;
import ui.ToastUtil;

public final class ArticleEditor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public int imageCount;
    /**
     * Uris of added images in the order addImage appended them; imagePaths holds the same entries
     * as strings at matching indexes.
     */
    public final ArrayList imageUris = new ArrayList<>();
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final LinearLayout container;
    /**
     * One dialog helper is shared by the image-delete confirmation and DismissListener, so
     * dismissDialog closes whichever dialog it is currently showing.
     */
    public final ToastUtil dialogHelper = new ToastUtil();
    public final EditorHost host;

    static {
        // Resolves the image directory once when the class is loaded
        DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();
    }

    /**
     * Dialog callback whose left and right buttons both just close the current dialog without any
     * other effect.
     */
    class DismissListener implements ToastUtil.DialogButtonListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        DismissListener() {
        }

        @Override
        public void OnLeftButtonClick() {
            // When a patch is installed for this method, the proxy reports it as supported and the
            // original body is skipped.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12651, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ArticleEditor.this.dialogHelper.dismissDialog();
        }

        @Override
        public void OnRightButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12652, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ArticleEditor.this.dialogHelper.dismissDialog();
        }
    }

    /**
     * The host is passed as a LongArticleEditFragment but stored as EditorHost, so that fragment
     * type has to implement EditorHost for this assignment to compile.
     */
    public ArticleEditor(FragmentActivity activity, LinearLayout container, LongArticleEditFragment host) {
        new ArrayList<>();
        new HashMap<>();
        new DismissListener();
        this.activity = activity;
        this.container = container;
        this.host = host;
        MatisseUtil.from(activity);
    }

    /**
     * Same as createEditText with empty text, so the new block is also appended, focused and
     * length-capped.
     */
    public final EditText createEmptyEditText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12612, new Class[0], EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }
        return createEditText("");
    }

    public final EditText createEditText(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12613, new Class[]{String.class}, EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }
        // Full width and wrap-content height, so a block grows vertically with its text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText editText = new EditText(this.activity);
        editText.setIncludeFontPadding(false);
        // A fully transparent background replaces the default EditText background, so a block
        // shows no box or underline of its own.
        editText.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        editText.setTextSize(14.0f);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setText(str);
        editText.setLayoutParams(layoutParams);
        // No extra spacing is added; the 1.2 multiplier spreads lines by 20% of their normal
        // height.
        editText.setLineSpacing(0.0f, 1.2f);
        // The block is always appended at the end of the container, after any existing text blocks
        // or images.
        this.container.addView(editText);
        // Focus is requested after the listener below is set, so the first focus gain also applies
        // the length filter.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12640, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The cap is recomputed on every focus gain because other blocks may have changed
                // since. Example: other blocks holding 1200 characters give this block a limit of
                // 3800; if they already hold 5000 or more, the limit is zero or less and the
                // filter accepts no new text.
                if (hasFocus) {
                    // All editors together hold at most 5000 characters
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000 - ArticleEditor.this.getOtherEditTextContent(editText).length())});
                }
            }
        });
        editText.requestFocus();
        LinearLayout linearLayout = this.container;
        // Only the first child gets the hint, and only when it is a text block; later blocks keep
        // no hint.
        if (linearLayout.getChildAt(0) instanceof EditText) {
            ((EditText) linearLayout.getChildAt(0)).setHint("请输入正文");
        }
        return editText;
    }

    public final void addImage(final Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 12614, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Uri is kept as the view's tag so the delete handler reads it back from the view it
        // belongs to.
        final ArticleImageView imageView = new ArticleImageView(this.activity);
        imageView.setImageUri(uri);
        imageView.setTag(uri);
        imageView.setDeleteListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    Uri uri = (Uri) imageView.getTag();
                    // These nested proxy checks let a patch replace the removal request or the
                    // dialog display separately; unpatched, an ImageRemoveListener bound to this
                    // editor and Uri becomes the dialog's button callback.
                    if (!PatchProxy.proxy(new Object[]{uri}, ArticleEditor.this, ArticleEditor.changeQuickRedirect, false, 12616, new Class[]{Uri.class}, Void.TYPE).isSupported) {
                        ImageRemoveListener callback = new ImageRemoveListener(ArticleEditor.this, uri);
                        if (!PatchProxy.proxy(new Object[]{"是否删除图片", "取消", "确定", callback, new Byte((byte) 1)}, ArticleEditor.this, ArticleEditor.changeQuickRedirect, false, 12621, new Class[]{String.class, String.class, String.class, ToastUtil.DialogButtonListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            // A custom layout carries the question text at 18sp in dark gray, with
                            // cancel on the left button and confirm on the right.
                            View view = LayoutInflater.from(ArticleEditor.this.activity).inflate(R.layout.dialog_delete_image, null);
                            TextView textView = view.findViewById(R.id.tv_msg);
                            textView.setTextSize(18.0f);
                            textView.setTextColor(Color.parseColor("#333333"));
                            textView.setText("是否删除图片");
                            ArticleEditor.this.dialogHelper.showViewDialog(ArticleEditor.this.activity, null, "取消", "确定", callback, view, true, null);
                        }
                    }
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12648, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Uses the Uri captured when the image was added, not the view's tag.
                    ArticleEditor.this.previewImage(uri);
                }
            }
        });
        // On an empty container the index is -1, getChildAt returns null, the instanceof check
        // fails and nothing is removed.
        View lastView = this.container.getChildAt(this.container.getChildCount() - 1);
        // A trailing empty text block is dropped so it does not stay as a blank line above the
        // image. Example: [text "abc", text ""] becomes [text "abc", image].
        if ((lastView instanceof EditText) && ((EditText) lastView).getText().toString().equals("")) {
            this.container.removeViewAt(this.container.getChildCount() - 1);
        }
        // No text block is added after the image here; callers needing one must add it themselves.
        this.container.addView(imageView);
        this.imageUris.add(uri);
        this.imagePaths.add(uri.toString());
    }

    /**
     * 拼接除 currentEditText 以外所有输入框的文字
     */
    public String getOtherEditTextContent(EditText currentEditText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentEditText}, this, changeQuickRedirect, false, 12618, new Class[]{EditText.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ViewGroup container = this.container;
        StringBuilder contentBuilder = new StringBuilder("");
        int childCount = container.getChildCount();
        if (childCount <= 0) {
            return "";
        }
        // Only EditText children are read and the current block is skipped by identity, so images
        // add nothing. The texts are joined with no separator, making the length the sum of the
        // other blocks' lengths.
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if ((view instanceof EditText) && view != currentEditText) {
                contentBuilder.append(((EditText) view).getText().toString());
            }
        }
        return contentBuilder.toString();
    }

    public final void showKeyboard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 12638, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.showSoftInput(editText, this.activity);
    }

    /**
     * If the Uri cannot be resolved to a file, the tap does nothing and shows no message.
     */
    public final void previewImage(Uri imagePath) {
        if (!PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 12615, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            File imageFile = uriToFile(this.activity, imagePath);
            if (imageFile != null) {
                this.activity.startActivity(PhotoShowActivity.createShowIntent(this.activity, imageFile.getAbsolutePath(), false));
            }
        }
    }

    public final void hideKeyboard(EditText editText) {
        if (!PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 12637, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            ViewUtils.hideSoftInput(editText, this.activity);
        }
    }

    // 辅助方法：将 Uri 转换为 File
    public static File uriToFile(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 12639, new Class[]{Context.class, Uri.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Only file and content schemes are handled; any other scheme falls through to return
        // null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                // The decoded path is looked up in the external images table by its DATA column to
                // find the matching media row.
                ContentResolver resolver = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                int dataIdx = 0;
                // If several rows match, the last one's id and path are kept; with no match, path
                // stays the decoded Uri path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri.parse("content://media/external/images/media/" + index);
                }
            }
            // A file Uri with a readable path yields a File even when the image table had no
            // matching row.
            if (path != null) {
                return new File(path);
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The content Uri is queried for its DATA column; only the first row is used, and a
            // missing column (index -1) leaves path null, so null is returned.
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver()
                    .query(uri, pojo, null, null, null);
            String path = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(pojo[0]);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    /**
     * 裁剪为正方形
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 12635, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width < height ? width : height;

        // The crop is a centered square whose side is the shorter dimension. Example: 300x500
        // gives size 300 and a y offset of (500-300)/2 = 100; 400x300 takes the other branch with
        // an x offset of 50. Square input goes here with offset 0.
        if (height >= width) {
            return Bitmap.createBitmap(bitmap, 0, (height - size) / 2, size, size, null, false);
        } else {
            return Bitmap.createBitmap(bitmap, (width - size) / 2, 0, size, size, null, false);
        }
    }

    /**
     * Interface with no methods; the constructor stores the host fragment through this type.
     */
    public interface EditorHost {
    }
}
