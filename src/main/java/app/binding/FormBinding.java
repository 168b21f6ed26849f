/*
 * Binds the form layout: a LinearLayout root holding email and password
 * TextInputLayout/TextInputEditText pairs, a title, hint and footer text, a ConstraintLayout
 * container and three MaterialButtons. Two children are included layouts. The views under header
 * and footer are passed to ToolbarBinding.bind and FooterBinding.bind, and the resulting nested
 * bindings are stored in place of raw views. inflate creates the tree, optionally attaches it, and
 * calls bind. bind resolves children in a fixed order and stops at the first missing id with a
 * NullPointerException, so every looked-up view is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class FormBinding {
    /**
     * The LinearLayout passed to bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView footerView;

    /**
     * Built from the view under header, so that view's own children are resolved by
     * ToolbarBinding.bind rather than here.
     */
    @NonNull
    public final ToolbarBinding headerBinding;

    /**
     * Built from the view under footer by FooterBinding.bind.
     */
    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    private FormBinding(@NonNull final LinearLayout rootView, @NonNull final TextInputEditText emailInput,
            @NonNull final TextInputLayout emailLayout, @NonNull final TextView titleView,
            @NonNull final ConstraintLayout container, @NonNull final MaterialButton submitButton,
            @NonNull final TextInputEditText passwordInput, @NonNull final TextInputLayout passwordLayout,
            @NonNull final TextView hintView, @NonNull final TextView footerView,
            @NonNull final ToolbarBinding headerBinding, @NonNull final FooterBinding footerBinding,
            @NonNull final MaterialButton cancelButton, @NonNull final MaterialButton confirmButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.titleView = titleView;
        this.container = container;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.hintView = hintView;
        this.footerView = footerView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // parent only supplies layout params because attachToRoot is false. Attaching happens
        // below, so the returned root is the form and not parent.
        final View root = inflater.inflate(LayoutIds.form, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ResourceIds.email_input;
            final TextInputEditText emailInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.email_layout;
            final TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.form_title;
            final TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.form_container;
            final ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.submit_button;
            final MaterialButton submitButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.password_input;
            final TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ResourceIds.password_layout;
            final TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ResourceIds.hint_text;
            final TextView hintView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = ResourceIds.footer_text;
            final TextView footerView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // header is fetched as a plain View and null-checked before it is bound, so a missing
            // include is reported with this id. Any exception from ToolbarBinding.bind propagates
            // directly and skips the throw below.
            id = ResourceIds.header;
            final View headerBindingsecond = ViewFinder.findChildViewById(rootView, id);
            if (headerBindingsecond == null) {
                break missingId;
            }
            final ToolbarBinding headerBinding = ToolbarBinding.bind(headerBindingsecond);

            // Same pattern for footer: a missing view breaks out here, and FooterBinding.bind runs
            // only on a view that was found.
            id = ResourceIds.footer;
            final View footerBindingsecond = ViewFinder.findChildViewById(rootView, id);
            if (footerBindingsecond == null) {
                break missingId;
            }
            final FooterBinding footerBinding = FooterBinding.bind(footerBindingsecond);

            id = ResourceIds.cancel_button;
            final MaterialButton cancelButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.confirm_button;
            final MaterialButton confirmButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException. It is
            // reached only after all thirteen lookups succeed.
            return new FormBinding((LinearLayout) rootView, emailInput, emailLayout, titleView, container,
                    submitButton, passwordInput, passwordLayout, hintView, footerView, headerBinding, footerBinding,
                    cancelButton, confirmButton);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName
        // supplies its package:type/entry name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
