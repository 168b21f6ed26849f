/*
 * Binds a FrameLayout root holding three nested sub-layouts (header, body, footer) plus a
 * ViewPager2 and a GestureOverlayView. bind resolves them in that order. Each sub-layout is found
 * as a plain View and immediately bound through its own binding class, so nested failures surface
 * before later lookups run. Only when all five are present is the binding built; otherwise the
 * thrown exception names the id that was last looked up.
 */
package app.binding;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class PagerScreenBinding {
	private final FrameLayout rootView;

	@NonNull
	public final ExtraInfoBinding header;

	@NonNull
	public final BodyBinding body;

	@NonNull
	public final ErrorViewBinding footer;

	@NonNull
	public final ViewPager2 pager;

	@NonNull
	public final GestureOverlayView gestureOverlay;

	private PagerScreenBinding(
			@NonNull FrameLayout rootView,
			@NonNull ExtraInfoBinding header,
			@NonNull BodyBinding body,
			@NonNull ErrorViewBinding footer,
			@NonNull ViewPager2 pager,
			@NonNull GestureOverlayView gestureOverlay) {
		this.rootView = rootView;
		this.header = header;
		this.body = body;
		this.footer = footer;
		this.pager = pager;
		this.gestureOverlay = gestureOverlay;
	}

	@NonNull
	public static PagerScreenBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.pagerHeader;
		View viewheader = ViewFinder.findChildViewById(rootView, id);
		if(viewheader != null) {
			ExtraInfoBinding bindingheader = ExtraInfoBinding.bind(viewheader);
			id = ResourceIds.pagerBody;
			View viewbody = ViewFinder.findChildViewById(rootView, id);
			if(viewbody != null) {
				BodyBinding bindingbody = BodyBinding.bind(viewbody);
				id = ResourceIds.pagerError;
				View viewfooter = ViewFinder.findChildViewById(rootView, id);
				if(viewfooter != null) {
					// ErrorViewBinding.bind casts this child to StandardErrorView, so the footer
					// id must point at a view of that type.
					ErrorViewBinding bindingfooter = ErrorViewBinding.bind(viewfooter);
					id = ResourceIds.pager;
					ViewPager2 pager = (ViewPager2)ViewFinder.findChildViewById(rootView, id);
					if(pager != null) {
						id = ResourceIds.gestureOverlay;
						GestureOverlayView gestureOverlay = (GestureOverlayView)ViewFinder.findChildViewById(rootView, id);
						if(gestureOverlay != null) {
							// The root cast happens last, after every child was found.
							return new PagerScreenBinding((FrameLayout)rootView, bindingheader, bindingbody, bindingfooter, pager, gestureOverlay);
						}
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
