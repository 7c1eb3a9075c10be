package analytics

/**
 * The analytics service a page may be given through its router; pages hold it only as an optional
 * reference.
 */
interface AnalyticsService
