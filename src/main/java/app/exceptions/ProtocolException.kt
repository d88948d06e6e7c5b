package app.exceptions

/**
 * 协议有关异常
 */
class ProtocolException(msg: String) :Exception(msg){
}
