/*
 * Empty abstract base type that PlayerSession.createState declares as its return type.
 */
package player.session;

import com.baidu.cyberplayer.sdk.Keep;

@Keep
public abstract class SessionState {
}
