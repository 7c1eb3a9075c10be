/*
 * Arranges child views left to right in rows and wraps a child onto a new row when its width,
 * margins included, would push the row past the available width. onMeasure measures every child
 * and adds up row widths and heights to size the layout. onLayout then walks the rows again over
 * the measured sizes to place each child, so both passes must apply the same wrapping rules. A
 * child whose tag is the title string gets a row of its own and pushes the next child onto a new
 * row. Each overridden method first passes the call to the Robust patch redirect, and a supported
 * result from it replaces the method's normal body.
 */
package com.baidu.homework.activity.notebook.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义流式布局
 */

public class NoteTagFlowLayout extends ViewGroup {
    /**
     * Used only by generateLayoutParams(AttributeSet), to read margin attributes from XML.
     */
    private Context context;

    /**
     * Static redirect passed to every PatchProxy.proxy call below; whenever it yields no supported
     * result, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //作为标题的tag
    public static final String TITLE_TAG = "shop_slide_title_tag";

    public NoteTagFlowLayout(Context context) {
        this(context, null);
    }

    public NoteTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the context field is set however the view is
     * created.
     */
    public NoteTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Inflated children get MarginLayoutParams here, which the MarginLayoutParams casts in
     * onMeasure and onLayout rely on.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 5235, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }
        return new MarginLayoutParams(context, attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 5236, new Class[]{ViewGroup.LayoutParams.class}, LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }
        return new MarginLayoutParams(p);
    }

    /**
     * Children added without params get wrap-content MarginLayoutParams with zero margins.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5237, new Class[0], LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    /**
     * Works from the sizes of the last onMeasure, so it must follow a measure pass. curLineLeft is
     * the x where the next child's margin box begins, and curLineTop is the y of the current row.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 5234, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int curLineHeight = 0;//当前行的高度
        int curLineWidth = 0;//当前行中累计的子view的宽度
        int curLineLeft = 0;//当前行子view应该从哪个坐标开始放置
        int curLineTop = 0;//当前行子view左上角的坐标
        //1.摆放子view
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            final MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // A title child moves down past the previous row and becomes a row of its own at x 0.
            // It also sets curLineWidth to the full width, so any following child with nonzero
            // width wraps below it.
            if (childView.getTag() != null && childView.getTag() instanceof String) {
                String tag = (String) childView.getTag();
                if (tag.equals(TITLE_TAG)) {
                    curLineTop += curLineHeight;
                    curLineHeight = childHeight;
                    curLineWidth = getMeasuredWidth();
                    curLineLeft = 0;

                } else {
                    curLineWidth = curLineWidth + childWidth;
                    // A child fits when the running width, including this child, is at most the
                    // layout width. Example: with width 300 and margin-box widths 120, 120, 100,
                    // the running width goes 120, 240, then 340, so the third child wraps.
                    if (curLineWidth <= getMeasuredWidth()) {
                        curLineHeight = Math.max(curLineHeight, childHeight);
                    } else {
                        // A wrap moves down by the tallest child of the finished row. A first
                        // child wider than the layout wraps past a row of height 0, so it stays at
                        // y 0.
                        curLineTop = curLineTop + curLineHeight;
                        // 超过 >则换行
                        curLineHeight = childHeight;
                        curLineWidth = childWidth;
                        curLineLeft = 0;
                    }
                }
            } else {
                // Untagged children, and children with non-title tags, follow the same wrapping
                // rule.
                curLineWidth = curLineWidth + childWidth;
                if (curLineWidth <= getMeasuredWidth()) {
                    curLineHeight = Math.max(curLineHeight, childHeight);
                } else {
                    curLineTop = curLineTop + curLineHeight;
                    // 超过 >则换行
                    curLineHeight = childHeight;
                    curLineWidth = childWidth;
                    curLineLeft = 0;
                }
            }

            //摆放子view，其中childView.getMeasuredWidth()是得到子view的宽度，childView.getMeasuredHeight()是得到子view的高度
            int left = curLineLeft + params.leftMargin;
            int top = curLineTop + params.topMargin;
            int right = left + childView.getMeasuredWidth();
            int bottom = top + childView.getMeasuredHeight();
            childView.layout(left, top, right, bottom);
            //累加curLineLeft
            curLineLeft += childWidth;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5233, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets a provisional size, which setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;//自己会根据所有子view的具体尺寸和摆放来算出
        int height = 0;
        int childCount = getChildCount();
        int curLineHeight = 0;//当前行的高度
        int curLineWidth = 0;//当前行中累计的子view的宽度
        //1.计算自己的宽高
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //测量子view的宽和高
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            //得到子view的宽和高,需要跟外边距结合来看
            int childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if (childView.getTag() != null && childView.getTag() instanceof String) {
                String tag = (String) childView.getTag();
                // A title adds its height at once. curLineHeight still holds the previous row, so
                // that row's height is added when the next child wraps, and that wrap also raises
                // width to the spec width.
                if (tag.equals(TITLE_TAG)) {
                    height += childHeight;
                    curLineWidth = widthSpecSize;
                } else {
                    curLineWidth = curLineWidth + childWidth;
                    // With spec width 300 and children of 120x40, 120x50 and 100x30, the wrap at
                    // the third child gives width 240 and height 50. After the loop, width stays
                    // 240 and height becomes 80.
                    if (curLineWidth > widthSpecSize) {
                        //超过了行宽就换行
                        width = Math.max(width, curLineWidth - childWidth);//width去到该行的最大宽度值
                        // Each wrap adds the height of the row just finished (0 if it was empty);
                        // the row in progress is added after the loop.
                        height += curLineHeight;//累计高度
                        curLineHeight = childHeight;//换行后开始累计新的一行
                        curLineWidth = childWidth;
                    } else {
                        //当前行摆放得下
                        curLineHeight = Math.max(curLineHeight, childHeight);//curLineHeight取该行的最大高度值
                    }
                }
            } else {
                curLineWidth = curLineWidth + childWidth;
                if (curLineWidth > widthSpecSize) {
                    //超过了行宽就换行
                    width = Math.max(width, curLineWidth - childWidth);//width去到该行的最大宽度值
                    height += curLineHeight;//累计高度
                    curLineHeight = childHeight;//换行后开始累计新的一行
                    curLineWidth = childWidth;
                } else {
                    //当前行摆放得下
                    curLineHeight = Math.max(curLineHeight, childHeight);//curLineHeight取该行的最大高度值
                }
            }

        }
        // The row still open after the loop is counted here; with no children, both totals stay 0.
        width = Math.max(width, curLineWidth);//最后一行的宽度
        height += curLineHeight;//最后一行的高度
        //2.自己的宽高设置
        int widthSize;
        int heightSize;
        if (widthSpecMode == MeasureSpec.EXACTLY/*===1073741824*/) {
            widthSize = widthSpecSize;
        } else {
            widthSize = width;
        }
        // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED use the content totals, which
        // are not clamped to the spec size.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSize = heightSpecSize;
        } else {
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
