package app.exceptions

/**
 * 身份验证异常
 */
class AuthenticationException(msg: String) :Exception(msg){
}
