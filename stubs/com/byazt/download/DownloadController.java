// Stand-in for parts of the ad SDK's support library (com.byazt, not served by any registry): the
// controller of an app download started from an ad; the stand-in starts none.
package com.byazt.download;

public class DownloadController {
}
