// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a feed ad served
// through one partner network, which is paused with its page.
package com.meishu.sdk.platform.gdt.recycler;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;

public abstract class GDTNativeUnifiedAdData implements RecyclerAdData {
    public abstract void resume();
}
