package app.exceptions

/**
 * 响应有关异常
 */
class ResponseException(msg: String) :Exception(msg){
}
