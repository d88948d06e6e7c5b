package app.exceptions

/**
 * 链接有关异常
 */
class ConnectionException(msg: String) :Exception(msg){
}
