package app.exceptions

/**
 * 带有原始异常 parent 的异常
 */
class WrappedException(msg: String, parent: Exception) :Exception(msg, parent){
}
