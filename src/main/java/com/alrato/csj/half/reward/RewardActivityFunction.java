/*
 * Wraps one of two one-argument calls chosen by kind. Kind 0 passes each Long to
 * CsjRewardActivity.onCountdownTick for the stored activity. Any other kind looks up a material
 * object at an Integer index in the stored JSONArray.
 */
package com.alrato.csj.half.reward;

import com.alrato.ylh.util.YlhMaterialContentNormalizer;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public final class RewardActivityFunction implements Function1 {
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CsjRewardActivity.onCountdownTick((CsjRewardActivity) this.target, (Long) obj);
            default:
                return YlhMaterialContentNormalizer.findMaterialObjectAt((JSONArray) this.target, (Integer) obj);
        }
    }

    public RewardActivityFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
