package membership

/**
 * What the welcome of a new FanCore member shows.
 */
interface FanCoreData
