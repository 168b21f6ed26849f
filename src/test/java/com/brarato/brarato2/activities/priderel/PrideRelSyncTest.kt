/*
 * Checks PrideRelLocalToServerSynchronizerImpl against a real Room database and a StandInServer
 * reached over HTTP through UserAuthorizedBlixService. Cards added through
 * LoyaltyCardRepositoryImpl await sync. The first synchronize sends both cards, clears their
 * syncRequired flags and stores the server's keys as their syncIds. A second round edits the
 * changed card in place, so the server still holds two cards. Re-adding the predefined card with a
 * new name keeps the local order and the last card id.
 */
package com.brarato.brarato2.activities.priderel

import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.common.Image
import com.brarato.api.model.priderel.LoyaltyCard
import database.migration.Migration5To6
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import teldazo.CardInfo
import teldazo.LoyaltyCardRepositoryImpl

/** The user's loyalty cards stored on the device reach the server stand-in: new ones added, changed ones edited, once. */
@RunWith(RobolectricTestRunner::class)
class PrideRelSyncTest {
    /**
     * Each test instance gets its own server and database; tearDown releases both.
     */
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    /**
     * An empty list is passed as the service's third argument; the base URL points at this test's
     * server.
     */
    private val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
    private val db = DatabaseModule().run { provideBlixRoomDatabase(RuntimeEnvironment.getApplication(), provideLeafletsConverter(moshi), Migration5To6()) }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun localCardsAreAddedThenEditedOnTheServer() = runBlocking {
        val repository = LoyaltyCardRepositoryImpl(db.loyaltyCardDao())
        val synchronizer = PrideRelLocalToServerSynchronizerImpl(repository, service)
        val shopCard = LoyaltyCard("api-1", "Shop", 2, Image("thumb.png", 10, 20))
        val own = repository.addCard("Gym", "123", 5)
        // The predefined card is keyed by its api id "api-1" and stored with owner code "999", as
        // the next assertion checks.
        val predefined = repository.addCard(shopCard, "999")
        assertEquals(listOf("api-1" to "999"), listOfNotNull(repository.findPredefinedCard("api-1")).map { it.apiCardId to it.cardOwnerCode })

        synchronizer.synchronize()
        assertEquals(2, server.state.cards.size)
        val synced = repository.getAllCards()
        assertEquals(listOf(false, false), synced.map { it.syncRequired })
        // The set of syncIds on the device equals the server's card keys, so each local card is
        // linked to exactly one server card.
        assertEquals(server.state.cards.keys, synced.mapNotNull { it.syncId }.toSet())

        // Adding the same api card again under a new name must not create a server card: the count
        // stays 2 below.
        repository.addCards(listOf(shopCard.copy(name = "Shop renamed")))
        repository.updateCard(own.id, "Gym", "456", syncRequired = true)
        synchronizer.synchronize()
        val ownSyncId = (repository.getCard(own.id) as CardInfo.UserDefinedCard).syncId
        assertEquals("456", server.state.cards[ownSyncId]?.get("code"))
        assertEquals(2, server.state.cards.size)
        assertEquals(listOf(own.id, predefined.id), repository.getAllCards().map { it.id })
        // The predefined card stays the last card even after its re-add, so that call did not
        // create a newer row.
        assertEquals(predefined.id, repository.getLastCardId())
    }
}
