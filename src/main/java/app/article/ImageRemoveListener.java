/*
 * Answers the remove-image confirmation dialog of an ArticleEditor. The left button only dismisses
 * the dialog. The right button deletes the view tagged with the stored uri and then dismisses.
 * Removal edits the editor's container layout and its imageUris list together, so views and list
 * stay in step. The editor's imageCount field is overwritten with the image's child index along
 * the way.
 */
package app.article;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.homework.activity.user.ugc.ArticleEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import ui.ToastUtil;

/**
 * 删除图片，并合并图片上下的文本
 */
public final class ImageRemoveListener implements ToastUtil.DialogButtonListener {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArticleEditor editor;
    public final Uri uri;

    public ImageRemoveListener(final ArticleEditor articleEditor, final Uri uri) {
        this.editor = articleEditor;
        this.uri = uri;
    }

    // ToastUtil.DialogButtonListener
    @Override
    public final void OnLeftButtonClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12649, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.editor.dialogHelper.dismissDialog();
    }

    // ToastUtil.DialogButtonListener
    @Override
    public final void OnRightButtonClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12650, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ArrayList arrayList = this.editor.imageUris;
        LinearLayout linearLayout = this.editor.container;
        Uri uri = this.uri;

        // The two inline proxies use the editor's own changeQuickRedirect with ids 12631 and
        // 12632, so an ArticleEditor patch can take over the whole removal or only the text merge.
        // A uri missing from imageUris leaves views and list untouched.
        if (!PatchProxy.proxy(new Object[]{uri}, this.editor, ArticleEditor.changeQuickRedirect, false, 12631, new Class[]{Uri.class}, Void.TYPE).isSupported && arrayList.contains(uri)) {

            View findViewWithTag = linearLayout.findViewWithTag(uri);

            if (findViewWithTag != null) {

                if (!PatchProxy.proxy(new Object[]{findViewWithTag}, this.editor, ArticleEditor.changeQuickRedirect, false, 12632, new Class[]{View.class}, Void.TYPE).isSupported) {

                    int childCount = linearLayout.getChildCount();

                    for (int i = 0; i < childCount; i++) {

                        if (linearLayout.getChildAt(i) == findViewWithTag) {
                            this.editor.imageCount = i;
                            break;
                        }
                    }

                    // Merging needs a neighbour on each side: an index above 0 and index + 1 below
                    // the child count. Example: children [EditText "a", image, EditText "b"] give
                    // index 1, with 1 > 0 and 2 < 3. The upper field becomes "a\nb", the lower one
                    // is removed, and the cursor goes to the end.
                    if (this.editor.imageCount + 1 < childCount && this.editor.imageCount > 0) {

                        View childAt = linearLayout.getChildAt(this.editor.imageCount - 1);
                        View childAt2 = linearLayout.getChildAt(this.editor.imageCount + 1);

                        if ((childAt instanceof EditText) && (childAt2 instanceof EditText)) {

                            EditText editText = (EditText) childAt;
                            EditText editText2 = (EditText) childAt2;
                            String obj = editText.getText().toString();
                            String obj2 = editText2.getText().toString();
                            linearLayout.removeView(childAt2);
                            editText.setText(obj + "\n" + obj2);
                            editText.requestFocus();
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                }

                // The image view is removed only after the merge, because the neighbour lookup
                // relied on its index in the unchanged layout.
                linearLayout.removeView(findViewWithTag);
            }

            arrayList.remove(uri);
        }
        this.editor.dialogHelper.dismissDialog();
    }
}
