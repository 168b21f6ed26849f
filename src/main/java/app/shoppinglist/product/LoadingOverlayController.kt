/*
 * Switches a product screen between its content container and a full-screen progress container by
 * delegating to one VisibilityController, which is configured once at construction with both
 * containers, each paired with the binding root.
 */
package app.shoppinglist.product

import android.view.View
import app.visibility.model.ViewVisibility as ViewVisibilityAnimator
import app.binding.ShoppingListProductBinding
import app.visibility.VisibilityController

class LoadingOverlayController(binding: ShoppingListProductBinding) {
    private val contentContainer = binding.contentContainer
    private val progressContainer: View = binding.fullscreenProgressContainer
    /**
     * Both containers are registered before any show call, so showContent and showProgress can
     * target either one by the same View reference held in the fields above.
     */
    private val visibilityManager: VisibilityController =
        VisibilityController().apply {
                setViews(
                    listOf(
                        ViewVisibilityAnimator.ViewVisibilityEntry(
                            viewContainer = contentContainer,
                            view = binding.root
                        ),
                        ViewVisibilityAnimator.ViewVisibilityEntry(
                            viewContainer = progressContainer,
                            view = binding.root
                        )
                    )
                )
            }

    fun showContent() {
        visibilityManager.show(contentContainer, true)
    }

    fun showProgress() {
        visibilityManager.show(progressContainer, true)
    }
}
