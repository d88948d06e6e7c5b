package com.brivalor.domain.usecase

/**
 * What the join dialog of an artist club offers: the nickname suggested to the user.
 */
data class ArtistClubJoinInfo(val suggestNickname: String)
