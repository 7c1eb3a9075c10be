package zyb.okhttp3.cronet;

import com.syronix.rlog.logger.AppDotEvent;

/**
 * Reported once when the device cannot use Cronet; CronetSupport puts the ABI list in ext1.
 */
public class CronetUnsupportEvent extends AppDotEvent {
    public CronetUnsupportEvent() {
        super("CronetUnsupport");
    }
}
