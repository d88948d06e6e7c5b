/*
 * Open base giving items a type string that subclasses override as properties.
 */
package app.card

open class TypedItem(open var type: String) {
}
