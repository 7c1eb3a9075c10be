/*
 * Empty class marked with the Keep annotation, carrying no state or behaviour.
 */
package app.keep;

import com.baidu.cyberplayer.sdk.Keep;

@Keep
public final class KeepAnchor {
}
