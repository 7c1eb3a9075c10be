/*
 * Builds a Litho text component whose text and visibility live in a per-component state container,
 * and renders it through TextSpec using the props set on a builder. create or createWithSize make
 * a fresh component and wrap it in HKTextBuilder, whose setters write straight into that
 * component's fields. When state is initialised in n, the text prop and visibleState are copied
 * into TextState along with starting animation values, and later renders read text and visibility
 * from that state rather than from the props. updateVisibleState hands the context a StateUpdate
 * carrying a new visibility, which TextState.a applies. a(ComponentContext) then returns an empty
 * component, a fully transparent text, or a text at the parsed alpha.
 */
package com.syronix.bridano.core.litho.components;

import android.animation.Animator;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.DynamicValue;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.syronix.bridano.core.base.VisibleState;
import com.syronix.bridano.core.tracking.DensityUtil;
import com.syronix.bridano.core.tracking.NumberParser;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicReference;

public class HKTextComponent extends SpecGeneratedComponent {
    /**
     * Set on each render in a(ComponentContext) and read by shallowCopy to look up the state the
     * copy receives, so a copy taken before the first render looks up state with a null context.
     */
    private ComponentContext componentContext;
    /**
     * The setters write directly into the component given to init, so the builder and the
     * component it returns are one object, and each setter returns the builder for chaining.
     */
    public static final class HKTextBuilder extends Component.Builder {
        HKTextComponent component;
        ComponentContext context;
        /**
         * Only "text" is listed, and its index 0 matches the bit that text() sets in setProps, so
         * this array's order and those bit indices must stay in step.
         */
        private String[] requiredProps = {
            "text"
        };
        private int requiredPropCount = requiredProps.length;
        /**
         * One bit per required prop, cleared in init so that a reused builder does not carry over
         * a bit from a previous component.
         */
        private BitSet setProps = new BitSet(requiredPropCount);
        
        private void init(ComponentContext componentContext, int size,
            int flags, HKTextComponent component) {
            super.a(componentContext, size, flags, (Component) component);
            this.component = component;
            this.context = componentContext;
            this.setProps.clear();
        }

        
        @Override
        public void a(Component component) {
            // Replaces the target component without clearing setProps, so the bits still reflect
            // setters called on the previous target.
            this.component = (HKTextComponent) component;
        }

        /**
         * Reaches the screen only through n, which copies it into TextState.text when state is
         * first created, so changing the prop afterwards does not by itself change the rendered
         * text.
         */
        public HKTextBuilder text(String text){
            component.text = text;
            setProps.set(0);
            return this;
        }
        public HKTextBuilder textSize(int textSize){
            component.textSize = textSize;
            return this;
        }
        public HKTextBuilder textColor(int textColor){
            component.textColor = textColor;
            return this;
        }
        public HKTextBuilder lineSpacing(int lineSpacing){
            component.lineSpacing = lineSpacing;
            return this;
        }
        public HKTextBuilder bold(boolean bold){
            component.bold = bold;
            return this;
        }
        public HKTextBuilder includeFontPadding(boolean includeFontPadding){
            component.includeFontPadding = includeFontPadding;
            return this;
        }
        public HKTextBuilder italic(boolean italic){
            component.italic = italic;
            return this;
        }
        public HKTextBuilder ellipsize(TextUtils.TruncateAt ellipsize){
            component.ellipsize = ellipsize;
            return this;
        }
        public HKTextBuilder horizontalAlignment(TextAlignment horizontalAlignment){
            component.horizontalAlignment = horizontalAlignment;
            return this;
        }
        public HKTextBuilder verticalAlignment(VerticalGravity verticalAlignment){
            component.verticalAlignment = verticalAlignment;
            return this;
        }
        public HKTextBuilder maxLines(int maxLines){
            component.maxLines = maxLines;
            return this;
        }
        /**
         * Kept as a string and parsed by NumberParser.parseFloat on every render; a null result is
         * replaced by 1.0, so the text is then drawn fully opaque.
         */
        public HKTextBuilder alpha(String alpha){
            component.alpha = alpha;
            return this;
        }
        /**
         * Copied into TextState.visibility in n, where a(ComponentContext) treats -1 as render
         * nothing, 0 as laid out but transparent, and anything else as visible at the alpha.
         */
        public HKTextBuilder visibleState(@VisibleState int visibleState){
            component.visibleState = visibleState;
            return this;
        }
        public HKTextBuilder getThis() {
            return this;
        }
        @Override
        public Component d() {
            // Passes 1 as the number of required props together with the bit set and the names,
            // then returns the same component the setters filled.
            a(1, setProps, requiredProps);
            
            return component;
        }
        
        @Override
        public Component.Builder c() {
            return getThis();
        }}
    
    
    /**
     * Holds the values kept across renders: text and visibility are set in n, changed by updates
     * and moved by the transfer method, while the animator and transform values are assigned once
     * in n and are not read by a(ComponentContext).
     */
    public static class TextState  extends StateContainer {
        @Comparable(type = 13)
        @State
        String text;
            
        @Comparable(type = 3)
        @State
        int visibility;

        @Comparable(type = 13)
        @State
        AtomicReference<Animator> animator;

        @Comparable(type = 13)
        @State
        DynamicValue<Float> translationX;

        @Comparable(type = 13)
        @State
        DynamicValue<Float> translationY;

        @Comparable(type = 13)
        @State
        DynamicValue<Float> rotation;

        @Comparable(type = 13)
        @State
        DynamicValue<Float> pivotX;

        @Comparable(type = 13)
        @State
        DynamicValue<Float> scale;

        /**
         * Acts only on updates of type 0, and each array slot is applied on its own, so
         * updateVisibleState sends null in slot 0 to leave the text alone and an Integer in slot 1
         * to set visibility; slots that are missing, null or of another type are ignored.
         */
        @Override
        public void a(StateContainer.StateUpdate stateUpdate) {
            Object[] para = stateUpdate.b;
            if(stateUpdate.a == 0 && para != null 
                ){
                if(para.length > 0 && para[0] != null && para[0] instanceof String){
                    StateValue<String> text = new StateValue<>();
                    text.a((String)para[0]);
                    this.text = text.a();
                }
                if(para.length > 1 && para[1] != null && para[1] instanceof Integer){
                    StateValue<Integer> visibility = new StateValue<>();
                    visibility.a((Integer)para[1]);
                    this.visibility = visibility.a();
                }
            }
        }
        
    }
    
    
    @Prop(optional = true ,resType = ResType.STRING)
    @Comparable(type=13)
        String text;
    @Prop(optional = true ,resType = ResType.COLOR)
    @Comparable(type=3)
        int textColor;
    @Prop(optional = true ,resType = ResType.DIMEN_TEXT)
    @Comparable(type=3)
        int textSize = DensityUtil.spToPx(null,13f);
    @Prop(optional = true)
    @Comparable(type=3)
        int lineSpacing;
    @Prop(optional = true ,resType = ResType.BOOL)
    @Comparable(type=3)
        boolean includeFontPadding = false;
    @Prop(optional = true)
    @Comparable(type=13)
        TextUtils.TruncateAt ellipsize;
    @Prop(optional = true,resType = ResType.BOOL)
    @Comparable(type=3)
       boolean bold = false;
    @Prop(optional = true,resType = ResType.BOOL)
    @Comparable(type=3)
        boolean italic = false;
    @Prop(optional = true)
    @Comparable(type=13)
        TextAlignment horizontalAlignment = TextAlignment.LEFT;
    @Prop(optional = true)
    @Comparable(type=13)
        VerticalGravity verticalAlignment = VerticalGravity.TOP;
    @Prop(optional = true,resType = ResType.INT)
    @Comparable(type=3)
        int maxLines = Integer.MAX_VALUE;
    @Prop(optional = true,resType = ResType.BOOL)
    @Comparable(type=3)
        int visibleState = 1;
    @Prop(optional = true ,resType = ResType.STRING)
    @Comparable(type=13)
        String alpha = "1.0";

    // No-op listener
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationEnd(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };
    
    @Override
    public StateContainer v(){
        return createTextState();
    }
    public HKTextComponent(){
        this("HKTextWrapper");
    }
    
    public HKTextComponent(String componentName){
        super(componentName);
    }
    
    public TextState getTextState(final ComponentContext componentContext){
        return (TextState)super.i(componentContext);
    }
    
    public TextState createTextState(){
        return new TextState();
    }
    
    /**
     * Takes the copy from the superclass's f and gives it the current TextState looked up with the
     * stored context; f below delegates here, so copies made through either method get the state.
     */
    public HKTextComponent shallowCopy(){
        HKTextComponent component = (HKTextComponent) super.f();
        component.a(getTextState(componentContext));
        return component;
    }
    
    @Override
    public Component f() {
         return shallowCopy();
    }
    
    @Override
    public Component a(ComponentContext componentContext) {
        
        super.a(componentContext);
        // Stored before any state lookup so that a later shallowCopy uses the context of the most
        // recent render.
        this.componentContext = componentContext;
        // -1 renders nothing, 0 keeps the text laid out but fully transparent
        if(getTextState(componentContext).visibility == -1){
            return com.facebook.litho.widget.EmptyComponent.e(componentContext).b();
        }
        // For example, alpha "0.3" with visibility 1 gives the builder an alpha of 0.3, while
        // visibility 0 overrides it with 0.0 so the text keeps its layout space but cannot be
        // seen.
        Float alphaFloat = NumberParser.parseFloat(alpha, 1);
        TextSpec.TextSpecBuilder specBuilder = TextSpec
                .newBuilder(componentContext)
                .setText(getTextState(componentContext).text)
                .setTextAppearance(textSize)
                .setSolidTextColor(textColor)
                .setTextStyle((bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0))
                .setStrikethrough(false)
                .setUnderline(false)
                .setEllipsize(ellipsize)
                .setTextAlignment(horizontalAlignment)
                .setVerticalAlignment(verticalAlignment)
                .setMaxLines(maxLines)
                .setIncludeFontPadding(includeFontPadding)
                .setLineHeightMultiplier(1);
        // Visibility values other than -1, 0 and 1 fall through to the last branch and render
        // exactly as 1 does.
        if (getTextState(componentContext).visibility == 1){
            return  ((TextSpec.TextSpecBuilder) specBuilder.a(alphaFloat == null ? 1.0F : alphaFloat)).build();
        }else if (getTextState(componentContext).visibility == 0){
            return  ((TextSpec.TextSpecBuilder) specBuilder.a(0.0F)).build();
        }else {
           return ((TextSpec.TextSpecBuilder) specBuilder.a(alphaFloat == null ? 1.0F : alphaFloat)).build();
        }
    }
    
    @Override
    public boolean F() {
        return true;
    }
    
    @Override
    public void n(ComponentContext c){
        // Each starting value is placed in a StateValue and then written into the state container;
        // every null check below passes, because each value has just been set to a new non-null
        // object.
        StateValue<String> text = new StateValue<>();
        StateValue<Integer> visibility = new StateValue<>();
        StateValue<AtomicReference<Animator>> animator = new StateValue<>();
        StateValue<DynamicValue<Float>> translationX = new StateValue<>();
        StateValue<DynamicValue<Float>> translationY = new StateValue<>();
        StateValue<DynamicValue<Float>> pivotX = new StateValue<>();
        StateValue<DynamicValue<Float>> scale = new StateValue<>();
        StateValue<DynamicValue<Float>> rotation = new StateValue<>();
        animator.a((AtomicReference<Animator>)new AtomicReference<Animator>(null));
        rotation.a((DynamicValue<Float>)new DynamicValue<Float>(1f));
        translationX.a((DynamicValue<Float>)new DynamicValue<Float>(0f));
        translationY.a((DynamicValue<Float>)new DynamicValue<Float>(0f));
        pivotX.a((DynamicValue<Float>)new DynamicValue<Float>(0f));
        scale.a((DynamicValue<Float>)new DynamicValue<Float>(1f));
    
        if (animator.a() != null){
            getTextState(c).animator = animator.a();
        }
    
        if (rotation.a() != null){
            getTextState(c).rotation = rotation.a();
        }
    
        if (translationX.a() != null){
            getTextState(c).translationX = translationX.a();
        }
    
        if (translationY.a() != null){
            getTextState(c).translationY = translationY.a();
        }
    
        if (pivotX.a() != null){
            getTextState(c).pivotX = pivotX.a();
        }
    
        if (scale.a() != null){
            getTextState(c).scale = scale.a();
        }
        // Text and visibility are taken from the props only here, when the state is created; after
        // that their values come from state updates and from the transfer method below.
        text.a(this.text);
        getTextState(c).text = text.a();
        visibility.a(visibleState);
        getTextState(c).visibility = visibility.a();
    }
    
    @Override
    public void a(StateContainer stateContainerA, StateContainer stateContainerB) {
        // Copies only text and visibility from the first container into the second, leaving the
        // animator and transform values in the second container as they were.
        TextState localA = (TextState) stateContainerA;
        TextState localB = (TextState) stateContainerB;
        localB.text = localA.text;
        localB.visibility = localA.visibility;
    }
    
    public static HKTextBuilder create(ComponentContext componentContext){
        // Both size arguments are 0, so create is createWithSize with zero width and height specs.
        return createWithSize(componentContext,0,0);
    }
    
    public static HKTextBuilder createWithSize(ComponentContext componentContext, int widthSpec,
            int heightSpec) {
        HKTextBuilder builder = new HKTextBuilder();
        // Each builder gets its own new component, so no two builders share props.
        builder.init(componentContext, widthSpec, heightSpec, (HKTextComponent)new HKTextComponent());
        return builder;
    }
    
    
    /**
     * Passes the component class, the name "HKText", the context, a fixed id and an array holding
     * only the context to the inherited a, and returns what it gives back.
     */
    public static EventHandler<ClickEvent> newStateUpdate(final ComponentContext componentContext){
        return a(HKTextComponent.class,"HKText",componentContext, -1755229903, new Object[]{componentContext});
    }
    
    public static void updateVisibleState(ComponentContext context, String uuid, @VisibleState int visibleState){
        // Returns without doing anything when context.g() is null; otherwise the update is sent
        // with null in the text slot, so only the visibility changes.
        if (context.g() == null) return;
        context.b(new StateContainer.StateUpdate(0, new Object[]{null, visibleState}), "updateState:HKText.OnUpdateState");
    }

}
