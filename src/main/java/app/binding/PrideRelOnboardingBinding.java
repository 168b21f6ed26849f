/*
 * Inflates and binds the loyalty cards onboarding screen under a FrameLayout root: an empty state
 * text, a nested progress section, a scroll container and the onboarding recycler. inflate passes
 * the new view to bind, which finds the four children in order and then wraps the progress
 * container in a FooterBinding. A missing id anywhere produces a NullPointerException with that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import viewutil.ViewFinder;

/** The loyalty cards onboarding (layout pride_rel_onboarding): progress, fetch error text, popular cards. */
public final class PrideRelOnboardingBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final FooterBinding progressBar;

    @NonNull
    public final NestedScrollView popularCardsWithHeaderContainer;

    @NonNull
    public final RecyclerView onboardingRecycler;

    private PrideRelOnboardingBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyStateText,
            @NonNull FooterBinding progressBar, @NonNull NestedScrollView popularCardsWithHeaderContainer,
            @NonNull RecyclerView onboardingRecycler) {
        this.rootView = rootView;
        this.emptyStateText = emptyStateText;
        this.progressBar = progressBar;
        this.popularCardsWithHeaderContainer = popularCardsWithHeaderContainer;
        this.onboardingRecycler = onboardingRecycler;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideRelOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters; the add below runs when attachToParent
        // is true and then requires a non-null parent.
        final View root = inflater.inflate(R.layout.pride_rel_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrideRelOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_state_text;
            final TextView emptyStateText = ViewFinder.findChildViewById(rootView, id);
            if (emptyStateText == null) {
                break missingId;
            }
            // The container is fetched as a plain View here and turned into a FooterBinding only
            // at construction, once all four lookups have passed.
            id = R.id.progress_bar_container;
            final View progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.popular_cards_with_header_container;
            final NestedScrollView container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.onboarding_recycler;
            final RecyclerView recycler = ViewFinder.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            // Arguments are evaluated left to right: first the FrameLayout cast, then
            // FooterBinding.bind. If the container lacks a progress_bar child, that call throws
            // its own NullPointerException naming progress_bar, an id this method's own message
            // never reports.
            return new PrideRelOnboardingBinding((FrameLayout) rootView, emptyStateText,
                    FooterBinding.bind(progressBar), container, recycler);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
