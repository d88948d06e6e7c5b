package app.exceptions

/**
 * 验证失败时抛出
 */
class ValidationException(msg:String):Exception(msg){
}
