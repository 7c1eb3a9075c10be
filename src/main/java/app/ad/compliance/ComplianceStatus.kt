package app.ad.compliance

/** The ad compliance state the server answered; UNINITIALIZED until the first answer. */
enum class ComplianceStatus {
    UNINITIALIZED,
    COMPLIANT,
    NON_COMPLIANT
}
