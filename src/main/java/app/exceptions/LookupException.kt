package app.exceptions

/**
 * 查找有关的异常
 */
class LookupException(s: String) :Exception(s){
}
