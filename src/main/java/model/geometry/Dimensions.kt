/*
 * Immutable size holder exposing width and height, keeping depth private.
 */
package model.geometry

class Dimensions(val width: Int, val height: Int, private val depth: Int)
