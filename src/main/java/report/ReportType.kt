package report

/**
 * What a fan club report is about; value is the name the club API takes.
 */
enum class ReportType(val value: String) {
    POST("post"),
    COMMENT("comment")
}
