/*
 * Turns the public prop fields into a Litho Text layout: onCreateLayout wraps the text in
 * whole-length spans, then passes the plain props straight on and the optional ones only when they
 * are set. isEquivalentProps compares every one of the twelve props, so Litho can tell when two
 * instances lay out the same. The Builder holds the component it fills and checks the required
 * text prop before build returns it.
 */
package app.bridano.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.widget.Text;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.BitSet;
import java.util.Objects;

/**
 * The text that TextWrapper lays out: its props are handed on to Litho's Text widget, with the
 * underline and the strike-through (the shadowEnabled flag, which the template's "strike" style sets)
 * drawn by spans.
 */
public final class TextComponent extends SpecGeneratedComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CharSequence text;
    public int textSize;
    public int textColor;
    public int textStyle;
    public boolean shadowEnabled;
    public boolean underlineEnabled;
    public TextUtils.TruncateAt ellipsize;
    public TextAlignment horizontalAlignment;
    public VerticalGravity verticalAlignment;
    /**
     * The default of Integer.MAX_VALUE lets the text run to any number of lines unless a caller
     * lowers it.
     */
    public int maxLines = Integer.MAX_VALUE;
    /** Whether the font's extra top and bottom padding is kept. */
    public boolean extraSpacing;
    /** Line height as a multiple of the font's line height. */
    public float lineHeight = 1.0F;

    public TextComponent() {
        super("TextComponent");
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // Spans go on fresh SpannableString copies, so the text field itself is never changed; a
        // null text skips both spans and reaches Text as null.
        CharSequence shown = text;
        if (underlineEnabled && shown != null) {
            SpannableString underlined = new SpannableString(shown);
            underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            shown = underlined;
        }
        // When both flags are on, this copy is made from the underlined copy, and SpannableString
        // carries its spans over, so the text shows both the underline and the strike-through.
        if (shadowEnabled && shown != null) {
            SpannableString struck = new SpannableString(shown);
            struck.setSpan(new StrikethroughSpan(), 0, struck.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            shown = struck;
        }
        Text.Builder builder = Text.create(c)
                .text(shown)
                .textColor(textColor)
                .textStyle(textStyle)
                .maxLines(maxLines)
                .shouldIncludeFontPadding(extraSpacing)
                .spacingMultiplier(lineHeight);
        // A size of zero or less leaves Text's default size; a positive value is taken as pixels.
        if (textSize > 0) {
            builder.textSizePx(textSize);
        }
        // Null ellipsize or alignment values leave Text's own defaults in place.
        if (ellipsize != null) {
            builder.ellipsize(ellipsize);
        }
        if (horizontalAlignment != null) {
            builder.alignment(horizontalAlignment);
        }
        if (verticalAlignment != null) {
            builder.verticalGravity(verticalAlignment);
        }
        return builder.build();
    }

    @Override
    public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        // Only another TextComponent can match; null or any other class means the props differ.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TextComponent that = (TextComponent) other;
        // lineHeight goes through Float.compare, so even two NaN values match, and text goes
        // through equals, so two Strings with the same characters match.
        return textSize == that.textSize && textColor == that.textColor && textStyle == that.textStyle
                && shadowEnabled == that.shadowEnabled && underlineEnabled == that.underlineEnabled
                && maxLines == that.maxLines && extraSpacing == that.extraSpacing
                && Float.compare(lineHeight, that.lineHeight) == 0 && ellipsize == that.ellipsize
                && horizontalAlignment == that.horizontalAlignment && verticalAlignment == that.verticalAlignment
                && Objects.equals(text, that.text);
    }

    public static final class Builder extends Component.Builder<Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** The text is the only required prop; bit 0 is set when it is given. */
        public final String[] requiredPropNames = new String[]{"text"};
        /**
         * One bit, index 0, standing for the text prop named at the same index of
         * requiredPropNames.
         */
        public final BitSet initialisedProps = new BitSet(1);
        public TextComponent component;

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, TextComponent component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (TextComponent) component;
        }

        @Override
        public TextComponent build() {
            // checkArgs is given the count 1 and the prop names, so a missing text prop can be
            // reported by its name.
            checkArgs(1, initialisedProps, requiredPropNames);
            return component;
        }
    }
}
