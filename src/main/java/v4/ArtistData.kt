package v4

/**
 * The artist shown on an artist club's music page.
 */
data class ArtistData(val nickName: String, val msnoEncrypt: String)
