/*
 * Kotlin Function0 that creates a new TemplateFetcher on each invoke.
 */
package ad.click;

import kotlin.jvm.functions.Function0;

public final class AlwaysTrueMapper implements Function0 {

    @Override
    public final Object invoke() {
        return new TemplateFetcher();
    }
}
