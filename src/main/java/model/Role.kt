package model

/**
 * The account's role, as the account history use case reports it.
 */
enum class Role
