package app.device2

/**
 * The packages whose files DeviceIdWorker reads a device id from, in order of preference
 * (IndexComparator sorts by this order). Only this app's own package is known here.
 */
object CandidatePackages {
    @JvmField
    val packages: List<String> = listOf("com.baidu.homework")

    @JvmField
    val candidates: List<String> = packages
}
