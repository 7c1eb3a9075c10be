/*
 * Keep-annotated holder for a single public, mutable label string.
 */
package app.keep;

import com.baidu.cyberplayer.sdk.Keep;

@Keep
public final class KeepHolder {

    public String label;
}
