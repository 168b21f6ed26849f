/*
 * Its message holds only the error code, as "Error code: N".
 */
package com.brarato.brarato2.utils.fabric

class InconsistenciesInShoppingListDataException(errorCode: Int) : Exception("Error code: $errorCode")
