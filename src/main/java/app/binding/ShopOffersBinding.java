/*
 * Inflates or wraps the shop offers header and resolves its title, its all-shops button and its
 * prompt container. It fails with the resource name of the first child it cannot find. inflate
 * always routes through bind, so both paths check the same three ids in the same order. The prompt
 * container is kept only as the root of a nested PromptBinding, and nothing inside it is looked up
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarato.brarato2.R;

import viewutil.ViewFinder;

/** The shop search results' header: the shop's title, the button to search all shops, and the phrase prompt. */
public final class ShopOffersBinding {
    private final LinearLayout rootView;

    public final TextView shopOffersTitleText;

    public final Button allShopsButton;

    public final PromptBinding promptView;

    private ShopOffersBinding(LinearLayout rootView, TextView shopOffersTitleText, Button allShopsButton,
            PromptBinding promptView) {
        this.rootView = rootView;
        this.shopOffersTitleText = shopOffersTitleText;
        this.allShopsButton = allShopsButton;
        this.promptView = promptView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but the inflater never attaches the view. Attaching
        // happens below only when asked, so bind receives the inflated root.
        View root = inflater.inflate(R.layout.shop_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopOffersBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this block therefore leaves
        // id naming the view that was missing.
        missingId: {
            id = R.id.shop_offers_title;
            TextView shopOffersTitleText = ViewFinder.findChildViewById(rootView, id);
            if (shopOffersTitleText == null) {
                break missingId;
            }
            id = R.id.all_shops_button;
            Button allShopsButton = ViewFinder.findChildViewById(rootView, id);
            if (allShopsButton == null) {
                break missingId;
            }
            id = R.id.prompt_view;
            FrameLayout promptView = ViewFinder.findChildViewById(rootView, id);
            if (promptView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all three lookups succeed. A root of
            // another type throws ClassCastException instead of the missing-view error.
            return new ShopOffersBinding((LinearLayout) rootView, shopOffersTitleText, allShopsButton,
                    new PromptBinding(promptView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** The included phrase prompt; its own views are bound by the prompt's holder. */
    public static final class PromptBinding {
        private final FrameLayout rootView;

        /**
         * This holds only the container found by bind. Its children are not resolved here.
         */
        private PromptBinding(FrameLayout rootView) {
            this.rootView = rootView;
        }

        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }
    }
}
