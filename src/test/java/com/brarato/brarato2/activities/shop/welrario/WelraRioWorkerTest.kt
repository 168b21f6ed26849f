package com.brarato.brarato2.activities.shop.welrario

import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.challenge.storage.DownloadProgress
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import downloadstate.LeafletDownloadState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer
import server.StandInServerRule

/**
 * The offline download worker, injected by the real application's graph: a leaflet queued for offline reading
 * (as the viewer's download action queues it) has its pages fetched from the stand-in and stored, is marked done
 * and leaves the queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class WelraRioWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val graph = ComponentProvider.get(app)

    @Test
    fun aQueuedLeafletsPagesAreStoredAndItIsMarkedDone() = runBlocking {
        val queue = graph.getBlixRoomDatabase().initStatus()
        queue.insertQueueItem(DownloadProgress(leafletId = 21))

        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<WelraRioWorker>(app).build().doWork())

        val pages = graph.getDownloadedPageRepository().getDownloadedPages(21)
        assertEquals(listOf(0, 1, 2), pages.map { it.pageNumber }.sorted())
        pages.forEach { assertEquals(StandInServer.IMAGE.toList(), File(Uri.parse(it.path).path!!).readBytes().toList()) }
        assertEquals(LeafletDownloadState.Done, graph.getChallengeStorage().getChallenge(21)?.state)
        assertEquals(null, queue.getFirstQueueItem())
    }
}
