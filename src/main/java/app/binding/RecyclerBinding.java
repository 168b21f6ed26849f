/*
 * Binds the recycler layout: a LinearLayout root with a RecyclerView and a TextView found under
 * empty_text. Both inflate overloads lead to bind. bind looks up recycler_view and then
 * empty_text, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class RecyclerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyTextView;

    private RecyclerBinding(@NonNull final LinearLayout rootView, @NonNull final RecyclerView recyclerView,
            @NonNull final TextView emptyTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // parent only shapes the layout params here. Attaching is done below so the returned view
        // is the layout root. attachToParent true with a null parent throws at addView.
        final View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ResourceIds.recycler_view;
            // A view of another class under recycler_view fails here with ClassCastException
            // rather than at the null check.
            final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.empty_text;
            final TextView emptyTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout and runs only after both lookups succeed.
            return new RecyclerBinding((LinearLayout) rootView, recyclerView, emptyTextView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
