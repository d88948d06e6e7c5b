package app.exceptions

/**
 * 配置有关的异常
 */
class ConfigException(s: String) :Exception(s){
}
