/*
 * Interface stored in PlayerSession.listener, with a single boolean-returning onTransfer method.
 */
package player.session;

import com.baidu.cyberplayer.sdk.Keep;

@Keep
public interface TransferListener {

    boolean onTransfer(String type, int code, int typeName, Object statusObj);

}
