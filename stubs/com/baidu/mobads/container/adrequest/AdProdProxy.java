// Stand-in for the ad SDK's ad product proxy (com.baidu.mobads.container, not served by any
// registry): the app's widgets only hold it; no ad is loaded.
package com.baidu.mobads.container.adrequest;

public class AdProdProxy {
}
