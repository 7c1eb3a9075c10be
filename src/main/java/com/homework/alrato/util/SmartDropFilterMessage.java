/*
 * Builds a SmartDrop filter log line from the code position, pass and filter percentages, the
 * chosen decision, strategy, random value, the owner's current day, the cool state and the rule.
 * The text is built only when invoke runs, and the day is read from the owner at that moment,
 * while every other value was fixed at construction.
 */
package com.homework.alrato.util;

import com.homework.alrato.model.local.CoolState;

import kotlin.jvm.functions.Function0;

public final class SmartDropFilterMessage implements Function0 {
    public final String codePosId;
    public final long passRate;
    public final int filterStrategy;
    public final int randomValue;
    public final CodePosStateTracker owner;
    public final CoolState state;
    public final CodePosStateTracker.CoolConfig rule;

    public SmartDropFilterMessage(String codePosId, long passRate, int filterStrategy, int randomValue, CodePosStateTracker owner, CoolState state, CodePosStateTracker.CoolConfig rule) {
        this.codePosId = codePosId;
        this.passRate = passRate;
        this.filterStrategy = filterStrategy;
        this.randomValue = randomValue;
        this.owner = owner;
        this.state = state;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        String codePosId = this.codePosId;
        long passRate = this.passRate;
        int filterStrategy = this.filterStrategy;
        int randomValue = this.randomValue;
        // Pass and filter rates are percentages adding to 100, e.g. a passRate of 30 gives a
        // filterRate of 70.
        long filterRate = 100L - passRate;
        // filterStrategy 0 takes the first label and any other value takes the second.
        String decisionLabel = filterStrategy == 0 ? "\u653e\u884c" : "过滤";
        String day = owner.currentDay;
        StringBuilder sb = new StringBuilder("SmartDrop 过滤 codePosId=");
        sb.append(codePosId);
        sb.append(", 放行概率=");
        sb.append(passRate);
        androidx.constraintlayout.core.parser.StatTextHelper.f(sb, "%, 过滤概率=", filterRate, "%, 本次=");
        androidx.constraintlayout.core.state.UrlIntentHelper.d(filterStrategy, decisionLabel, ", filterStrategy=", ", random=", sb);
        sb.append(randomValue);
        sb.append(", day=");
        sb.append(day);
        sb.append(", state=");
        sb.append(state);
        sb.append(", rule=");
        sb.append(rule);
        return sb.toString();
    }
}
