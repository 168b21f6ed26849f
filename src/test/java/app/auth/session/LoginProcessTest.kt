package app.auth.session

import android.content.Context
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ads.AdUserIdSynchronizer
import app.ads2.AdUserIdStorage
import app.auth.jwt.JwtListeners
import app.authorization.AuthorizationPreferences
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import app.logging.NonFatalLogger
import app.main.AdUserIdUpdater
import app.user.UserIdPreferences
import app.user.UserManagerImpl
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListShareStarter
import com.brarato.dortavia.challenge.database.DortaviaDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import converters.ChallengeProgressQueueConverter
import database.migration.Migration5To6
import dortabex.repository.PhraseRepository
import factories.SynchronizationStoppers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import progress.ChallengeProgressQueueRemover
import progressrepository.ChallengeProgressQueueRepository
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import shoppinglist.ShoppingListCaller
import storage.Modifier
import teldazo.LoyaltyCardRepositoryImpl
import time.TimeProvider

/**
 * A login as another user stops the pending synchronizations and the shopping-list processes while the previous
 * user's tokens still stand, clears that user's data, stores the new tokens, restarts the shopping-list processes
 * with them and sends the ad user id again.
 */
@RunWith(RobolectricTestRunner::class)
class LoginProcessTest {
    class PendingSync(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val db = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }
    private val challengeDb = Room.inMemoryDatabaseBuilder(context, DortaviaDatabase::class.java)
        .addTypeConverter(ChallengeProgressQueueConverter(moshi)).build()

    @After
    fun tearDown() {
        server.stop()
        db.close()
        challengeDb.close()
    }

    @Test
    fun loginStopsSynchronizationsThenRestartsThemForTheNewUser() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        val names = listOf("priderel_local_to_server_synchronization", "favourite_brands_local_to_server_synchronization", "refresh_phrases_new_results")
        val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        names.forEach { workManager.enqueueUniqueWork(it, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<PendingSync>().setConstraints(online).build()).result.get() }

        val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
        val preferences = AuthorizationPreferences(modifier).apply { saveTokens("old-access", "old-refresh") }
        val adUserIds = AdUserIdStorage(modifier).apply { setLastSentAdUserId("ad-1") }
        val cleaner = UserInformationCleanerImpl(preferences, LoyaltyCardRepositoryImpl(db.loyaltyCardDao()),
            PhraseRepository(db.phraseDao(), TimeProvider()), ChallengeProgressQueueRemover(ChallengeProgressQueueRepository(challengeDb.challengeProgressDao)), adUserIds)
        val userManager = UserManagerImpl(preferences, cleaner, AccessTokenChangeListenerGroup(emptyList()), JwtListeners(emptyList()))
        val calls = mutableListOf<String>()
        val caller = object : ShoppingListCaller {
            override fun start() { calls += "lists start ${preferences.getAccessToken()}" }
            override fun stop() { calls += "lists stop ${preferences.getAccessToken()}" }
        }
        val shareStarter = object : ShoppingListShareStarter {
            override fun start() { calls += "share start ${preferences.getAccessToken()}" }
            override fun stop() { calls += "share stop ${preferences.getAccessToken()}" }
        }
        val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
        val job = Job()
        val adUserIdUpdater = AdUserIdUpdater(UserIdPreferences(modifier).apply { userId = "ad-1" }, adUserIds, adUserIds, service,
            CoroutineScope(job), Dispatchers.IO, NonFatalLogger(FirebaseCrashlytics.getInstance()))
        val stoppers = names.map { UniqueWorkSynchronizationStopper(workManager, it) }
        val handler = NonAnonymousUserLoginProcessHandlerImpl(SynchronizationStoppers.combine(stoppers[0], stoppers[1], stoppers[2]),
            shareStarter, cleaner, AuthorizationTokensUpdaterImpl(userManager), caller, AdUserIdSynchronizer(adUserIdUpdater))

        handler.handleLoginProcess("new-access", "new-refresh")
        job.children.forEach { it.join() }

        assertEquals(listOf("share stop old-access", "lists stop old-access", "lists start new-access", "share start new-access"), calls)
        assertEquals(names.map { listOf(WorkInfo.State.CANCELLED) }, names.map { n -> workManager.getWorkInfosForUniqueWork(n).get().map { it.state } })
        assertEquals("new-refresh", preferences.getRefreshToken())
        assertEquals("ad-1", server.state.user["adUserUuid"])
        assertEquals("ad-1", adUserIds.getLastSentAdUserId())
    }
}
