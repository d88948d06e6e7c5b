package app.exceptions

/**
 * 超时异常
 */
class TimeoutException(msg: String) :Exception(msg){
}
