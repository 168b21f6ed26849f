/*
 * The inflate method merges the search_input layout into the given parent and then finds each
 * child view by id within that parent, which becomes the root.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import app.res.R;

/**
 * Binds the search_input layout, whose views are merged into the SearchInputView that inflates it:
 * the root is that view.
 */
public final class SearchInputBinding {
    /**
     * This is the parent passed to inflate, not a view that the layout creates.
     */
    private final ViewGroup rootView;

    public final EditText editText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView clearIcon;

    public final ComposeView composeView;

    /**
     * Lookups search the whole parent, so the ids must be unique within it.
     */
    private SearchInputBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.editText = rootView.findViewById(R.id.editText);
        this.leftIcon = rootView.findViewById(R.id.leftIcon);
        this.rightIcon = rootView.findViewById(R.id.rightIcon);
        this.clearIcon = rootView.findViewById(R.id.clearIcon);
        this.composeView = rootView.findViewById(R.id.composeView);
    }

    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to the parent, as a merge layout requires; its return
        // value is ignored and the parent is used as the root.
        inflater.inflate(R.layout.search_input, parent);
        return new SearchInputBinding(parent);
    }
}
