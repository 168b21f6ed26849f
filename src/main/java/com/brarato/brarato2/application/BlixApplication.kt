/*
 * Performs process-wide setup: builds the Dagger AppComponent, injects itself, and provides the
 * Android injector, the view-model factory, and the WorkManager and CameraX configs. onCreate runs
 * in a fixed order: the CleverTap lifecycle hook, then the component and its startup initializer,
 * then user-data work handed to an unlock guard, then deferred work chained on the startup
 * coordinator, and finally image loaders, analytics, feature flags, push, lifecycle callbacks and
 * process observers. Nearly everything reads mainComponent, so nothing that touches it may run
 * before onCreate assigns it.
 */
package com.brarato.brarato2.application

import android.app.Application
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import coil3.SingletonImageLoader
import app.crashreporting2.CrashTimeAndSessionSaveRunner
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di2.ApplicationModule2
import appstartup.DeviceDataProvider
import appstartup.ForegroundSyncObserver
import appstartup.ShoppingListShareObserver
import appstartup.UserUnlockedGuard
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.brarato.brarato.notifications.monitoring.CleverTapNotificationListener
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.listener.RequestLoggingListener
import javax.inject.Inject
import notificationpermission.NotificationPermissionObserver
import push.PushNotificationsInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BlixApplication :
    Application(),
    HasAndroidInjector,
    Configuration.Provider,
    CameraXConfig.Provider {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var inAppNotificationListener: CleverTapNotificationListener

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Assigned once in onCreate, and the private setter stops other classes from replacing it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainComponent: AppComponent
        private set

    /**
     * Read fresh on every access, so Crashlytics gets the GDPR decision that holds at the moment
     * initFirebase runs.
     */
    private val reportingEnabled: Boolean
        get() = mainComponent.gdprDecisionProvider.isAccepted()

    /**
     * Activities such as SplashActivity use this through viewModels; it is valid only after
     * onCreate has built the component.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = mainComponent
            .viewModelFactory

    /**
     * Because available cameras are limited to the default back camera, CameraX initializes only
     * that one.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder
            .fromConfig(Camera2Config.defaultConfig())
            .setAvailableCamerasLimiter(CameraSelector.DEFAULT_BACK_CAMERA)
            .build()
    }

    /**
     * As a Configuration.Provider, this app supplies the config WorkManager uses when it
     * initializes on demand. Only INFO and higher messages are logged.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration
            .Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()
    }

    override fun onCreate() {
        // Registered before super.onCreate() and before the component exists.
        ActivityLifecycleCallback.register(this@BlixApplication)

        prepareStartup()
        super.onCreate()

        mainComponent = DaggerAppComponent.factory()
            .create(ApplicationModule2(this))

        // Injection fills dispatchingAndroidInjector and inAppNotificationListener, and
        // initPushNotifications later depends on the listener.
        mainComponent.inject(this@BlixApplication)

        val mainComponentLocal = mainComponent
        mainComponentLocal.startupInitializer.initialize()

        val dataProvider = DeviceDataProvider()
        val unlockGuard = UserUnlockedGuard(this@BlixApplication, dataProvider, mainComponentLocal.nonFatalLogger)
        // The guard decides when this block runs, so these steps may finish after the rest of
        // onCreate. They read mainComponent, which is already set by then.
        unlockGuard.runWhenUserUnlocked {
            mainComponent.userDataInitializer.initialize()
            val crashReporter = mainComponent.crashTimeAndSessionSaver
            CrashTimeAndSessionSaveRunner(crashReporter).saveIfEnabled()
            mainComponent.installationTracker.track()
            initFirebase(reportingEnabled)
            mainComponent.settingsSyncerProvider.get().sync()
            mainComponent.cacheCleaner.clean()
        }

        with(mainComponentLocal) {
            // The inner callback is registered only once startup has finished, so fetch and
            // scheduling require both startup finished and configuration ready.
            startupCoordinator.doOnStartupFinished {
                backgroundInitializer.initialize()
                startupCoordinator.doOnConfigurationReady {
                    featureFlagsStore.fetch()
                    configWorkerProvider.get().schedule()
                }
            }

            // The factory is stored, not called; the loader is created on first use.
            SingletonImageLoader.setSafe { context: Context ->
                imageLoaderFactory.newImageLoader(context)
            }

            initImageLoader()

            analyticsInitializer.initialize()

            sessionStateUpdater.update(false)

            // load() runs now, during onCreate, whereas fetch() waits for the coordinator
            // callbacks above.
            featureFlagsStore.load()

            initPushNotifications()

            activityLifecycleCallbacks.forEach { callbacks ->
                registerActivityLifecycleCallbacks(callbacks)
            }

            registerProcessObservers()

            prepareRuntime()
        }
    }

    private fun initPushNotifications() {
        PushNotificationsInitializer.initialize(this)

        // getDefaultInstance can return null, in which case the in-app listener is simply not set.
        CleverTapAPI.getDefaultInstance(this)?.setInAppNotificationListener(inAppNotificationListener)
    }

    private fun initFirebase(enabled: Boolean) {
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics
            .getInstance()
            .setCrashlyticsCollectionEnabled(enabled)
    }

    private fun initImageLoader() {
        // Fresco gets an OkHttp client from httpClientFactory.create(false) and logs every request
        // through RequestLoggingListener; it is set up separately from the Coil loader.
        val imageLoaderConfig = OkHttpImagePipelineConfigFactory
            .newBuilder(this, mainComponent.httpClientFactory.create(false))
            .setRequestListeners(setOf(RequestLoggingListener()))
            .build()
        Fresco.initialize(this, imageLoaderConfig)
    }

    @Suppress("EmptyFunctionBlock")
    private fun prepareStartup() {
    }

    @Suppress("EmptyFunctionBlock")
    private fun prepareRuntime() {
    }

    private fun registerProcessObservers() {
        // Observers on the process lifecycle see foreground and background changes for the whole
        // app, not for single activities.
        val processLifecycle = ProcessLifecycleOwner
            .get()
            .lifecycle
        with(mainComponent) {
            val shoppingListAggregatorAccess = shoppingListProcessCaller()
            val syncManagerAccess = shoppingListsShareStarter
            processLifecycle.addObserver(ShoppingListShareObserver(shoppingListAggregatorAccess, syncManagerAccess))

            val appForegroundStateUpdaterAccess = applicationForegroundStateUpdater
            val worker = welraRioWorkerStarter
            processLifecycle.addObserver(ForegroundSyncObserver(appForegroundStateUpdaterAccess, worker))

            processLifecycle.addObserver(NotificationPermissionObserver(notificationPermissionChangeNotifierProvider))
        }
    }
}
