package v4

/**
 * One entry of an artist club's "more" menu.
 */
interface ClubMoreAction
