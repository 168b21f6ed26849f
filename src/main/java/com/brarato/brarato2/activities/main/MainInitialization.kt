package com.brarato.brarato2.activities.main

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * Carries requests to open the main screen's initialization dialog to the registered screen; a
 * request made while no screen is registered or open waits until one is.
 */
class InitializationRequester {
    private var receiver: ((Int) -> Unit)? = null
    private var isOpen = false
    private var pendingMessage: Int? = null

    fun request(messageRes: Int) {
        pendingMessage = messageRes
        deliver()
    }

    fun register(receiver: ((Int) -> Unit)?) {
        this.receiver = receiver
        deliver()
    }

    fun setOpen(isOpen: Boolean) {
        this.isOpen = isOpen
        deliver()
    }

    private fun deliver() {
        val receiver = receiver?.takeIf { isOpen } ?: return
        pendingMessage?.let { pendingMessage = null; receiver(it) }
    }
}

/**
 * Keeps the main screen's initialization requester across recreations. Nothing in the tree tells
 * what asks for the dialog, so requests come only through [initializationRequester].
 */
class MainInitializationViewModel : ViewModel() {
    val initializationRequester = InitializationRequester()
}

/** Shows each requested initialization message as a dialog built by [builder] in [activity]. */
class InitializationDialogProvider(
    private val activity: AppCompatActivity,
    initializationRequester: InitializationRequester,
    private val builder: AlertDialog.Builder,
) {
    init {
        initializationRequester.register(::show)
    }

    private fun show(messageRes: Int) {
        if (!activity.isFinishing) builder.setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Lets requested dialogs open only while the screen is started, and lets go of the screen when it is destroyed. */
class OpenDialogReceiver(private val viewModel: MainInitializationViewModel) : DefaultLifecycleObserver {

    fun initialize() {
        viewModel.initializationRequester.setOpen(false)
    }

    override fun onStart(owner: LifecycleOwner) = viewModel.initializationRequester.setOpen(true)

    override fun onStop(owner: LifecycleOwner) = viewModel.initializationRequester.setOpen(false)

    override fun onDestroy(owner: LifecycleOwner) = viewModel.initializationRequester.register(null)
}
