/*
 * Plain Exception subclass that only passes its message to Exception.
 */
package app.exceptions

class ServiceException(msg: String) :Exception(msg){
}
