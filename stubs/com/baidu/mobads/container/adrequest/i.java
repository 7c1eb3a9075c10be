// Stand-in for the ad SDK's ad container (com.baidu.mobads.container, not served by any
// registry): the app's widgets only hold it and hand it on; no ad is loaded.
package com.baidu.mobads.container.adrequest;

public class i {
}
