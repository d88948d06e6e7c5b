/*
 * Plain mutable holder for a content entry's id, title, type and uri strings.
 */
package com.brivalor.service.`object`

class ContentItem(
    var id: String,
    var title: String,
    var type: String,
    var uri: String
)
