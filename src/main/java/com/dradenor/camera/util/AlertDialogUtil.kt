/*
 * Holds dialog customizers that restyle a dialog's content view after it has been inflated. Each
 * customModify finds views by id and changes width, weight, visibility, text style, padding or the
 * close button. Two of them shrink a single bottom button to a fixed 130dp. The close-button
 * variants wire up a listener supplied by the caller, and the title variants recolour and resize
 * the title text. Each customizer is independent and keeps no state except the listener it is
 * given.
 */
package com.dradenor.camera.util

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.dradenor.camera.R
import app.display2.DisplayUtils

class AlertDialogUtil {

    /**
     * 仅右侧按钮
     */
    class RightButtonOnlyModifier : BaseDialogCustomizer() {
        /**
         * Setting weight to 0 stops LinearLayout from stretching the button, so the fixed width
         * applies. That width is 130dp converted to pixels with the application's display density.
         */
        override fun customModify(controller: AlertController?, contentView: View?) {
            val rightButton = contentView?.findViewById<CustomDialogButton>(R.id.right_button)
            (rightButton?.layoutParams as LinearLayout.LayoutParams).apply {
                width = DisplayUtils.dpToPx(AppContext.application, 130f)
                weight = 0f
                // Assigning the params back through the setter requests a new layout; changing the
                // object's fields alone does not.
                rightButton?.layoutParams = this
            }
        }
    }

    /**
     * 仅左侧按钮
     */
    class LeftButtonOnlyModifier : BaseDialogCustomizer() {
        /**
         * Mirrors RightButtonOnlyModifier, applying the same 130dp width and zero weight to the
         * left button.
         */
        override fun customModify(controller: AlertController?, contentView: View?) {
            val leftButton = contentView?.findViewById<CustomDialogButton>(R.id.left_button)
            (leftButton?.layoutParams as LinearLayout.LayoutParams).apply {
                width = DisplayUtils.dpToPx(AppContext.application, 130f)
                weight = 0f
                leftButton?.layoutParams = this
            }
        }
    }

    /**
     * 显示关闭按钮
     */
    class HaveCloseModifier(var listener: View.OnClickListener) :
        BaseDialogCustomizer() {
        /**
         * Makes the middle close button visible with a fixed icon. listener is a var, so it can be
         * replaced before the dialog applies this customizer.
         */
        override fun customModify(controller: AlertController?, contentView: View?) {
            contentView?.run {
                // The content view must contain this id; the calls that follow use the result
                // without a null check.
                val mImagViewClose = findViewById<ImageView>(R.id.middle_close_button)
                mImagViewClose.visibility = View.VISIBLE
                mImagViewClose.setImageResource(R.drawable.common_dialog_close_icon)
                mImagViewClose.setOnClickListener(listener)
            }
        }
    }

    /**
     * 调整标题样式，隐藏左侧文字并显示关闭按钮
     */
    class NoTitleHaveCloseModifier(var listener: View.OnClickListener) :
        BaseDialogCustomizer() {
        /**
         * Combines a title restyle, padding for the bottom bar, a hidden left text and a visible
         * close button into one customizer.
         */
        override fun customModify(controller: AlertController?, contentView: View?) {
            contentView?.run {
                val mTextViewTitle = findViewById<TextView>(R.id.title_text)
                mTextViewTitle.setTextColor(ContextCompat.getColor(context,R.color.black_9))
                mTextViewTitle.textSize = 16f
                val mRelativeLayoutTitle = findViewById<RelativeLayout>(R.id.rel_miiddle)
                mRelativeLayoutTitle.visibility = View.VISIBLE
                val mRelativeLayoutButton = findViewById<RelativeLayout>(R.id.button_bar_rel_bottom)
                mRelativeLayoutButton.visibility = View.VISIBLE
                // Adds 15dp of horizontal padding on both sides and no vertical padding.
                mRelativeLayoutButton.setPadding(
                    DisplayUtils.dpToPx(AppContext.application, 15f),
                    0,
                    DisplayUtils.dpToPx(AppContext.application, 15f),
                    0
                )

                val mTextViewLeft = findViewById<TextView>(R.id.left_text)
                // GONE rather than INVISIBLE, so the left text takes up no layout space.
                mTextViewLeft.visibility = View.GONE

                val mImagViewClose = findViewById<ImageView>(R.id.middle_close_button)
                mImagViewClose.visibility = View.VISIBLE
                mImagViewClose.setImageResource(R.drawable.common_dialog_close_icon)
                mImagViewClose.setOnClickListener(listener)
            }
        }
    }

    /**
     * 调整标题样式与上边距
     */
    class NoTitleModifier : BaseDialogCustomizer() {
        /**
         * This targets a different title id than NoTitleHaveCloseModifier, so it fits only layouts
         * that contain iknow_alert_dialog_title_text.
         */
        override fun customModify(controller: AlertController?, contentView: View?) {
            contentView?.run {
                val mTextViewTitle = findViewById<TextView>(R.id.iknow_alert_dialog_title_text)
                mTextViewTitle.setTextColor(ContextCompat.getColor(context,R.color.black_9))
                mTextViewTitle.textSize = 16f
                // The title must sit in a FrameLayout, or this cast throws.
                val mTextViewTitleUp = mTextViewTitle.layoutParams as FrameLayout.LayoutParams
                // Sets a 15dp top margin, converted to pixels; the params are then assigned back
                // so the margin takes effect.
                mTextViewTitleUp.topMargin = DisplayUtils.dpToPx(AppContext.application, 15f)
                mTextViewTitle.layoutParams = mTextViewTitleUp
            }
        }
    }
}
