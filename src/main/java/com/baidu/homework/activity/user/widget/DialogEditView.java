/*
 * A compound input row for dialogs: a single-line edit box with a clear icon, a prompt line and a
 * confirm button, all inflated from one layout when any constructor runs. A text watcher keeps the
 * button enabled and the clear icon visible only while the box holds text. It also passes edits on
 * to an optional change listener. Pressing the button hands the current text to an optional
 * confirm listener. Setters return the view so calls can be chained, and two static helpers hide
 * the soft keyboard.
 */
package com.baidu.homework.activity.user.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui4.ActivityUtils;
import com.baidu.homework.common.utils.ActivityUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogEditView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the text when the confirm button is pressed; while it is null, clicks do nothing.
     */
    private OnBtnClickListener mListener;
    private EditText mEdit;
    private TextView mPrompt;
    private Button mBtn;
    /**
     * Optional observer of edits; while it is null, edits are not forwarded.
     */
    private OnEditTextChangeListener mChangeListener;
    private ImageView mClear;
    private View mDivider;

    /**
     * Callback for the confirm button, given this view and the text as it stands at the moment of
     * the click.
     */
    public interface OnBtnClickListener {
        void onConfirm(DialogEditView dialogEditView, String str);
    }

    /**
     * Mirrors two TextWatcher callbacks with the same arguments; beforeTextChanged has no
     * counterpart here.
     */
    public interface OnEditTextChangeListener {
        void afterTextChanged(Editable editable);

        void onTextChanged(CharSequence charSequence, int i, int i2, int i3);
    }

    private void initView(Context context) {
        // When the patch redirect reports the call as supported, the whole body is skipped; the
        // same guard recurs in the other proxied methods below.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13285, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Inflating with this view as root attaches the layout's views as children, so each
            // findViewById below searches that tree.
            View inflate = View.inflate(context, 2131493436, this);
            this.mEdit = inflate.findViewById(2131297496);
            this.mPrompt = inflate.findViewById(2131297495);
            this.mBtn = inflate.findViewById(2131302385);
            this.mClear = inflate.findViewById(2131297493);
            this.mDivider = inflate.findViewById(2131297494);
            // The starting state matches an empty box, with nothing to confirm and nothing to
            // clear; the watcher keeps both in step afterwards.
            this.mBtn.setEnabled(false);
            this.mClear.setVisibility(View.GONE);
            // Filters already on the EditText, for example from the layout, are kept: the array
            // grows by one and NoSpaceFilter takes the last slot. With two existing filters,
            // length is 2, a three-slot array is built and index 2 receives the new filter.
            InputFilter[] filters = this.mEdit.getFilters();
            int length = filters == null ? 0 : filters.length;
            InputFilter[] inputFilterArr = new InputFilter[length + 1];
            if (length > 0) {
                System.arraycopy(filters, 0, inputFilterArr, 0, filters.length);
            }
            inputFilterArr[length] = new NoSpaceFilter();
            this.mEdit.setFilters(inputFilterArr);
            this.mEdit.setSingleLine();
            getResources().getColor(2131099797);
            getResources().getColor(2131099795);
            this.mEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // The change listener has no beforeTextChanged callback, so nothing is forwarded here.
                    PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, 13297, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Forwarded only when a change listener is set at the moment of the edit, so a
                    // listener registered later sees only later edits.
                    if (!PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, 13298, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && DialogEditView.accessChangeListener(DialogEditView.this) != null) {
                        DialogEditView.accessChangeListener(DialogEditView.this).onTextChanged(charSequence, i, i2, i3);
                    }
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 13299, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Derived from the whole current text, not from the change itself: typing
                        // a first character enables the button and shows the clear icon, and
                        // deleting the last one disables and hides them.
                        boolean z = editable.length() > 0;
                        DialogEditView.accessBtn(DialogEditView.this).setEnabled(z);
                        DialogEditView.accessClear(DialogEditView.this).setVisibility(z ? View.VISIBLE : View.GONE);
                        if (DialogEditView.accessChangeListener(DialogEditView.this) != null) {
                            DialogEditView.accessChangeListener(DialogEditView.this).afterTextChanged(editable);
                        }
                    }
                }
            });
            this.mClear.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13300, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Setting empty text fires the watcher above, which then disables the
                        // button and hides this icon.
                        DialogEditView.accessEdit(DialogEditView.this).setText("");
                    }
                }
            });
            this.mBtn.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    // The text is read at click time rather than cached, so it reflects the latest
                    // edits after all filters have run.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13301, new Class[]{View.class}, Void.TYPE).isSupported && DialogEditView.accessListener(DialogEditView.this) != null) {
                        DialogEditView.accessListener(DialogEditView.this).onConfirm(DialogEditView.this, DialogEditView.accessEdit(DialogEditView.this).getText().toString());
                    }
                }
            });
        }
    }

    /**
     * These static accessors let the anonymous listeners in initView reach the private fields.
     * They read the field on each call, so values set later through the setters are seen.
     */
    public static EditText accessEdit(DialogEditView dialogEditView) {
        return dialogEditView.mEdit;
    }

    public static OnBtnClickListener accessListener(DialogEditView dialogEditView) {
        return dialogEditView.mListener;
    }

    public static Button accessBtn(DialogEditView dialogEditView) {
        return dialogEditView.mBtn;
    }

    public static ImageView accessClear(DialogEditView dialogEditView) {
        return dialogEditView.mClear;
    }

    public static OnEditTextChangeListener accessChangeListener(DialogEditView dialogEditView) {
        return dialogEditView.mChangeListener;
    }

    public DialogEditView(Context context) {
        this(context, null);
    }

    public DialogEditView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs exactly once, after super,
     * whichever constructor is used.
     */
    public DialogEditView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    /**
     * Clearing focus first takes the cursor out of the box. The window token ties the hide request
     * to the window the EditText is attached to.
     */
    public static void hideSoftInput(EditText editText, Context context) {
        if (!PatchProxy.proxy(new Object[]{editText, context}, null, changeQuickRedirect, true, 13295, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            editText.clearFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public DialogEditView setEditText(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13286, new Class[]{String.class}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        // Null or empty input leaves the current text untouched, so this setter cannot clear the
        // box.
        if (!TextUtils.isEmpty(str)) {
            this.mEdit.setText(str);
            // Moves the cursor after the last character. setText has already fired the watcher, so
            // the button and clear icon reflect the new text.
            this.mEdit.setSelection(this.mEdit.getText().length());
        }
        return this;
    }

    /**
     * Replaces any earlier change listener; passing null stops forwarding.
     */
    public DialogEditView setOnEditTextChangeListener(OnEditTextChangeListener onEditTextChangeListener) {
        this.mChangeListener = onEditTextChangeListener;
        return this;
    }

    /**
     * Replaces any earlier confirm listener; passing null turns button clicks into no-ops.
     */
    public DialogEditView setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mListener = onBtnClickListener;
        return this;
    }

    /**
     * Passed straight to the EditText, so it replaces whatever input type was in effect before.
     */
    public DialogEditView setInputType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13287, new Class[]{Integer.TYPE}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        this.mEdit.setInputType(i);
        return this;
    }

    public DialogEditView setEditHint(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13289, new Class[]{String.class}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        this.mEdit.setHint(str);
        return this;
    }

    /**
     * Both prompt setters write to the same TextView and differ only in the color resource applied
     * before the text.
     */
    public DialogEditView setGrayPrompt(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13290, new Class[]{String.class}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        this.mPrompt.setTextColor(getResources().getColor(2131099797));
        this.mPrompt.setText(str);
        return this;
    }

    public DialogEditView setRedPrompt(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13291, new Class[]{String.class}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        this.mPrompt.setTextColor(getResources().getColor(2131099811));
        this.mPrompt.setText(str);
        return this;
    }

    /**
     * GONE also frees the prompt's space in the layout, and neither prompt setter makes it visible
     * again.
     */
    public DialogEditView hideSecondTextView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13292, new Class[0], DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        if (this.mPrompt != null) {
            this.mPrompt.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogEditView setBtnText(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13293, new Class[]{String.class}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        this.mBtn.setText(str);
        return this;
    }

    /**
     * getEditView and getEdit return the same EditText. Text set through it still passes through
     * the filters and the watcher.
     */
    public EditText getEditView() {
        return this.mEdit;
    }

    public Button getOkBtn() {
        return this.mBtn;
    }

    public DialogEditView setMaxLength(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13294, new Class[]{Integer.TYPE}, DialogEditView.class);
        if (result.isSupported) {
            return (DialogEditView) result.result;
        }
        // Uses the same append pattern as initView, so earlier filters, NoSpaceFilter included,
        // stay in place and a LengthFilter is added at the end. Each call adds another one: after
        // setMaxLength(10) and then setMaxLength(5), both apply and the limit of 5 governs.
        InputFilter[] filters = this.mEdit.getFilters();
        int length = filters == null ? 0 : filters.length;
        InputFilter[] inputFilterArr = new InputFilter[(length + 1)];
        if (length > 0) {
            System.arraycopy(filters, 0, inputFilterArr, 0, filters.length);
        }
        inputFilterArr[length] = new InputFilter.LengthFilter(i);
        this.mEdit.setFilters(inputFilterArr);
        this.mEdit.setSingleLine();
        return this;
    }

    /**
     * Hides the keyboard when no EditText is at hand. If the context leads to an activity, a
     * helper acts on that activity. Otherwise the input method service is asked to toggle the
     * keyboard, which flips its current state rather than only hiding it.
     */
    public static void hideSoftInput(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13296, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Activity activity = ActivityUtils.findActivity(context);
            if (activity != null) {
                ActivityUtil.hideSoftInputFromWindow(activity);
            } else {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
            }
        }
    }

    public EditText getEdit() {
        return this.mEdit;
    }

    /**
     * Returns a snapshot String of the current text; later edits do not change it.
     */
    public String getEditText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13288, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.mEdit.getText().toString();
    }
}
