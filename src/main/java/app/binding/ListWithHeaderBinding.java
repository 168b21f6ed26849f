/*
 * Binds a ConstraintLayout root holding a header view, an ImageView, a RecyclerView and a
 * TextView. bind looks them up by resource id in that order, each step nested inside the previous
 * success, and builds the binding only when all four are non-null. The first null stops the chain,
 * and the thrown exception reports the id left in the local variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ListWithHeaderBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final View header;

	@NonNull
	public final ImageView image;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final TextView text;

	private ListWithHeaderBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull View header,
			@NonNull ImageView image,
			@NonNull RecyclerView recycler,
			@NonNull TextView text) {
		this.rootView = rootView;
		this.header = header;
		this.image = image;
		this.recycler = recycler;
		this.text = text;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ListWithHeaderBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.listHeader;
		// The header is kept as a plain View, so any view type under this id satisfies the lookup.
		View header = ViewFinder.findChildViewById(rootView, id);
		if(header != null) {
			id = ResourceIds.listImage;
			ImageView image = (ImageView)ViewFinder.findChildViewById(rootView, id);
			if(image != null) {
				id = ResourceIds.recycler;
				RecyclerView recycler = (RecyclerView)ViewFinder.findChildViewById(rootView, id);
				if(recycler != null) {
					id = ResourceIds.listText;
					TextView text = (TextView)ViewFinder.findChildViewById(rootView, id);
					if(text != null) {
						// Construction happens only here, after all four checks have passed.
						return new ListWithHeaderBinding((ConstraintLayout)rootView, header, image, recycler, text);
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
