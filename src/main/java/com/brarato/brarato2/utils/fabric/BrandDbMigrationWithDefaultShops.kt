/*
 * An exception with no message or cause; only its class identifies it.
 */
package com.brarato.brarato2.utils.fabric

class BrandDbMigrationWithDefaultShops : Exception()
