/*
 * Records a template's file path in HiveFileCache and logs a success stat.
 */
package ad.click

import app.stat.NlogStat

class JsonSuccessHandler : (String, String) -> Unit {
    override fun invoke(actualUrl: String, filePath: String) {
        HiveFileCache.saveFilePath(actualUrl, filePath)

        // Evicts one oldest entry each time a save leaves more than 128.
        if (HiveFileCache.getCacheCount() > 128) {
            HiveFileCache.evictOldest()
        }

        NlogStat.logStatEvent("BRIDANO_JSON_SUCCESS")
    }
}
