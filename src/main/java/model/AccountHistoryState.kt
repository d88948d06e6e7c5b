package model

/**
 * What the account history screen shows: the account's current role.
 */
data class AccountHistoryState(val role: Role? = null)
