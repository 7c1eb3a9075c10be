/*
 * Contract for an ad view that receives position-listener events plus lifecycle callbacks, each
 * taking an optional code position, and reports its size ratios, tag, type and choice count.
 */
package ad;

import ad.alrato.AdPositionListener;

import com.homework.alrato.model.CodePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdDisplay extends AdPositionListener {

    void onExpose(@Nullable CodePos codePos);

    void onClick(@Nullable CodePos codePos);

    void onClose(@Nullable CodePos codePos);

    void onShow(@Nullable CodePos codePos);

    /**
     * Both arguments are nullable, so an implementation must accept binding without parameters or
     * position.
     */
    void bindAd(@Nullable DialogParams dialogParams, @Nullable CodePos codePos);

    float getAspect();

    float getRatio();

    @NotNull
    String getTag();

    int getType();

    int getChoiceCount();
}
