/*
 * UI helpers: a left compound drawable, two-button confirm dialogs on DialogUtils, rounded
 * gradient or solid backgrounds, an input length limit with a live count callback, and linear
 * interpolation. The background setters call createDrawable, which attaches a fresh
 * GradientDrawable to the view and returns it. The colours and radius set afterwards then show on
 * the instance the view already holds.
 */
package com.homework.take.paper.codec;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.util.ResultCallback;

public class ViewHelper {
    public static void setDrawableLeft(TextView view, int id) {
        if (view == null || id == 0) return;
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), id);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; without this it would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(drawable, null, null, null);

    }

    public static void showExitDialog(Activity activity, String content, final ResultCallback exitCallback) {
        // The left button carries the exit label and runs exitCallback; the right button runs no
        // callback.
        showConfirmDialog(activity, "温馨提示", content, "确定退出", "暂不退出", exitCallback, null);
    }

    /**
     * The negative label goes on the left button and the positive label on the right. Each
     * callback, if given, receives an empty string.
     */
    public static void showConfirmDialog(Activity activity, String title, String msg, String negative, String positive, final ResultCallback negativeCallback, final ResultCallback positiveCallback) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.messageDialog(activity).title(title).message(msg).leftButton(negative).rightButton(positive).
                clickListener(new DialogUtils.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        if (negativeCallback != null) {
                            negativeCallback.callback("");
                        }
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (positiveCallback != null) {
                            positiveCallback.callback("");
                        }
                    }
                }).show();
    }

    public static void setGradientBackground(View view, int[] color, float roundRect) {
        setOrientedGradientBackground(view, GradientDrawable.Orientation.LEFT_RIGHT, color, roundRect);
    }

    public static void setOrientedGradientBackground(View view, GradientDrawable.Orientation style, int[] color, float roundRect) {
        // A radius of 0 or null colours leaves the background untouched, so square-cornered
        // backgrounds cannot be set through these methods.
        if (roundRect == 0 || color == null) {
            return;
        }
        GradientDrawable gradient = createDrawable(view, GradientDrawable.RECTANGLE);
        gradient.setOrientation(style);
        gradient.setColors(color);
        gradient.setCornerRadius(roundRect);
    }

    public static void setSolidBackground(View view, String color, float roundRect) {
        if (roundRect == 0 || StringUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable gradient = createDrawable(view, GradientDrawable.RECTANGLE);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it does not recognise.
        gradient.setColor(Color.parseColor(color));
        gradient.setCornerRadius(roundRect);
    }

    private static GradientDrawable createDrawable(View v, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // setBackground exists from API 16, so older versions use setBackgroundDrawable. With a
        // null view the drawable is still built and returned, but it is attached nowhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (v != null) {
                v.setBackground(drawable);
            }
        } else {
            if (v != null) {
                v.setBackgroundDrawable(drawable);
            }
        }
        return drawable;
    }

    public static void setMaxLength(EditText inputEditText, final int maxTextLength, final ResultCallback<Integer> name) {
        if (inputEditText != null) {
            int mDefaultInputLength = maxTextLength;
            InputFilter filter = new InputFilter.LengthFilter(mDefaultInputLength);
            // This replaces any filters already on the field. The filter caps raw characters,
            // while the count below uses trimmed text. Each call also adds another watcher, so
            // repeated calls on one field stack callbacks and toasts.
            inputEditText.setFilters(new InputFilter[]{filter});
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null) {
                        int length = editable.toString().trim().length();
                        if (name != null) {
                            name.callback(length);
                        }
                        // Example: with a limit of 10, the toast shows once the trimmed text
                        // reaches 10 characters, and again on each later edit that keeps it there.
                        if (length >= maxTextLength) {
                            DialogUtils.showToast(String.format("最多输入%s个字", maxTextLength));
                        }
                    }
                }
            });
        }
    }

    public static float lerp(float t, float a, float b) {
        // A t of 0 gives a and a t of 1 gives b; with a = 10, b = 20 and t = 0.25 the result is
        // 12.5. t is not clamped, so values outside 0 to 1 extrapolate.
        return a + t * (b - a);
    }
}
