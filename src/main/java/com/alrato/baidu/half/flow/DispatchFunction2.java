/*
 * Packs three two-argument functions into one Function2 chosen by kind. Kinds 0 and 1 build layout
 * parameters from two Integer sizes for the Baidu and Ks flow templates. Any other kind folds one
 * element into an l0_2 accumulator and returns that same accumulator.
 */
package com.alrato.baidu.half.flow;

import b00.o2_2;

import com.alrato.ks.half.flow.KsFlowExpressTemplateV1;

import d00.l0_2;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    public final int kind;

    public DispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(
        Object obj,
        Object obj2
    ) {
        switch (this.kind) {
            case 0:
                return BaiduFlowExpressTemplateV1.createLayoutParams((Integer) obj, (Integer) obj2);
            case 1:
                return KsFlowExpressTemplateV1.createLayoutParams((Integer) obj, (Integer) obj2);
            default: {
                l0_2 state = (l0_2) obj;
                iz.i.a_2 element = (iz.i.a_2) obj2;
                // Append the element and its computed value at the next free slot
                if (element instanceof o2_2) {
                    o2_2 contextElement = (o2_2) element;
                    Object value = contextElement.s(state.a);
                    Object[] values = state.b;
                    // values and elements share index d, which moves up by one per match. After
                    // two matches from d = 0, slots 0 and 1 are filled and d is 2. Nothing grows
                    // the arrays, so d reaching their length throws
                    // ArrayIndexOutOfBoundsException.
                    int index = state.d;
                    values[index] = value;
                    o2_2<Object>[] elements = state.c;
                    state.d = index + 1;
                    elements[index] = contextElement;
                }
                return state;
            }
        }
    }
}
