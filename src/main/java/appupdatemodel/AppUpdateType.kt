package appupdatemodel

import com.google.android.play.core.install.model.AppUpdateType as PlayUpdateType

/** How an update is offered: FORCED blocks the app until it is installed, PATCH downloads in the background. */
enum class AppUpdateType(private val flowType: Int) {
    FORCED(PlayUpdateType.IMMEDIATE),
    PATCH(PlayUpdateType.FLEXIBLE);

    /** The store's update flow for this type. */
    fun updateFlowType(): Int = flowType
}
