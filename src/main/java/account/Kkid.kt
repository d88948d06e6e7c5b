package account

/**
 * The user's KKID account, as the purchase use case reports it when a club membership needs a
 * profile to be filled in.
 */
interface Kkid
