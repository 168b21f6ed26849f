/*
 * Binds an inflated checkable row. bind finds the single check box child by id and returns a
 * holder in which the root view, cast to ClickTransmitFrameLayout, serves both as root and as
 * clickArea. No inflate or getRoot is offered, and a missing check box throws with its resource
 * name.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brarato.brarato2.views.ClickTransmitFrameLayout;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class CheckableItemBinding {
    private final ClickTransmitFrameLayout rootView;

    public final AppCompatCheckBox checkBox;

    /**
     * Same object as rootView, set from the cast root in bind.
     */
    public final ClickTransmitFrameLayout clickArea;

    private CheckableItemBinding(
        final ClickTransmitFrameLayout rootView,
        final AppCompatCheckBox checkBox,
        final ClickTransmitFrameLayout clickArea
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.clickArea = clickArea;
    }

    public static CheckableItemBinding bind(final View rootView) {
        final int id = ResourceIds.checkBox;
        // A view with this id but of another type fails with ClassCastException rather than the
        // missing-view message.
        final AppCompatCheckBox checkBox = (AppCompatCheckBox)ViewFinder.findChildViewById(rootView, id);
        if (checkBox != null) {
            return new CheckableItemBinding((ClickTransmitFrameLayout)rootView, checkBox, (ClickTransmitFrameLayout)rootView);
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
