/*
 * Turns a post string into a Spannable with inline icons and one clickable tag, and lets a
 * TextView pass taps to the clickable spans. buildRichText hands off to buildRichTextForView,
 * which works in a fixed order. It puts a perfect icon over a leading "[精]" and a vote icon over
 * the first "[投票]". It then adds an image for each bracketed emotion tag found by the shared,
 * lazily compiled pattern, and finally colors the first occurrence of the current tag and adds a
 * LinkClickSpan to it. setRichText installs the result with linkTouchListener so taps reach those
 * spans. Every method first offers the call to PatchProxy and returns the patched result when the
 * proxy reports it as supported.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本信息显示帮助类
 * 
 */
public class RichTextHelper {

    /**
     * Read by each PatchProxy.proxy call in this class; when it supplies a handler for a method,
     * that method returns the handler's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * 表情
     */
    private static int emotionSize;
    /**
     * 表情的正则表达式
     */
    private static Pattern emotionPattern;
    public static String[] emotionTags = null;

    /**
     * 获取表情的正则表达式
     * 
     * @return 正则表达式
     */
    private static Pattern getEmotionPattern() {
        // No arguments are passed, so the patch can only replace the pattern, not change its
        // input.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18587,
                new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Compiled on first use and then reused by every applyEmotionSpans call; there is no
        // locking, so two threads racing here each compile an equivalent pattern and the last
        // assignment is kept.
        if (emotionPattern == null) {
            // The reluctant \S+? stops at the first closing bracket, so "[A][B]" gives two
            // matches, A and B, while "[A B]" does not match at all because of the space.
            emotionPattern = Pattern.compile("\\[(\\S+?)\\]"); // 查找形如[ABC]或[A]的表情
        }
        return emotionPattern;
    }

    /*
     * 外链
     */
    public static int linkColor = -1;

    /**
     * 显示小图标是否精品/投票，
     * 
     * @param context 上下文
     * @param text 要显示的内容
     * @param isPerfect 是否精品
     * @param isVote 是否投票
     * @param currentTag 当前标签的链接内容
     */
    public static Spannable buildRichText(final Context context, final String text, boolean isPerfect, boolean isVote,
            String currentTag, int keySize, int emotionHeight) {
        // Booleans are boxed as Byte 1 or 0 for the patch argument array, matching the
        // Boolean.TYPE entries in the class list.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, text, new Byte(isPerfect?(byte)1:(byte)0), new Byte(isVote?(byte)1:(byte)0), currentTag, new Integer(keySize), new Integer(emotionHeight) }, null,
                changeQuickRedirect, true, 18589, new Class[] { Context.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE }, Spannable.class);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // Passes a null TextView, so image spans built on this path always draw and never run the
        // ellipsis or width checks; the caller installs the result, for example through
        // setRichText.
        return buildRichTextForView(context, null, text, isPerfect, isVote,
                currentTag, keySize, emotionHeight);
    }

    /**
     * Span order matters only for overlap: the icon and emotion spans are set before the link
     * span, and each setSpan adds a new span rather than replacing one. emotionHeight doubles as
     * the icon size for the perfect and vote icons.
     */
    private static Spannable buildRichTextForView(final Context context, 
            final TextView textView, final String text, boolean isPerfect,
            boolean isVote, final String currentTag, int keySize, int emotionHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, textView, text, new Byte(isPerfect?(byte)1:(byte)0), new Byte(isVote?(byte)1:(byte)0), currentTag, new Integer(keySize), new Integer(emotionHeight) }, null,
                changeQuickRedirect, true, 18590, new Class[] { Context.class, TextView.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE }, Spannable.class);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // A null context or text gives null rather than an empty Spannable; an empty text gives an
        // empty Spannable with no spans.
        if (context == null || text == null)
            return null;
        Spannable spannable = new SpannableString(text);
        // The perfect icon covers fixed offsets 0 to 3, the three characters of "[精]", and is
        // added only when that marker opens the text.
        if (isPerfect && text.startsWith("[精]")) {
            addPerfectIcon(context, spannable, emotionHeight);
        }
        // Only the first "[投票]" gets the icon; its four characters run from index to index + 4, so
        // "ab[投票]" gives offsets 2 to 6.
        int index = text.indexOf("[投票]");
        if (isVote && index != -1) {
            addVoteIcon(context, spannable, index, index + 4, emotionHeight);
        }
        // The emotion scan covers the whole text, including the "[精]" and "[投票]" markers; those
        // get an extra image only if FaceEmoticons.textToIcon has an entry for them.
        applyEmotionSpans(context, textView, spannable, 0, text.length(), emotionHeight);
        if (!TextUtils.isEmpty(currentTag)) {
            int index1 = text.indexOf(currentTag);
            // index2 is the exclusive end of the tag; when currentTag is absent index1 is -1 and
            // the check below skips it. For "see #math# now" with tag "#math#", the range is 4 to
            // 10.
            int index2 = currentTag.length() + index1;
            if (index1 != -1 && index2 <= text.length()) {
                if (linkColor == -1)
                    linkColor = context.getResources().getColor(
                            R.color.link_text_color);
                spannable.setSpan(new ForegroundColorSpan(linkColor), index1,
                        index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The click span gets the tag with its first and last characters removed and then
                // trimmed, so "#math#" becomes "math"; currentTag needs at least two characters
                // for subSequence to accept that range.
                spannable
                        .setSpan(
                                new LinkClickSpan(
                                        context,
                                        spannable.subSequence(index1 + 1, index2 - 1)
                                                .toString().trim(),
                                        keySize),
                                index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 创建一个icon
     * 
     * @param context
     *            上下文环境
     * @param icon
     *            icon资源id
     * @param size
     *            -1使用默认表情高度，-2、-3不缩放
     * @return imagespan
     */
    public static ImageSpan createImageSpan(Context context, int icon, int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, new Integer(icon), new Integer(size) }, null,
                changeQuickRedirect, true, 18592, new Class[] { Context.class, Integer.TYPE, Integer.TYPE }, ImageSpan.class);
        if (result.isSupported) {
            return (ImageSpan) result.result;
        }
        // Delegates with a null TextView, so the returned span always draws, with no ellipsis or
        // width checks.
        return createImageSpanForView(context, null, icon, size);
    }

    /**
     * The size argument picks the sizing mode: -2 and -3 leave sizing to ImageSpan, -1 uses the
     * emotion_height dimension, and any other value is a pixel size. A non-null textView makes the
     * span skip drawing where the view cuts it off.
     */
    private static ImageSpan createImageSpanForView(Context context, 
            final TextView textView, int icon, int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, textView, new Integer(icon), new Integer(size) }, null,
                changeQuickRedirect, true, 18593, new Class[] { Context.class, TextView.class, Integer.TYPE, Integer.TYPE }, ImageSpan.class);
        if (result.isSupported) {
            return (ImageSpan) result.result;
        }
        // -2 and -3 return before the bounds logic below, so ImageSpan loads the resource at its
        // own size, aligned to the bottom or to the baseline.
        if (size == -2) {
            return new ImageSpan(context, icon, DynamicDrawableSpan.ALIGN_BOTTOM);
        }
        if (size == -3) {
            return new ImageSpan(context, icon, DynamicDrawableSpan.ALIGN_BASELINE);
        }
        // Only -1 is replaced with the emotion_height dimension in pixels; any other value is used
        // directly as a pixel size.
        if (size == -1)
            size = context.getResources().getDimensionPixelSize(
                    com.syronix.knowledge.R.dimen.emotion_height);
        Drawable drawable = context.getResources().getDrawable(icon);
        // The image icon is made 5 px wider than tall, so size 40 gives 45 by 40. The perfect,
        // good and vote icons keep their intrinsic size and ignore size. Every other icon becomes
        // a size-by-size square.
        if (icon == com.syronix.knowledge.R.drawable.common_image_icon) {
            drawable.setBounds(0, 0, size+5, size);
        } else if (icon == com.syronix.knowledge.R.drawable.skin_common_icon_perfect) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        } else if (icon == com.syronix.knowledge.R.drawable.skin_post_icon_good){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        } else if(icon == com.syronix.knowledge.R.drawable.skin_user_my_post_vote_icon){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        } else {
            drawable.setBounds(0, 0, size, size);
        }
        // Anonymous subclass so that draw can see the captured textView and center the icon in the
        // line instead of using ImageSpan's default placement.
        ImageSpan imageSpan = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start,
                    int end, float x, int top, int y, int bottom, Paint paint) {
                if (PatchProxy.proxy(new Object[] { canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint }, this,
                        changeQuickRedirect, false, 18613, new Class[] { Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class }, Void.TYPE).isSupported) {
                    return;
                }
                // 图标位于最后一行被省略的部分或超出宽度时不绘制
                if (textView != null) {
                    int mLineCount = textView.getLineCount();
                    if (mLineCount > 0) {
                        CharSequence message = textView.getText();
                        boolean shouldStop = false;
                        if (message instanceof Spanned) {
                            Spanned spannedMessage = (Spanned) message;
                            int firstSpanStart = spannedMessage.getSpanStart(this);
                            Layout layout = textView.getLayout();
                            if (layout != null) {
                                int lastLineStart = layout.getLineStart(mLineCount - 1);
                                // Only a span that starts after the first character of the last
                                // line is checked; spans on earlier lines always draw.
                                if (firstSpanStart > lastLineStart) {
                                    int ellipsisStart = layout.getEllipsisStart(mLineCount-1);
                                    // An ellipsis start of 0 means nothing on the last line is
                                    // ellipsized, and the check falls through to the width test.
                                    if (ellipsisStart > 0 && firstSpanStart > ellipsisStart) {
                                        shouldStop = true;
                                    } else if (this.getDrawable().getIntrinsicWidth()+x > textView.getWidth()) {
                                        shouldStop  = true;
                                    }
                                }
                            }
                        }
                        if (shouldStop) {
                            return;
                        }
                    }
                }
                Drawable b = getDrawable();
                // save and restore keep the translate from shifting whatever is drawn after this
                // span.
                canvas.save();
                int transY = 0;
                // Centers the drawable vertically in the line: with top 0, bottom 60 and a bounds
                // bottom of 40, transY is 10.
                transY = top + (bottom - top - b.getBounds().bottom) / 2;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            };
        };
        return imageSpan;
    }

    /**
     * Holds no state, so the single static instance can serve every TextView passed to
     * setRichText.
     */
    public static final View.OnTouchListener linkTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) { 
            PatchProxyResult result = PatchProxy.proxy(new Object[] { v, event }, this,
                    changeQuickRedirect, false, 18614, new Class[] {View.class, MotionEvent.class }, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // The cast requires the listener to be set on a TextView; on any other view it throws
            // ClassCastException.
            TextView textView = (TextView) v;
            int action = event.getAction();
            CharSequence text = textView.getText();
            // SpannableString copies the spans of a Spanned source, so getSpans below sees the
            // same ClickableSpan objects that are attached to the view's text.
            Spannable buffer = new SpannableString(text);
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to layout coordinates by removing the total padding and
                // adding the scroll; a tap at x 120 with left padding 20 and scroll 0 lands at x
                // 100.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();
                x += textView.getScrollX();
                y += textView.getScrollY();
                Layout layout = textView.getLayout();
                // Finds the line at y, then the character offset nearest x on that line, and looks
                // for clickable spans covering that offset.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // DOWN on a span returns true so the view keeps receiving the gesture, and the
                // later UP calls onClick on the first span found. A touch outside any span, or any
                // other action such as MOVE, returns false and goes on to the view's own handling.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(textView);
                    }
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    };

    public static void setRichText(TextView textView, Spannable spannable) {
        // The patch check runs before the null checks, so a patch sees the raw arguments.
        if (PatchProxy.proxy(new Object[] { textView, spannable }, null,
                changeQuickRedirect, true, 18594, new Class[] { TextView.class, Spannable.class }, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when either argument is null; otherwise it sets the text as SPANNABLE and
        // replaces any earlier touch listener on the view with linkTouchListener.
        if (spannable != null && textView != null) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
            textView.setOnTouchListener(linkTouchListener);
        }
    }

    /*
     * 表情处理 ---------------------------------------------------------------------------------------------
     * -------
     */
    /**
     * 从给定的Spannable对象中找到所有的表情字符串，然后替换为表情
     * 
     * @param context
     *            上下文环境
     * @param spannable
     *            支持富文本的文字串
     * @param start
     *            替换字符起始位置(包含始点)
     * @param end
     *            替换字符的长度
     * @return 如果发现表情就返回true
     */
    private static boolean applyEmotionSpans(Context context, final TextView textView, Spannable spannable,
            int start, int end, int emotionHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, textView, spannable, new Integer(start), new Integer(end), new Integer(emotionHeight) }, null,
                changeQuickRedirect, true, 18598, new Class[] { Context.class, TextView.class, Spannable.class, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Set to true once any tag becomes an image; a null context or spannable returns false
        // right away.
        boolean hasStamp = false;
        if (context == null || spannable == null) {
            return hasStamp;
        }
        // end is used as a length, so the scanned window runs from start to start + end;
        // buildRichTextForView's call (0, text.length()) covers the whole text.
        Spannable subSpannable = (Spannable) spannable.subSequence(start, end + start);
        Matcher m = getEmotionPattern().matcher(subSpannable);
        while (m.find()) {
            // Match offsets are relative to the window, so start is added back when the span is
            // set on the full spannable.
            int tagStart = m.start();
            int tagEnd = m.end();
            // The inner text is upper-cased before the lookup, so "[smile]" and "[Smile]" both
            // look up "SMILE".
            String tag = m.group(1).toUpperCase();
            Integer emotionId = FaceEmoticons.textToIcon.get(tag);
            // An unknown tag or a non-positive id leaves the text as written, with no span.
            if (emotionId != null && emotionId > 0) {
                spannable.setSpan(createImageSpanForView(context, textView, emotionId, emotionHeight), tagStart
                        + start, tagEnd + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasStamp = true;
            }
        }
        return hasStamp;
    }

    /**
     * 给内容添加精品标记
     * 
     * @param context
     *            上下文环境
     * @param spannable
     *            内容
     */
    public static void addPerfectIcon(Context context, Spannable spannable, int keySize) {
        if (PatchProxy.proxy(new Object[] { context, spannable, new Integer(keySize) }, null,
                changeQuickRedirect, true, 18600, new Class[] { Context.class, Spannable.class, Integer.TYPE }, Void.TYPE).isSupported) {
             return;
        }
        if (context == null || spannable == null)
            return;
        // Always covers offsets 0 to 3, so the spannable needs at least three characters. For this
        // drawable, keySize matters only as -2 or -3, since every other value falls back to
        // intrinsic bounds.
        spannable.setSpan(
                createImageSpan(context, com.syronix.knowledge.R.drawable.skin_common_icon_perfect, keySize), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 添加投票的小图标
     * 
     * @param context
     *            上下文环境
     * @param spannable
     *            内容
     * @param start
     *            图标的开始位置
     * @param end
     *            图标的结束位置
     */
    public static void addVoteIcon(Context context, Spannable spannable,
            int start, int end, int keySize) {
        if (PatchProxy.proxy(new Object[] { context, spannable, new Integer(start), new Integer(end),
                new Integer(keySize) }, null,
                changeQuickRedirect, true, 18602, new Class[] {Context.class, Spannable.class, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || spannable == null)
            return;
        // As with the perfect icon, the vote drawable keeps its intrinsic bounds unless keySize is
        // -2 or -3; start and end come from the caller unchecked.
        spannable.setSpan(
                createImageSpan(context, com.syronix.knowledge.R.drawable.skin_user_my_post_vote_icon, keySize), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
