/*
 * Passes sample challenge URIs to DeeplinkResolver.resolve. The segment after the challenge id
 * picks an event that carries that id. A link that ends at the id gives Finish, which carries no
 * id.
 */
package com.brarato.dortavia.challenge.screens.challenge

import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class DeeplinkResolverTest {

    @Test
    fun routesChallengeLinksToTheirScreens() {
        val resolver = DeeplinkResolver()
        assertEquals(ViewModelEvent.Coupons("c-7"), resolver.resolve("brarato://challenge/c-7/coupons"))
        assertEquals(ViewModelEvent.SharedLink("c-7"), resolver.resolve("brarato://challenge/c-7/sharedLink"))
        assertEquals(ViewModelEvent.Introduction("c-7"), resolver.resolve("brarato://challenge/c-7/introduction"))
        assertEquals(ViewModelEvent.Finish, resolver.resolve("brarato://challenge/c-7"))
    }
}
