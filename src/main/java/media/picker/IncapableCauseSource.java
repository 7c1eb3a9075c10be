/*
 * Abstract supplier of a Matisse IncapableCause, which each subclass must provide through
 * getIncapableCause.
 */
package media.picker;

import com.zhihu.matisse.internal.entity.IncapableCause;

public abstract class IncapableCauseSource {

    public abstract IncapableCause getIncapableCause();
}
