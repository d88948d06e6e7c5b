/*
 * Holds the text of one suggested search keyword.
 */
package model

class SearchSuggestion (var title: String)
