/*
 * Describes a search section header: title, item type and expanded flag.
 */
package model

class SearchSection (var itemTitle: String?, var subItemsType: String, var expanded: Boolean)
