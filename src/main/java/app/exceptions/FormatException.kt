package app.exceptions

/**
 * 格式错误
 */
class FormatException(str: String) :Exception(str){
}
