/*
 * The given name alone becomes its message, with no prefix or cause.
 */
package com.brarato.brarato2.utils.fabric

class ViewConfigKeyNotFoundException(name: String) : Exception(name)
