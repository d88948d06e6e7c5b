/*
 * Pairs a kind label string with an untyped, non-null data payload.
 */
package model

class KindData (var kind: String, var data: Any)
