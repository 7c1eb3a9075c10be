/*
 * Empty abstract base class marked with the imported Keep annotation.
 */
package player.keep;

import com.baidu.cyberplayer.sdk.Keep;

@Keep
public abstract class PlayerKeepBase {
}
