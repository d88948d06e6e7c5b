package model

/**
 * One action the account history screen lists.
 */
interface Action
