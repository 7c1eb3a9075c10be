/*
 * Wraps a text component in a stateful component whose state, not its props, decides which string
 * is shown and whether it is shown. createInitialState seeds the state's text and visibility from
 * the text and visibility props. updateState queues an asynchronous update that
 * TextState.applyStateUpdate applies, and transferState carries both values into each new state
 * container. onCreateLayout reads that state: visibility -1 gives an empty component; otherwise it
 * builds a TextComponent from the style props and sets its alpha. Nearly every method first asks
 * PatchProxy, and when the answer is supported, the returned result replaces the method's own
 * work.
 */
package app.bridano.view;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.StateContainer;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.widget.EmptyComponent;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.base.VisibleState;

import app.display2.DisplayUtils;
import com.syronix.bridano.core.utils.SafeNumberUtils;

import java.util.BitSet;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Props are public fields that onCreateLayout copies straight onto the inner TextComponent; only
 * text and visibility pass through state first.
 */
public final class TextWrapper extends com.facebook.litho.BaseComponent {

    /**
     * The constructor's default is 13 dp, converted to pixels by DisplayUtils.dpToPx.
     */
    @Prop(
            optional = true,
            resType = ResType.DIMEN_TEXT
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int textSize;
    @Prop(
            optional = true,
            resType = ResType.COLOR
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int textColor;
    @Prop(
            optional = true,
            resType = ResType.NONE
    )
    @com.facebook.litho.annotations.Comparable(type = 13)
    public TextAlignment horizontalAlignment;
    @Prop(
            optional = true,
            resType = ResType.NONE
    )
    @com.facebook.litho.annotations.Comparable(type = 13)
    public VerticalGravity verticalAlignment;
    @Prop(
            optional = true,
            resType = ResType.NONE
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int textStyle;
    @Prop(
            optional = true,
            resType = ResType.BOOL
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean shadowEnabled;
    @Prop(
            optional = true,
            resType = ResType.BOOL
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean underlineEnabled;
    @Prop(
            optional = true,
            resType = ResType.NONE
    )
    @com.facebook.litho.annotations.Comparable(type = 13)
    public TextUtils.TruncateAt ellipsize;
    @Prop(
            optional = true,
            resType = ResType.STRING
    )
    @com.facebook.litho.annotations.Comparable(type = 13)
    public String text;
    /**
     * The default of Integer.MAX_VALUE means the line count is not capped unless a caller lowers
     * it.
     */
    @Prop(
            optional = true,
            resType = ResType.INT
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int maxLines;
    /**
     * Set to the context of the latest onCreateLayout call; nothing in this class reads it back.
     */
    public ComponentContext componentContext;
    /**
     * Seeds the state's visibility. At layout, -1 yields an empty component, 0 lays the text out
     * with alpha 0, and 1 or any other value shows it. The default is 1.
     */
    @Prop(
            optional = true,
            resType = ResType.BOOL
    )
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int visibility;
    /**
     * Kept as a string and parsed only at layout time, so a value that is not a number still lays
     * out with a line height of 1.0.
     */
    @Prop(
            optional = true,
            resType = ResType.STRING
    )
    @com.facebook.litho.annotations.Comparable(type = 13)
    public String lineHeightMultiplier;
    /**
     * Passed into every PatchProxy call this class makes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets defaults for the optional props. textColor, textStyle, ellipsize and text keep Java's
     * defaults of 0 or null unless a caller assigns them.
     */
    public TextWrapper() {
        super("HKTextWrapper");
        this.textSize = DisplayUtils.dpToPx(13.0F);
        this.shadowEnabled = false;
        this.underlineEnabled = false;
        this.horizontalAlignment = TextAlignment.LEFT;
        this.verticalAlignment = VerticalGravity.TOP;
        this.maxLines = Integer.MAX_VALUE;
        this.visibility = 1;
        this.lineHeightMultiplier = "1.0";
    }

    /**
     * Queues state update 0 with arguments in the order TextState.applyStateUpdate reads them: the tag becomes
     * the text, then the visibility. When c has no component scope, nothing is queued and the call has no
     * effect.
     */
    public static void updateState(ComponentContext c, String tag, @VisibleState int visible) {
        // When a patch claims this call, nothing is queued here.
        if (!PatchProxy.proxy(new Object[]{c, tag, visible}, (Object)null, changeQuickRedirect, true, 36819, new Class[]{ComponentContext.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            boolean shouldSync = c.getComponentScope() == null;
            if (!shouldSync) {
                Object[] objArray = new Object[]{tag, visible};
                // Queued asynchronously, so the new text and visibility take effect on a later
                // layout pass, not within this call.
                c.updateStateAsync(new StateContainer.StateUpdate(0, objArray), "updateState:HKText.OnUpdateState");
            }
        }

    }

    /**
     * Casts the scope's state container to TextState. This holds because hasState returns true and
     * createStateContainer normally makes a TextState.
     */
    public final TextState getState(ComponentContext c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 36811, new Class[]{ComponentContext.class}, TextState.class);
        return proxy.isSupported ? (TextState)proxy.result : (TextState)c.getScopedComponentInfo().getStateContainer();
    }

    @Override
    protected final void transferState(StateContainer prevState, StateContainer state) {
        // Copies both state fields into the new container, so a string or visibility set by
        // updateState survives when the component is rebuilt.
        TextState prev = (TextState)prevState;
        TextState state_ = (TextState)state;
        state_.text = prev.text;
        state_.visibility = prev.visibility;
    }

    @Override
    protected final StateContainer createStateContainer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36824, new Class[0], StateContainer.class);
        if (proxy.isSupported) {
            return (StateContainer)proxy.result;
        }
        // A second hook may supply the TextState itself before the default new instance is made.
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36812, new Class[0], TextState.class);
        return stateProxy.isSupported ? (TextState)stateProxy.result : new TextState();
    }

    @Override
    public final Component onCreateLayout(ComponentContext c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 36814, new Class[]{ComponentContext.class}, Component.class);
        if (proxy.isSupported) {
            return (Component)proxy.result;
        } else {
            super.onCreateLayout(c);
            // Stored before the visibility check, so it is updated even when the result is an
            // empty component.
            this.componentContext = c;
            Float lineHeight;
            TextComponent.Builder tb;
            if (this.getState(c).visibility == -1) {
                // Nothing is shown: build an empty component.
                return EmptyComponent.create(c).build();
            } else {
                // 1.0F is passed to SafeNumberUtils as the default value, and a null result is
                // mapped to 1.0 again further down.
                lineHeight = SafeNumberUtils.toFloat(this.lineHeightMultiplier, 1.0F);
                // Creates the text builder, honouring the patch hooks of TextComponent.
                PatchProxyResult createProxy = PatchProxy.proxy(new Object[]{c}, (Object)null, TextComponent.changeQuickRedirect, true, 36705, new Class[]{ComponentContext.class}, TextComponent.Builder.class);
                if (createProxy.isSupported) {
                    tb = (TextComponent.Builder)createProxy.result;
                } else {
                    PatchProxyResult createStyledProxy = PatchProxy.proxy(new Object[]{c, 0, 0}, (Object)null, TextComponent.changeQuickRedirect, true, 36706, new Class[]{ComponentContext.class, Integer.TYPE, Integer.TYPE}, TextComponent.Builder.class);
                    if (createStyledProxy.isSupported) {
                        tb = (TextComponent.Builder)createStyledProxy.result;
                    } else {
                        TextComponent textComponent = new TextComponent();
                        tb = new TextComponent.Builder(c, 0, 0, textComponent);
                        if (!PatchProxy.proxy(new Object[]{tb, c, 0, 0, textComponent}, (Object)null, TextComponent.Builder.changeQuickRedirect, true, 36810, new Class[]{TextComponent.Builder.class, ComponentContext.class, Integer.TYPE, Integer.TYPE, TextComponent.class}, Void.TYPE).isSupported
                                && !PatchProxy.proxy(new Object[]{c, 0, 0, textComponent}, tb, TextComponent.Builder.changeQuickRedirect, false, 36711, new Class[]{ComponentContext.class, Integer.TYPE, Integer.TYPE, TextComponent.class}, Void.TYPE).isSupported) {
                            // A fresh builder starts with no props marked as set, so required-prop
                            // tracking begins from zero.
                            tb.initialisedProps.clear();
                        }
                    }
                }

                // Text comes from state rather than from the text prop. After createInitialState,
                // the shown string changes only through updateState.
                String stateText = this.getState(c).text;
                PatchProxyResult textProxy = PatchProxy.proxy(new Object[]{stateText}, tb, TextComponent.Builder.changeQuickRedirect, false, 36794, new Class[]{CharSequence.class}, TextComponent.Builder.class);
                if (textProxy.isSupported) {
                    tb = (TextComponent.Builder)textProxy.result;
                } else {
                    // Stores the text and marks bit 0 as set, the same two steps
                    // TextWrapper.Builder.text performs for its own component.
                    tb.component.text = stateText;
                    tb.initialisedProps.set(0);
                }

                // Style props are written onto the inner component directly, with no builder
                // setters and no bits marked.
                TextComponent target = tb.component;
                target.textSize = this.textSize;
                target.textColor = this.textColor;
                target.textStyle = this.textStyle;
                target.shadowEnabled = this.shadowEnabled;
                target.underlineEnabled = this.underlineEnabled;
                target.ellipsize = this.ellipsize;
                target.horizontalAlignment = this.horizontalAlignment;
                target.verticalAlignment = this.verticalAlignment;
                target.maxLines = this.maxLines;
                // Always false here, whatever the caller sets.
                target.extraSpacing = false;
                // A missing parse result falls back to 1.0, so "1.0", an empty string and a null
                // result all give the same line height.
                tb.component.lineHeight = lineHeight == null ? 1.0F : lineHeight;
                // Visibility 1 and any value other than 0 or -1 give alpha 1. For example, 5 takes
                // the final branch and is fully visible.
                if (this.getState(c).visibility == 1) {
                    return tb.alpha(1.0F).build();
                } else if (this.getState(c).visibility == 0) {
                    // Alpha 0 keeps the text's space in the layout while hiding it, unlike -1,
                    // which removes it.
                    return tb.alpha(0.0F).build();
                } else {
                    return tb.alpha(1.0F).build();
                }
            }
        }
    }

    @Override
    protected final void createInitialState(ComponentContext c) {
        if (!PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 36815, new Class[]{ComponentContext.class}, Void.TYPE).isSupported) {
            new AtomicReference<>(null);
            new HashSet<>();
            new HashSet<>();
            new HashSet<>();
            new HashSet<>();
            new HashSet<>();
            // Runs once per component scope, before the first getState read in onCreateLayout,
            // copying the two props into state.
            String tag = this.text;
            this.getState(c).text = tag;
            int visible = this.visibility;
            this.getState(c).visibility = visible;
        }
    }

    @Override
    public final Component makeShallowCopy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36825, new Class[0], Component.class);
        if (proxy.isSupported) {
            return (Component)proxy.result;
        } else {
            PatchProxyResult copyProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36813, new Class[0], TextWrapper.class);
            if (copyProxy.isSupported) {
                return (TextWrapper)copyProxy.result;
            }
            // The copy shares this instance's state, which the tree keeps per component scope.
            return super.makeShallowCopy();
        }
    }

    /**
     * Returning true makes the framework call createStateContainer, createInitialState and
     * transferState for this component.
     */
    @Override
    protected final boolean hasState() {
        return true;
    }

    /**
     * Holds the two values that onCreateLayout reads instead of the matching props.
     */
    @VisibleForTesting(
            otherwise = 2
    )
    public static final class TextState extends StateContainer {

        @State
        @com.facebook.litho.annotations.Comparable(type = 13)
        public String text;
        @State
        @com.facebook.litho.annotations.Comparable(type = 3)
        public int visibility;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            if (!PatchProxy.proxy(new Object[]{stateUpdate}, this, changeQuickRedirect, false, 36832, new Class[]{StateContainer.StateUpdate.class}, Void.TYPE).isSupported) {
                // Only update type 0 is handled. Any other type leaves both fields unchanged.
                Object[] args = stateUpdate.params;
                switch(stateUpdate.type) {
                    case 0:
                        if (args.length > 0) {
                            Object value = args[0];
                            // A null or non-String first argument leaves the old text in place.
                            // For example, params {null, 0} keep the text but set visibility to 0.
                            if (value != null && value instanceof String) {
                                this.text = (String)value;
                            }
                        }

                        if (args.length > 1) {
                            Object value = args[1];
                            // A missing or non-Integer second argument leaves visibility
                            // unchanged, so params {"Hi"} change only the text.
                            if (value != null && value instanceof Integer) {
                                this.visibility = (Integer)value;
                            }
                        }
                    // Case 0 falls through to this empty default, which does nothing further.
                    default:
                }
            }

        }
    }

    /**
     * A builder of a new text with the default props; text() must be set before build().
     */
    public static Builder create(ComponentContext c) {
        // The two zeros mean no default style attribute and no default style resource.
        return new Builder(c, 0, 0, new TextWrapper());
    }

    public static final class Builder extends Component.Builder<Builder> {

        /**
         * The text is the only required prop. build() checks bit 0 of initialisedProps against this
         * list before handing back the component.
         */
        public final String[] requiredPropNames = new String[]{"text"};
        /**
         * One bit per entry in requiredPropNames; bit 0 tracks text.
         */
        public final BitSet initialisedProps = new BitSet(1);
        public TextWrapper component;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, TextWrapper component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        /**
         * Sets the prop that createInitialState copies into state. Changing it after the state
         * exists does not change the shown string.
         */
        public final Builder text(String text) {
            this.component.text = text;
            this.initialisedProps.set(0);
            return this;
        }

        @Override
        public final Builder getThis() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36830, new Class[0], Component.Builder.class);
            return proxy.isSupported ? (Builder)proxy.result : this;
        }

        /**
         * Keeps the typed component field in step when the framework swaps the component held by
         * the builder.
         */
        @Override
        protected final void setComponent(Component c) {
            this.component = (TextWrapper)c;
        }

        @Override
        public final Component build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36827, new Class[0], Component.class);
            if (proxy.isSupported) {
                return (Component)proxy.result;
            } else {
                // The 1 is the number of required props, matching the length of requiredPropNames
                // and of the BitSet.
                checkArgs(1, this.initialisedProps, this.requiredPropNames);
                return this.component;
            }
        }
    }
}
