/*
 * Exception built with no message or cause; its details are assembled on demand from the ad insert
 * id, after-page value and page count.
 */
package com.brarato.brarato2.utils.fabric

class InvalidAdInsertAfterPageException(
    private val adInsertId: String,
    private val afterPage: Int,
    private val pagesCount: Int
) : Exception() {

    /**
     * getMessage stays null, so only this method carries the details.
     */
    override fun getLocalizedMessage(): String =
        "invalid after page value for ad insert. " +
                "AdInsertId: $adInsertId " +
                "afterPage: $afterPage " +
                "pagesCount: $pagesCount"
}
