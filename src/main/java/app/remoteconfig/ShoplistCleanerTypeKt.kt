/*
 * Returns true for END_OF_DAY and AFTER_24H, and false only for DISABLED.
 */
package app.remoteconfig

fun ShoplistCleanerType.isEnabled(): Boolean = typeName != ShoplistCleanerType.DISABLED.typeName
