package app.exceptions

/**
 * 状态无效时抛出
 */
class StateException(msg: String) : Exception(msg) {
}
