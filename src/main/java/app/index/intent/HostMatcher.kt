/*
 * Decides whether a URL's host belongs to a given domain and keeps a fixed list of nine domains.
 */
package app.index.intent

import android.text.TextUtils
import collect.CollectionUtils2
import java.net.URL

object HostMatcher {
    /**
     * isHostMatch does not read this list; callers pass the domain to it.
     */
    val domains: ArrayList<String> = CollectionUtils2.newArrayList(
        "alpha-site.example",
        "beta-site.example",
        "gamma-site.example",
        "delta-site.example",
        "epsilon-site.example",
        "zeta-site.example",
        "eta-site.example",
        "theta-site.example",
        "iota-site.example"
    )

    /** True if the URL's host is [domain] itself or one of its subdomains. */
    fun isHostMatch(url: String, domain: String): Boolean {
        return try {
            val host = URL(url).host
            // The leading dot makes "m.alpha-site.example" match "alpha-site.example" while
            // "xalpha-site.example" does not.
            if (TextUtils.equals(host, domain)) {
                true
            } else host.endsWith(".$domain")
        } catch (e: Exception) {
            // A malformed URL ends up here and counts as no match.
            e.printStackTrace()
            false
        }
    }
}
