/*
 * Holds a TransferListener; createState touches the TimeHelper singleton and always returns null
 * rather than a SessionState.
 */
package player.session;

import com.baidu.cyberplayer.sdk.Keep;
import com.baidu.cyberplayer.sdk.o1_2;

import java.util.Objects;

@Keep
public final class PlayerSession {

    public TransferListener listener;

    public final synchronized SessionState createState() {
        TimeHelper.getInstance();
        if (o1_2.f(1)) {
            o1_2.a.f();
        }
        Objects.toString(listener);
        return null;
    }
}
