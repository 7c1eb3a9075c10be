/*
 * Measures, lays out and mounts a CharSequence as a TextDrawable, with props for styling, line
 * limits, custom ellipsis text, shadows and clickable spans. The Builder writes props straight
 * into a TextSpec, and p can then overwrite some of them from Output holders. The measure override
 * builds a Layout through createLayout and caches it with its measured size in TextRenderState.
 * The bounds override reuses that Layout only if the final bounds match the cached size, and
 * otherwise rebuilds it at the exact width. It then applies ellipsisText, picks a vertical offset
 * and stores the processed text, layout and spans in the same state, which mount, unmount, the
 * accessibility overrides and the touch lookup read afterwards.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.ComponentsReporter;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.EventHandler;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.Size;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.TextOffsetOnTouchEvent;
import com.facebook.litho.widget.TextureWarmer;
import com.facebook.litho.widget.VerticalGravity;
import com.facebook.litho.widget.MountableCharSequence;
import com.facebook.litho.widget.TextDrawable;

import java.util.BitSet;

public class TextSpec extends SpecGeneratedComponent {
    /**
     * createLayout compares the typeface prop with this value to choose between passing the
     * typeface itself and passing textStyle.
     */
    private static final Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Single-entry state set and colour arrays used to build the black default ColorStateList,
     * both for defaultTextColor and for each instance's textColor.
     */
    private static final int[][] stateSets = {{0}};
    private static final int[] stateColors = {Color.BLACK};
    /**
     * The default text color: black for every state.
     */
    protected static final ColorStateList defaultTextColor =
            new ColorStateList(stateSets, stateColors);
    /**
     * Scratch objects for span bounds in the accessibility and touch methods. Being static, they
     * are shared by every instance and overwritten on each call, so their contents are only
     * meaningful until the next call.
     */
    private static final Path tmpPath = new Path();
    private static final Rect tmpRect = new Rect();
    private static final RectF tmpRectF = new RectF();

    /**
     * When true, computeMeasuredWidth may narrow the measured width of multi-line text to
     * lastLineFullWidth. trimThreshold sets how large the gap must be.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean trimLastLine;
    /**
     * Gap in pixels that measuredWidth minus lastLineFullWidth must exceed before the trim
     * happens; a gap exactly equal to it does not trim.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.DIMEN_SIZE)
    int trimThreshold;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_OFFSET)
    float shadowDx;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_OFFSET)
    float shadowDy;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_OFFSET)
    float shadowRadius;
    /**
     * Passed unchanged to TextDrawable on mount.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    com.facebook.litho.widget.ClickableSpanListener linkHandler;
    /**
     * The only required prop: Builder.text sets bit 0 of the required set. Null or empty text
     * measures to 0 by 0, and the bounds step returns before writing any state.
     */
    @Comparable(type = 13)
    @Prop(optional = false, resType = ResType.STRING)
    CharSequence text;
    /**
     * Consulted only when textAlignment is null, through resolveTextAlignment.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    @Deprecated
    Layout.Alignment alignment;
    /**
     * When null, createLayout picks FIRSTSTRONG_RTL or FIRSTSTRONG_LTR from the Yoga layout
     * direction.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    TextDirectionHeuristicCompat textDirection;
    /**
     * When non-null, mount builds a span-click callback that sends a TextOffsetOnTouchEvent to
     * this handler.
     */
    @Comparable(type = 11)
    @Prop(optional = true, resType = ResType.NONE)
    EventHandler eventHandler;
    /**
     * Only when true does o report one extra accessibility node per clickable span.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.BOOL)
    boolean accessibleSpans;
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    TextAlignment textAlignment;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_TEXT)
    float clickableSpanExpandedOffset;
    /**
     * When set and not the empty string, the bounds step cuts the first ellipsized line and
     * appends this text.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    CharSequence ellipsisText;
    /**
     * If this is null and maxLines is anything other than Integer.MAX_VALUE, createLayout uses
     * TruncateAt.END.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    TextUtils.TruncateAt ellipsize;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_OFFSET)
    float lineSpacingExtra;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.COLOR)
    int highlightColor;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.BOOL)
    boolean singleLine;
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.FLOAT)
    float letterSpacing;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int breakStrategy = 0;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean clipToBounds = true;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean traceLayout = false;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int selectionEnd = -1;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int selectionStart = -1;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int hyphenationFrequency = 0;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int justificationMode = 0;
    /**
     * Float.MAX_VALUE means no explicit line height is passed to the builder.
     */
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.DIMEN_TEXT)
    float lineHeight = Float.MAX_VALUE;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.COLOR)
    int linkColor = Color.BLUE;
    /**
     * -1 means the width cap comes from maxTextWidth instead of an em count.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    int maxEms = -1;
    /**
     * Integer.MAX_VALUE means no line cap. Any other value also makes a null ellipsize become END.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    int maxLines = Integer.MAX_VALUE;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.DIMEN_SIZE)
    int maxTextWidth = Integer.MAX_VALUE;
    /**
     * -1 means the width floor comes from minTextWidth instead of an em count.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    int minEms = -1;
    /**
     * Integer.MIN_VALUE means no padding, because a line count is never below it. A larger value
     * makes measure reserve height for the missing lines.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    int minLines = Integer.MIN_VALUE;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.DIMEN_SIZE)
    int minTextWidth = 0;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.COLOR)
    int shadowColor = Color.GRAY;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.BOOL)
    boolean includeFontPadding = true;
    /**
     * Also used by measure to size the padding for missing lines below minLines.
     */
    @Comparable(type = 0)
    @Prop(optional = true, resType = ResType.FLOAT)
    float lineSpacingMultiplier = 1.0F;
    /**
     * Any value other than 0 is passed to the builder as a single colour. A value of 0 selects the
     * textColor list instead, both in createLayout and on mount.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.COLOR)
    int solidTextColor = 0;
    /**
     * Applied to the layout paint on mount. When both strikethrough and underline are set, only
     * strikethrough is added.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean strikethrough = false;
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean underline = false;
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    ColorStateList textColor = new ColorStateList(stateSets, stateColors);
    /**
     * -1 makes createLayout use c.f().b(14.0F) as the size instead.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.DIMEN_TEXT)
    int textSize = -1;
    /**
     * Seeded by the constructor from Typeface.DEFAULT's style. It is used only while typeface
     * equals that default, and BOLD here is drawn as a stroke rather than passed to the builder.
     */
    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int textStyle;
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Typeface typeface;
    /**
     * The bounds step switches on this value, so it must not be null. The constructor sets it to
     * TOP.
     */
    @Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    VerticalGravity verticalAlignment;

    /**
     * Copies through makeShallowCopy, so the copy gets its own new state container.
     */
    @Override
    public Component f() {
        return makeShallowCopy();
    }

    @Override
    public StateContainer w() {
        return createStateContainer();
    }

    /**
     * Instances are created only through create(...). It seeds typeface and textStyle from
     * Typeface.DEFAULT, so createLayout takes the textStyle path unless a caller sets a different
     * typeface.
     */
    private TextSpec() {
        super(" HKText1");
        Typeface typeface = defaultTypeface;
        if (typeface != null) {
            textStyle = typeface.getStyle();
            this.typeface = typeface;
        }

        verticalAlignment = VerticalGravity.TOP;
    }

    public TextRenderState createStateContainer() {
        return new TextRenderState();
    }

    /**
     * Casts the container returned by super.j(c). Every read and write of measured or processed
     * state in this class goes through this method.
     */
    private TextRenderState getStateContainer(ComponentContext c) {
        return (TextRenderState) super.j(c);
    }

    /**
     * Compares every prop field, but not the render state. Floats go through Float.compare, so NaN
     * matches NaN while 0.0F and -0.0F differ. eventHandler is compared through its own a(...)
     * method, and the other object props through equals.
     */
    @Override
    public boolean a(Component other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TextSpec that = (TextSpec) other;
        if (accessibleSpans != that.accessibleSpans) {
            return false;
        }
        if (textAlignment != null ? !textAlignment.equals(that.textAlignment) : that.textAlignment != null) {
            return false;
        }
        if (breakStrategy != that.breakStrategy) {
            return false;
        }
        if (Float.compare(clickableSpanExpandedOffset, that.clickableSpanExpandedOffset) != 0) {
            return false;
        }
        if (clipToBounds != that.clipToBounds) {
            return false;
        }
        if (ellipsisText != null ? !ellipsisText.equals(that.ellipsisText) : that.ellipsisText != null) {
            return false;
        }
        if (ellipsize != null ? !ellipsize.equals(that.ellipsize) : that.ellipsize != null) {
            return false;
        }
        if (Float.compare(lineSpacingExtra, that.lineSpacingExtra) != 0) {
            return false;
        }
        if (traceLayout != that.traceLayout) {
            return false;
        }
        if (highlightColor != that.highlightColor) {
            return false;
        }
        if (selectionEnd != that.selectionEnd) {
            return false;
        }
        if (selectionStart != that.selectionStart) {
            return false;
        }
        if (hyphenationFrequency != that.hyphenationFrequency) {
            return false;
        }
        if (singleLine != that.singleLine) {
            return false;
        }
        if (justificationMode != that.justificationMode) {
            return false;
        }
        if (Float.compare(letterSpacing, that.letterSpacing) != 0) {
            return false;
        }
        if (Float.compare(lineHeight, that.lineHeight) != 0) {
            return false;
        }
        if (linkColor != that.linkColor) {
            return false;
        }
        if (maxEms != that.maxEms) {
            return false;
        }
        if (maxLines != that.maxLines) {
            return false;
        }
        if (maxTextWidth != that.maxTextWidth) {
            return false;
        }
        if (minEms != that.minEms) {
            return false;
        }
        if (minLines != that.minLines) {
            return false;
        }
        if (minTextWidth != that.minTextWidth) {
            return false;
        }
        if (trimLastLine != that.trimLastLine) {
            return false;
        }
        if (trimThreshold != that.trimThreshold) {
            return false;
        }
        if (shadowColor != that.shadowColor) {
            return false;
        }
        if (Float.compare(shadowDx, that.shadowDx) != 0) {
            return false;
        }
        if (Float.compare(shadowDy, that.shadowDy) != 0) {
            return false;
        }
        if (Float.compare(shadowRadius, that.shadowRadius) != 0) {
            return false;
        }
        if (includeFontPadding != that.includeFontPadding) {
            return false;
        }
        if (Float.compare(lineSpacingMultiplier, that.lineSpacingMultiplier) != 0) {
            return false;
        }
        if (linkHandler != null ? !linkHandler.equals(that.linkHandler) : that.linkHandler != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (alignment != null ? !alignment.equals(that.alignment) : that.alignment != null) {
            return false;
        }
        if (solidTextColor != that.solidTextColor) {
            return false;
        }
        if (strikethrough != that.strikethrough) {
            return false;
        }
        if (underline != that.underline) {
            return false;
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            return false;
        }
        if (textDirection != null ? !textDirection.equals(that.textDirection) : that.textDirection != null) {
            return false;
        }
        if (eventHandler != null ? !eventHandler.a(that.eventHandler) : that.eventHandler != null) {
            return false;
        }
        if (textSize != that.textSize) {
            return false;
        }
        if (textStyle != that.textStyle) {
            return false;
        }
        if (typeface != null ? !typeface.equals(that.typeface) : that.typeface != null) {
            return false;
        }
        if (verticalAlignment != null
                ? !verticalAlignment.equals(that.verticalAlignment)
                : that.verticalAlignment != null) {
            return false;
        }
        return true;
    }

    /**
     * Copies each field of next into previous by reference, including the cached layouts and span
     * arrays, so afterwards both containers point at the same objects.
     */
    @Override
    public void a(StateContainer previous, StateContainer next) {
        TextRenderState previousState = (TextRenderState) previous;
        TextRenderState nextState = (TextRenderState) next;
        previousState.clickableSpans = nextState.clickableSpans;
        previousState.imageSpans = nextState.imageSpans;
        previousState.measureLayout = nextState.measureLayout;
        previousState.measuredHeight = nextState.measuredHeight;
        previousState.measuredWidth = nextState.measuredWidth;
        previousState.processedText = nextState.processedText;
        previousState.textLayout = nextState.textLayout;
        previousState.textLayoutTranslationY = nextState.textLayoutTranslationY;
    }

    /**
     * Copies through super.f() and then hands copy.a a new, empty TextRenderState from
     * createStateContainer.
     */
    public TextSpec makeShallowCopy() {
        TextSpec copy = (TextSpec) super.f();
        copy.a(createStateContainer());
        return copy;
    }

    /**
     * Each holder starts empty and is passed to the library's static TextSpec.a. Afterwards only
     * the props whose holder's a() is non-null are overwritten, so the others keep their Builder
     * or field-default values. Props outside this list, such as letterSpacing and lineHeight, are
     * never touched here.
     */
    @Override
    public void p(ComponentContext c) {
        Output<TextUtils.TruncateAt> ellipsizeOutput = new Output<>();
        Output<Float> lineSpacingExtraOutput = new Output<>();
        Output<Boolean> includeFontPaddingOutput = new Output<>();
        Output<Float> lineSpacingMultiplierOutput = new Output<>();
        Output<Integer> minLinesOutput = new Output<>();
        Output<Integer> maxLinesOutput = new Output<>();
        Output<Integer> minEmsOutput = new Output<>();
        Output<Integer> maxEmsOutput = new Output<>();
        Output<Integer> minTextWidthOutput = new Output<>();
        Output<Integer> maxTextWidthOutput = new Output<>();
        Output<Boolean> singleLineOutput = new Output<>();
        Output<CharSequence> textOutput = new Output<>();
        Output<ColorStateList> textColorOutput = new Output<>();
        Output<Integer> linkColorOutput = new Output<>();
        Output<Integer> highlightColorOutput = new Output<>();
        Output<Integer> textSizeOutput = new Output<>();
        Output<TextAlignment> textAlignmentOutput = new Output<>();
        Output<Integer> breakStrategyOutput = new Output<>();
        Output<Integer> hyphenationFrequencyOutput = new Output<>();
        Output<Integer> justificationModeOutput = new Output<>();
        Output<Integer> textStyleOutput = new Output<>();
        Output<Float> shadowRadiusOutput = new Output<>();
        Output<Float> shadowDxOutput = new Output<>();
        Output<Float> shadowDyOutput = new Output<>();
        Output<Integer> shadowColorOutput = new Output<>();
        Output<VerticalGravity> verticalAlignmentOutput = new Output<>();
        Output<Typeface> typefaceOutput = new Output<>();
        com.facebook.litho.widget.TextSpec.a(c, ellipsizeOutput, lineSpacingExtraOutput, includeFontPaddingOutput, lineSpacingMultiplierOutput,
                minLinesOutput, maxLinesOutput, minEmsOutput, maxEmsOutput, minTextWidthOutput, maxTextWidthOutput,
                singleLineOutput, textOutput, textColorOutput, linkColorOutput, highlightColorOutput, textSizeOutput,
                textAlignmentOutput, breakStrategyOutput, hyphenationFrequencyOutput, justificationModeOutput,
                textStyleOutput, shadowRadiusOutput, shadowDxOutput, shadowDyOutput, shadowColorOutput,
                verticalAlignmentOutput, typefaceOutput);
        if (ellipsizeOutput.a() != null) {
            ellipsize = ellipsizeOutput.a();
        }
        if (lineSpacingExtraOutput.a() != null) {
            lineSpacingExtra = lineSpacingExtraOutput.a();
        }
        if (includeFontPaddingOutput.a() != null) {
            includeFontPadding = includeFontPaddingOutput.a();
        }
        if (lineSpacingMultiplierOutput.a() != null) {
            lineSpacingMultiplier = lineSpacingMultiplierOutput.a();
        }
        if (minLinesOutput.a() != null) {
            minLines = minLinesOutput.a();
        }
        if (maxLinesOutput.a() != null) {
            maxLines = maxLinesOutput.a();
        }
        if (minEmsOutput.a() != null) {
            minEms = minEmsOutput.a();
        }
        if (maxEmsOutput.a() != null) {
            maxEms = maxEmsOutput.a();
        }
        if (minTextWidthOutput.a() != null) {
            minTextWidth = minTextWidthOutput.a();
        }
        if (maxTextWidthOutput.a() != null) {
            maxTextWidth = maxTextWidthOutput.a();
        }
        if (singleLineOutput.a() != null) {
            singleLine = singleLineOutput.a();
        }
        if (textOutput.a() != null) {
            text = textOutput.a();
        }
        if (textColorOutput.a() != null) {
            textColor = textColorOutput.a();
        }
        if (linkColorOutput.a() != null) {
            linkColor = linkColorOutput.a();
        }
        if (highlightColorOutput.a() != null) {
            highlightColor = highlightColorOutput.a();
        }
        if (textSizeOutput.a() != null) {
            textSize = textSizeOutput.a();
        }
        if (textAlignmentOutput.a() != null) {
            textAlignment = textAlignmentOutput.a();
        }
        if (breakStrategyOutput.a() != null) {
            breakStrategy = breakStrategyOutput.a();
        }
        if (hyphenationFrequencyOutput.a() != null) {
            hyphenationFrequency = hyphenationFrequencyOutput.a();
        }
        if (justificationModeOutput.a() != null) {
            justificationMode = justificationModeOutput.a();
        }
        if (textStyleOutput.a() != null) {
            textStyle = textStyleOutput.a();
        }
        if (shadowRadiusOutput.a() != null) {
            shadowRadius = shadowRadiusOutput.a();
        }
        if (shadowDxOutput.a() != null) {
            shadowDx = shadowDxOutput.a();
        }
        if (shadowDyOutput.a() != null) {
            shadowDy = shadowDyOutput.a();
        }
        if (shadowColorOutput.a() != null) {
            shadowColor = shadowColorOutput.a();
        }
        if (verticalAlignmentOutput.a() != null) {
            verticalAlignment = verticalAlignmentOutput.a();
        }
        if (typefaceOutput.a() != null) {
            typeface = typefaceOutput.a();
        }
    }

    /**
     * Sets size.a from computeMeasuredWidth and size.b from the layout height plus any minLines
     * padding, passed through SizeSpec.b with heightSpec. The layout and both sizes are then
     * cached so the bounds step can skip rebuilding.
     */
    @Override
    public void a(ComponentContext c, ComponentLayout layout, int widthSpec, int heightSpec, Size size) {
        Output<Layout> layoutHolder = new Output<>();
        Output<Integer> widthHolder = new Output<>();
        Output<Integer> heightHolder = new Output<>();
        // With empty text, the method returns before any state is written, so the cached measure
        // fields keep whatever they held before.
        if (TextUtils.isEmpty(text)) {
            layoutHolder.a(null);
            size.a = 0;
            size.b = 0;
            return;
        }

        final Layout textLayout =
                createLayout(
                        c,
                        widthSpec,
                        ellipsize,
                        includeFontPadding,
                        maxLines,
                        shadowRadius,
                        shadowDx,
                        shadowDy,
                        shadowColor,
                        singleLine,
                        text,
                        solidTextColor,
                        textColor,
                        linkColor,
                        textSize,
                        lineSpacingExtra,
                        lineSpacingMultiplier,
                        letterSpacing,
                        textStyle,
                        typeface,
                        resolveTextAlignment(alignment, textAlignment),
                        traceLayout,
                        layout.k(),
                        minEms,
                        maxEms,
                        minTextWidth,
                        maxTextWidth,
                        c.d().getResources().getDisplayMetrics().density,
                        breakStrategy,
                        hyphenationFrequency,
                        justificationMode,
                        textDirection,
                        lineHeight);
        layoutHolder.a(textLayout);
        size.a =
                computeMeasuredWidth(widthSpec, textLayout, trimLastLine, trimThreshold);
        int textHeight = com.facebook.fbui.textlayoutbuilder.util.LayoutMeasureUtil.b(textLayout);

        // Reserve room for the missing lines when the text has fewer lines than minLines.
        int lineCount = textLayout.getLineCount();
        if (lineCount < minLines) {
            // Example: getFontMetricsInt(null) 20, multiplier 1.2 and extra 2 give round(24 + 2) =
            // 26 per line. One line with minLines 3 adds 26 * 2 = 52.
            int lineHeight = Math.round(
                    textLayout.getPaint().getFontMetricsInt(null) * lineSpacingMultiplier
                            + lineSpacingExtra);
            textHeight += lineHeight * (minLines - lineCount);
        }
        size.b = SizeSpec.b(heightSpec, textHeight);

        // A negative result is clamped to 0 in both directions and reported as an error through
        // ComponentsReporter, rather than thrown.
        if (size.a < 0 || size.b < 0) {
            size.a = Math.max(size.a, 0);
            size.b = Math.max(size.b, 0);
            ComponentsReporter.a(
                    ComponentsReporter.LogLevel.ERROR,
                    "TextSpec:WrongTextSize",
                    "Text layout measured to less than 0 pixels");
        }

        widthHolder.a(size.a);
        heightHolder.a(size.b);

        // measureLayout, measuredWidth and measuredHeight are written together, so whenever
        // measureLayout is non-null the two Integer fields are too. The bounds step depends on
        // this when it unboxes them.
        getStateContainer(c).measureLayout = layoutHolder.a();
        getStateContainer(c).measuredWidth = widthHolder.a();
        getStateContainer(c).measuredHeight = heightHolder.a();
    }

    /**
     * Starts from SizeSpec.b(widthSpec, layout.getWidth()). Example: a measured width of 300,
     * lastLineFullWidth of 220 and trimThreshold of 50 give a gap of 80, which exceeds 50, so the
     * result is 220. With a threshold of 100 the result stays 300.
     */
    int computeMeasuredWidth(
            int widthSpec,
            Layout layout,
            boolean trimLastLine,
            int trimThreshold) {
        int measuredWidth =
                SizeSpec.b(widthSpec, layout.getWidth());

        // Single-line text, or text with trimming off, keeps the full layout width.
        if (!trimLastLine || layout.getLineCount() <= 1) {
            return measuredWidth;
        }

        final int lastLineFullWidth =
                SizeSpec.b(
                        widthSpec, com.facebook.fbui.textlayoutbuilder.util.LayoutMeasureUtil.a(layout));

        if (measuredWidth - lastLineFullWidth > trimThreshold) {
            measuredWidth = lastLineFullWidth;
        }

        return measuredWidth;
    }

    /**
     * An explicit textAlignment wins. Otherwise the deprecated alignment maps ALIGN_OPPOSITE to
     * TEXT_END, ALIGN_CENTER to CENTER and anything else to TEXT_START, and TEXT_START is also the
     * result when both are null. The result is never null, which createLayout's switch relies on.
     */
    TextAlignment resolveTextAlignment(
            Layout.Alignment alignment,
            TextAlignment textAlignment) {
        if (textAlignment != null) {
            return textAlignment;
        }
        if (alignment != null) {
            switch (alignment) {
                case ALIGN_OPPOSITE:
                    return TextAlignment.TEXT_END;
                case ALIGN_CENTER:
                    return TextAlignment.CENTER;
                default:
                    return TextAlignment.TEXT_START;
            }
        }
        return TextAlignment.TEXT_START;
    }

    /**
     * Builds a Layout from explicit arguments rather than fields, so the bounds step can call it
     * again with the truncated text. Measure and the bounds step call it with the same
     * prop-derived arguments.
     */
    Layout createLayout(
            ComponentContext c,
            int widthSpec,
            TextUtils.TruncateAt ellipsize,
            boolean includeFontPadding,
            int maxLines,
            float shadowRadius,
            float shadowDx,
            float shadowDy,
            int shadowColor,
            boolean singleLine,
            CharSequence text,
            int solidTextColor,
            ColorStateList textColor,
            int linkColor,
            int textSize,
            float lineSpacingExtra,
            float lineSpacingMultiplier,
            float letterSpacing,
            int textStyle,
            Typeface typeface,
            TextAlignment textAlignment,
            boolean traceLayout,
            com.facebook.yoga.YogaDirection layoutDirection,
            int minEms,
            int maxEms,
            int minTextWidth,
            int maxTextWidth,
            float density,
            int breakStrategy,
            int hyphenationFrequency,
            int justificationMode,
            TextDirectionHeuristicCompat textDirection,
            float lineHeight) {
        TextLayoutBuilder layoutBuilder = new TextLayoutBuilder();
        layoutBuilder.c(false);
        final int widthMode;
        // Maps the width mode to the builder's codes: UNSPECIFIED to 0, AT_MOST to 2 and EXACTLY
        // to 1. Any other mode throws IllegalStateException.
        switch (SizeSpec.a(widthSpec)) {
            case View.MeasureSpec.UNSPECIFIED:
                widthMode = 0;
                break;
            case View.MeasureSpec.AT_MOST:
                widthMode = 2;
                break;
            case View.MeasureSpec.EXACTLY:
                widthMode = 1;
                break;
            default:
                throw new IllegalStateException(
                        "Unexpected size mode: " + SizeSpec.a(widthSpec));
        }

        // Without this default, text capped by maxLines would have no truncation mode set.
        if (ellipsize == null && maxLines != Integer.MAX_VALUE) {
            ellipsize = TextUtils.TruncateAt.END;
        }

        layoutBuilder
                .e(density)
                .a(ellipsize)
                .e(maxLines)
                .a(shadowRadius, shadowDx, shadowDy, shadowColor)
                .b(singleLine)
                .a(text)
                .a(SizeSpec.b(widthSpec), widthMode)
                .a(includeFontPadding)
                .a(lineSpacingExtra)
                .b(lineSpacingMultiplier)
                .c(linkColor)
                .f(breakStrategy)
                .g(hyphenationFrequency);

        // justificationMode is applied only on API 26 (O) and later; on older versions it is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutBuilder.l(justificationMode);
        }

        if (textSize != -1) {
            layoutBuilder.a(textSize);
        } else {
            layoutBuilder.a(c.f().b(14.0F));
        }

        if (lineHeight != Float.MAX_VALUE) {
            layoutBuilder.c(lineHeight);
        }

        // letterSpacing is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutBuilder.d(letterSpacing);
        }

        // Exactly one of the em count or the pixel width is applied for each bound. minEms 5
        // ignores minTextWidth, while minEms -1 applies minTextWidth, which is 0 by default.
        if (minEms != -1) {
            layoutBuilder.h(minEms);
        } else {
            layoutBuilder.i(minTextWidth);
        }

        if (maxEms != -1) {
            layoutBuilder.j(maxEms);
        } else {
            layoutBuilder.k(maxTextWidth);
        }

        if (solidTextColor != 0) {
            layoutBuilder.b(solidTextColor);
        } else {
            layoutBuilder.a(textColor);
        }

        // Bold is not handed to the builder; it is drawn with a stroke on the paint below.
        if (defaultTypeface != null) {
            // Cases: typeface equal to the default passes textStyle unless it is BOLD; a different
            // non-bold typeface is passed as is; a null typeface passes the default; a bold
            // non-default typeface passes nothing.
            if (!defaultTypeface.equals(typeface)) {
                if (typeface != null) {
                    if (typeface.getStyle() != Typeface.BOLD) {
                        layoutBuilder.a(typeface);
                    }
                } else {
                    layoutBuilder.a(defaultTypeface);
                }
            } else if (Typeface.BOLD != textStyle) {
                layoutBuilder.d(textStyle);
            }
        }

        // When no direction is set, an RTL Yoga direction gives FIRSTSTRONG_RTL and anything else
        // gives FIRSTSTRONG_LTR. The result is also used by the alignment switch below.
        if (textDirection == null) {
            textDirection = layoutDirection == com.facebook.yoga.YogaDirection.RTL
                    ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL
                    : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        }
        layoutBuilder.a(textDirection);

        Layout.Alignment resolvedAlignment = Layout.Alignment.ALIGN_NORMAL;
        // textAlignment must be non-null here, which resolveTextAlignment guarantees. For
        // LAYOUT_START with an RTL layout and RTL text, true == true gives ALIGN_NORMAL. With an
        // RTL layout and LTR text, the result is ALIGN_OPPOSITE, which keeps the text on the
        // layout's start side.
        switch (textAlignment) {
            case TEXT_START:
                resolvedAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case TEXT_END:
                resolvedAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case LAYOUT_START:
                resolvedAlignment =
                        layoutDirection == com.facebook.yoga.YogaDirection.RTL
                                        == textDirection.isRtl(text, 0, text.length())
                                ? Layout.Alignment.ALIGN_NORMAL
                                : Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case LAYOUT_END:
                resolvedAlignment =
                        layoutDirection == com.facebook.yoga.YogaDirection.RTL
                                        == textDirection.isRtl(text, 0, text.length())
                                ? Layout.Alignment.ALIGN_OPPOSITE
                                : Layout.Alignment.ALIGN_NORMAL;
                break;
            // LEFT and RIGHT pin to a physical side. ALIGN_NORMAL follows the paragraph's start,
            // so RTL text needs the opposite value to reach the left edge.
            case LEFT:
                resolvedAlignment =
                        textDirection.isRtl(text, 0, text.length())
                                ? Layout.Alignment.ALIGN_OPPOSITE
                                : Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                resolvedAlignment =
                        textDirection.isRtl(text, 0, text.length())
                                ? Layout.Alignment.ALIGN_NORMAL
                                : Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case CENTER:
                resolvedAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }

        layoutBuilder.a(resolvedAlignment);

        final Layout layout = layoutBuilder.b();

        // Matches the earlier typeface branch. Stroke width 1 with FILL_AND_STROKE is applied
        // exactly where a bold typeface or a bold textStyle was not handed to the builder. The
        // paint belongs to the built layout, which mount later changes further.
        if (defaultTypeface != null) {
            if (!defaultTypeface.equals(typeface)) {
                if (typeface != null && typeface.getStyle() == Typeface.BOLD) {
                    layout.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                    layout.getPaint().setStrokeWidth(1.0F);
                }
            } else if (Typeface.BOLD == textStyle) {
                layout.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                layout.getPaint().setStrokeWidth(1.0F);
            }
        }

        // The finished layout is passed to TextureWarmer only when traceLayout is set.
        if (traceLayout) {
            TextureWarmer.a().a(layout);
        }

        return layout;
    }

    /**
     * Decides the final layout, vertical offset, processed text and spans for the laid-out bounds,
     * and stores them in the render state for mount and accessibility.
     */
    @Override
    public void a(ComponentContext c, ComponentLayout layout) {
        Output<CharSequence> textHolder = new Output<>();
        Output<Layout> layoutHolder = new Output<>();
        Output<Float> verticalOffsetHolder = new Output<>();
        Output<ClickableSpan[]> clickableSpans = new Output<>();
        Output<ImageSpan[]> imageSpans = new Output<>();
        textHolder.a(text);
        // textHolder is set before this check, but with empty text nothing is written to state.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        final float horizontalSpacing =
                layout.c() - layout.h() - layout.f();

        final float verticalSpacing =
                layout.d() - layout.e() - layout.g();

        Layout _textLayout = getStateContainer(c).measureLayout;
        Integer _textLayoutWidth = getStateContainer(c).measuredWidth;
        Integer _textLayoutHeight = getStateContainer(c).measuredHeight;

        // Reuse the layout computed in onMeasure only when it was measured for exactly these bounds.
        if (_textLayout == null
                || !(_textLayoutWidth.intValue() == horizontalSpacing
                && _textLayoutHeight.intValue() == verticalSpacing)) {
            // Rebuilds at exactly the bound width. The cast drops any fractional pixel, so 199.6
            // becomes 199.
            _textLayout =
                    createLayout(
                            c,
                            SizeSpec.a(
                                    (int) horizontalSpacing, View.MeasureSpec.EXACTLY),
                            ellipsize,
                            includeFontPadding,
                            maxLines,
                            shadowRadius,
                            shadowDx,
                            shadowDy,
                            shadowColor,
                            singleLine,
                            text,
                            solidTextColor,
                            textColor,
                            linkColor,
                            textSize,
                            lineSpacingExtra,
                            lineSpacingMultiplier,
                            letterSpacing,
                            textStyle,
                            typeface,
                            resolveTextAlignment(alignment, textAlignment),
                            traceLayout,
                            layout.k(),
                            minEms,
                            maxEms,
                            minTextWidth,
                            maxTextWidth,
                            c.d().getResources().getDisplayMetrics().density,
                            breakStrategy,
                            hyphenationFrequency,
                            justificationMode,
                            textDirection,
                            lineHeight);
        }

        layoutHolder.a(_textLayout);

        final float textHeight = com.facebook.fbui.textlayoutbuilder.util.LayoutMeasureUtil.b(layoutHolder.a());
        // Example: verticalSpacing 100 and textHeight 40 give an offset of 30 for CENTER and 60
        // for BOTTOM. Text taller than the bounds gives a negative offset, which shifts it up.
        switch (verticalAlignment) {
            case CENTER:
                verticalOffsetHolder.a((verticalSpacing - textHeight) / 2.0F);
                break;
            case BOTTOM:
                verticalOffsetHolder.a(verticalSpacing - textHeight);
                break;
            case TOP:
            default:
                verticalOffsetHolder.a(0.0F);
        }

        final CharSequence ellipsisText = this.ellipsisText;
        if (ellipsisText != null && !ellipsisText.equals("")) {
            // -1 means no line was ellipsized, so the text and layout are left as they are.
            final int lineEllipsized = findFirstEllipsizedLine(layoutHolder.a());

            if (lineEllipsized != -1) {
                final CharSequence truncatedText =
                        appendTruncationText(
                                text,
                                this.ellipsisText,
                                layoutHolder.a(),
                                lineEllipsized,
                                horizontalSpacing);

                // Relaid with the same arguments except the text, so the stored layout matches the
                // processed text that is mounted.
                final Layout _updatedTextLayout =
                        createLayout(
                                c,
                                SizeSpec.a(
                                        (int) horizontalSpacing, View.MeasureSpec.EXACTLY),
                                ellipsize,
                                includeFontPadding,
                                maxLines,
                                shadowRadius,
                                shadowDx,
                                shadowDy,
                                shadowColor,
                                singleLine,
                                truncatedText,
                                solidTextColor,
                                textColor,
                                linkColor,
                                textSize,
                                lineSpacingExtra,
                                lineSpacingMultiplier,
                                letterSpacing,
                                textStyle,
                                typeface,
                                resolveTextAlignment(alignment, textAlignment),
                                traceLayout,
                                layout.k(),
                                minEms,
                                maxEms,
                                minTextWidth,
                                maxTextWidth,
                                c.d().getResources().getDisplayMetrics().density,
                                breakStrategy,
                                hyphenationFrequency,
                                justificationMode,
                                textDirection,
                                lineHeight);
                // The processed text replaces the prop text from here on, so span collection,
                // mount and span clicks all see the truncated text.
                textHolder.a(truncatedText);
                layoutHolder.a(_updatedTextLayout);
            }
        }

        CharSequence sequence = textHolder.a();
        // Spans come from the processed text. Plain, non-Spanned text leaves both arrays null in
        // state.
        if (sequence instanceof Spanned) {
            Spanned spanned = (Spanned) sequence;
            clickableSpans.a(spanned.getSpans(0, sequence.length(), ClickableSpan.class));
            imageSpans.a(spanned.getSpans(0, sequence.length(), ImageSpan.class));
        }

        getStateContainer(c).processedText = textHolder.a();
        getStateContainer(c).textLayout = layoutHolder.a();
        getStateContainer(c).textLayoutTranslationY = verticalOffsetHolder.a();
        getStateContainer(c).clickableSpans = clickableSpans.a();
        getStateContainer(c).imageSpans = imageSpans.a();
    }

    /**
     * Cuts the text at the ellipsized line so that the ellipsis text fits into the given width,
     * and appends the ellipsis text.
     */
    private static CharSequence appendTruncationText(
            CharSequence text, CharSequence ellipsisText, Layout layout, int ellipsizedLine, float layoutWidth) {
        Rect bounds = new Rect();
        layout.getPaint().getTextBounds(ellipsisText.toString(), 0, ellipsisText.length(), bounds);
        // Finds the character at the point where the ellipsis would start. Example: layoutWidth
        // 300, an ellipsis 40 pixels wide and a line left of 0 look up the offset at x = 260.
        int ellipsisOffset = layout.getOffsetForHorizontal(
                ellipsizedLine, layoutWidth - bounds.width() + layout.getLineLeft(ellipsizedLine));
        // An offset of 0 leaves the text unchanged and appends nothing.
        if (ellipsisOffset > 0) {
            // Steps back one character, so the ellipsis text does not overlap the last kept glyph.
            ellipsisOffset--;
            // The platform's own ellipsis start also caps the cut, so characters the layout
            // already hid are never kept.
            if (layout.getEllipsisCount(ellipsizedLine) > 0) {
                int ellipsisStart = layout.getLineStart(ellipsizedLine) + layout.getEllipsisStart(ellipsizedLine);
                if (ellipsisOffset > ellipsisStart) {
                    ellipsisOffset = ellipsisStart;
                }
            }
            // Clamps the cut into 0 to text.length(), so subSequence cannot go out of range.
            if (ellipsisOffset < 0) {
                ellipsisOffset = 0;
            } else if (ellipsisOffset > text.length()) {
                ellipsisOffset = text.length();
            }
            // TextUtils.concat keeps spans from Spanned inputs, so clickable spans before the cut
            // survive.
            text = TextUtils.concat(text.subSequence(0, ellipsisOffset), ellipsisText);
        }
        return text;
    }

    /**
     * Returns the index of the first line with an ellipsis, or -1 if there is none.
     */
    private static int findFirstEllipsizedLine(Layout layout) {
        // A layout with no lines, or none ellipsized, returns -1.
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0) {
                return line;
            }
        }
        return -1;
    }

    @Override
    public Component a(ComponentContext c) {
        return super.a(c);
    }

    /**
     * The mount content is always a new TextDrawable, matching the DRAWABLE mount type returned by
     * z.
     */
    @Override
    public Object a(Context context) {
        return new TextDrawable();
    }

    /**
     * Reads the processed text, layout, offset and spans written by the bounds step and hands
     * them, with the prop values, to the TextDrawable.
     */
    @Override
    public void c(ComponentContext c, Object content) {
        final CharSequence processedText = getStateContainer(c).processedText;
        Layout textLayout = getStateContainer(c).textLayout;

        // The flags are OR-ed into the layout's own paint, so a flag already set there stays set.
        if (textLayout != null && strikethrough) {
            textLayout.getPaint().setFlags(textLayout.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (textLayout != null && underline) {
            textLayout.getPaint().setFlags(textLayout.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // A null offset is mounted as 0.0F.
        final Float verticalOffset = getStateContainer(c).textLayoutTranslationY;
        final ClickableSpan[] clickableSpans = getStateContainer(c).clickableSpans;
        final ImageSpan[] imageSpans = getStateContainer(c).imageSpans;
        // The callback exists only when eventHandler is set. It captures the processed text, so
        // reported offsets index into the possibly truncated text.
        final TextDrawable.SpanClickCallback spanClickCallback = eventHandler != null
                ? new TextDrawable.SpanClickCallback() {
                    @Override
                    public void onSpanClick(int spanOffset) {
                        dispatchSpanClick(eventHandler, processedText, spanOffset);
                    }
                }
                : null;
        ((TextDrawable) content).mount(
                processedText,
                textLayout,
                verticalOffset == null ? 0.0F : verticalOffset.floatValue(),
                clipToBounds,
                textColor,
                solidTextColor,
                highlightColor,
                clickableSpans,
                imageSpans,
                linkHandler,
                spanClickCallback,
                selectionStart,
                selectionEnd,
                clickableSpanExpandedOffset,
                c.k());
        // Text implementing MountableCharSequence is given the drawable through its a method on
        // mount.
        if (processedText instanceof MountableCharSequence) {
            ((MountableCharSequence) processedText).a((Drawable) content);
        }
    }

    /**
     * Unmounts the drawable and passes it to the b method of the prop text, when that text
     * implements MountableCharSequence.
     */
    @Override
    public void d(ComponentContext c, Object content) {
        ((TextDrawable) content).unmount();

        CharSequence text = this.text;
        if (text instanceof MountableCharSequence) {
            ((MountableCharSequence) text).b((Drawable) content);
        }
    }

    @Override
    public void a(ComponentContext c, View host, AccessibilityNodeInfoCompat node) {
        // AUTO is raised to YES so the host is exposed to accessibility. An explicit setting on
        // the host is left as it is.
        if (ViewCompat.getImportantForAccessibility(host)
                == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            ViewCompat.setImportantForAccessibility(
                    host, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // A content description already on the node is used as both text and description.
        // Otherwise the prop text fills both.
        final CharSequence contentDescription = node.getContentDescription();
        node.setText(contentDescription != null ? contentDescription : text);
        node.setContentDescription(contentDescription == null ? text : contentDescription);

        // Lets accessibility services step through the text by character, word or paragraph.
        node.addAction(AccessibilityNodeInfoCompat.ACTION_NEXT_AT_MOVEMENT_GRANULARITY);
        node.addAction(AccessibilityNodeInfoCompat.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY);

        node.setMovementGranularities(
                AccessibilityNodeInfoCompat.MOVEMENT_GRANULARITY_CHARACTER
                        | AccessibilityNodeInfoCompat.MOVEMENT_GRANULARITY_WORD
                        | AccessibilityNodeInfoCompat.MOVEMENT_GRANULARITY_PARAGRAPH);

        if (!singleLine) {
            node.setMultiLine(true);
        }
    }

    /**
     * Returns 0 when accessibleSpans is off or when no span array was stored, for example for
     * non-Spanned text. Otherwise it returns the number of stored clickable spans.
     */
    @Override
    public int o(ComponentContext c) {
        final ClickableSpan[] clickableSpans = getStateContainer(c).clickableSpans;
        return accessibleSpans && clickableSpans != null ? clickableSpans.length : 0;
    }

    /**
     * Fills the virtual node for the clickable span at extraNodeIndex, placing it at the span's
     * selection bounds offset by the component's position.
     */
    @Override
    public void a(ComponentContext c, AccessibilityNodeInfoCompat node, int extraNodeIndex, int componentBoundsX,
            int componentBoundsY) {
        final Layout textLayout = getStateContainer(c).textLayout;
        final ClickableSpan[] clickableSpans = getStateContainer(c).clickableSpans;
        final CharSequence text = this.text;

        if (!(text instanceof Spanned)) {
            return;
        }

        final Spanned spanned = (Spanned) text;
        // Indexes the array stored by the bounds step, so extraNodeIndex must be below the count
        // reported by o.
        final ClickableSpan span = clickableSpans[extraNodeIndex];

        final int spanStart = spanned.getSpanStart(span);
        final int spanEnd = spanned.getSpanEnd(span);

        final int lineForStart = textLayout.getLineForOffset(spanStart);

        final int endOffset;

        if (lineForStart != textLayout.getLineForOffset(spanEnd)) {
            // On a multi line span, calculate bounds from the span start to the end of the line.
            endOffset = textLayout.getLineVisibleEnd(lineForStart);
        } else {
            endOffset = spanEnd;
        }

        // Uses the shared static scratch objects, so the path and bounds are overwritten on every
        // call.
        final Path selectionPath = tmpPath;
        textLayout.getSelectionPath(spanStart, endOffset, selectionPath);

        final RectF selectionBounds = tmpRectF;
        selectionPath.computeBounds(selectionBounds, true);

        final Rect rect = tmpRect;
        // Each bound is cast to int, dropping fractions, before adding the component offset. A
        // left edge of 10.7 with componentBoundsX 5 gives 15.
        rect.set(
                (int) selectionBounds.left + componentBoundsX,
                (int) selectionBounds.top + componentBoundsY,
                componentBoundsX + (int) selectionBounds.right,
                componentBoundsY + (int) selectionBounds.bottom);

        if (rect.isEmpty()) {
            // Give the node a minimal non-empty bound and no description.
            rect.set(0, 0, 1, 1);
            node.setBoundsInParent(rect);
            node.setContentDescription("");
            return;
        }

        node.setBoundsInParent(rect);

        // A non-empty span becomes a clickable, focusable node whose text is the full span, even
        // when its bounds cover only the first line.
        node.setClickable(true);
        node.setFocusable(true);
        node.setEnabled(true);
        node.setVisibleToUser(true);
        node.setText(spanned.subSequence(spanStart, spanEnd));

        // An AccessibleClickableSpan may supply its own description and class name. Without a
        // class name, or for other span types, the node reports android.widget.Button.
        if (span instanceof com.facebook.widget.accessibility.delegates.AccessibleClickableSpan) {
            final com.facebook.widget.accessibility.delegates.AccessibleClickableSpan customSpan = (com.facebook.widget.accessibility.delegates.AccessibleClickableSpan) span;
            String contentDescription = customSpan.a();
            String className = customSpan.b();
            if (contentDescription != null) {
                node.setContentDescription(contentDescription);
            }
            if (className != null) {
                node.setClassName(className);
            } else {
                node.setClassName("android.widget.Button");
            }
        } else {
            node.setClassName("android.widget.Button");
        }
    }

    /**
     * Returns the index of the first stored span whose selection-path bounding box contains the
     * point. Overlapping spans resolve to the lowest index, and a miss or non-Spanned text gives
     * Integer.MIN_VALUE.
     */
    @Override
    public int c(ComponentContext c, int x, int y) {
        final Layout textLayout = getStateContainer(c).textLayout;
        final ClickableSpan[] clickableSpans = getStateContainer(c).clickableSpans;
        final CharSequence text = this.text;

        if (!(text instanceof Spanned)) {
            return Integer.MIN_VALUE;
        }

        final Spanned spanned = (Spanned) text;

        for (int i = 0; i < clickableSpans.length; i++) {
            final ClickableSpan span = clickableSpans[i];

            final int spanStart = spanned.getSpanStart(span);
            final int spanEnd = spanned.getSpanEnd(span);

            final Path selectionPath = tmpPath;
            textLayout.getSelectionPath(spanStart, spanEnd, selectionPath);
            final RectF selectionBounds = tmpRectF;
            selectionPath.computeBounds(selectionBounds, true);

            if (selectionBounds.contains(x, y)) {
                return i;
            }
        }

        return Integer.MIN_VALUE;
    }

    @Override
    public Component.MountType z() {
        return Component.MountType.DRAWABLE;
    }

    /**
     * Invoked by the mount-time span-click callback with the processed text captured there. It
     * sets the event's a and b to that text and offset before dispatching through
     * eventHandler.b.d().b.
     */
    static void dispatchSpanClick(
            EventHandler eventHandler, CharSequence text, int spanOffset) {
        final TextOffsetOnTouchEvent event = new TextOffsetOnTouchEvent();
        event.a = text;
        event.b = spanOffset;
        eventHandler.b.d().b(
                eventHandler,
                event
        );
    }

    /**
     * Same as create with 0 for both the style attribute and the style resource.
     */
    public static Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    /**
     * Each call builds a new TextSpec, and the Builder writes props directly into it.
     */
    public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(context, defStyleAttr, defStyleRes, new TextSpec());
        return builder;
    }

    @Override
    public boolean B() {
        return true;
    }

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public boolean G() {
        return true;
    }

    @Override
    public boolean H() {
        return true;
    }

    @Override
    public boolean I() {
        return true;
    }

    @Override
    public boolean J() {
        return true;
    }

    @Override
    public int L() {
        return 30;
    }

    /**
     * Measure writes measureLayout, measuredWidth and measuredHeight. The bounds step writes the
     * remaining fields, which mount, the accessibility overrides and the touch lookup read. Fields
     * stay null until their phase has run.
     */
    public static class TextRenderState implements StateContainer {
        ClickableSpan[] clickableSpans;
        ImageSpan[] imageSpans;
        /**
         * Layout built during measure. The bounds step reuses it only when the measured width and
         * height equal the final bounds.
         */
        Layout measureLayout;
        Integer measuredHeight;
        Integer measuredWidth;
        /**
         * The prop text, or the truncated text with ellipsisText appended, depending on the bounds
         * step.
         */
        CharSequence processedText;
        Layout textLayout;
        /**
         * Vertical shift from verticalAlignment. Mount treats null as 0.
         */
        Float textLayoutTranslationY;

        TextRenderState() {}
    }

    /**
     * Setters write into the TextSpec being built, so build returns that same instance. The
     * required BitSet tracks which names in requiredPropsNames have been set and is checked by
     * a(1, ...) in build.
     */
    public static final class Builder extends Component.Builder {
        TextSpec component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"text"};
        private final int requiredPropsCount;
        private final BitSet required;

        @Override
        public Component.Builder c() {
            return getThis();
        }

        @Override
        public Component d() {
            return build();
        }

        public Builder() {
            requiredPropsCount = 1;
            required = new BitSet(1);
        }

        /**
         * Clearing required makes every init start with text unset.
         */
        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, TextSpec component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            required.clear();
        }

        /**
         * Points later setter calls at the given component instead.
         */
        @Override
        public void a(Component component) {
            this.component = (TextSpec) component;
        }

        public Builder textAlignment(TextAlignment textAlignment) {
            component.textAlignment = textAlignment;
            return this;
        }

        public Builder ellipsize(TextUtils.TruncateAt ellipsize) {
            component.ellipsize = ellipsize;
            return this;
        }

        public Builder maxLines(int maxLines) {
            component.maxLines = maxLines;
            return this;
        }

        public Builder includeFontPadding(boolean includeFontPadding) {
            component.includeFontPadding = includeFontPadding;
            return this;
        }

        public Builder lineSpacingMultiplier(float lineSpacingMultiplier) {
            component.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * Sets bit 0, the index of "text" in requiredPropsNames.
         */
        public Builder text(CharSequence text) {
            component.text = text;
            required.set(0);
            return this;
        }

        public Builder solidTextColor(int solidTextColor) {
            component.solidTextColor = solidTextColor;
            return this;
        }

        public Builder textSize(int textSize) {
            component.textSize = textSize;
            return this;
        }

        public Builder textStyle(int textStyle) {
            component.textStyle = textStyle;
            return this;
        }

        public Builder verticalAlignment(VerticalGravity verticalAlignment) {
            component.verticalAlignment = verticalAlignment;
            return this;
        }

        public Builder strikethrough(boolean strikethrough) {
            component.strikethrough = strikethrough;
            return this;
        }

        public Builder underline(boolean underline) {
            component.underline = underline;
            return this;
        }

        /**
         * Passes the required count, BitSet and names to a before returning the component the
         * setters filled.
         */
        public TextSpec build() {
            a(1, required, requiredPropsNames);
            return component;
        }

        public Builder getThis() {
            return this;
        }
    }
}
