package app.exceptions

/**
 * 解析错误
 */
class ParseException2(msg: String) : Exception(msg) {
}
