package com.brarato.brarato2.views.pins

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import pinlisteners.PhotoPinListeners

/** A leaflet page's link pins, one pressable marker each; a press reports the pin to the listener. */
class LinkPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var linkPins: List<LinkPinInfo> = emptyList()
    private var listener: PhotoPinListeners.LinkPinPressListener? = null

    fun setLinkPinsList(linkPins: List<LinkPinInfo>) {
        this.linkPins = linkPins
    }

    fun setLinkPinPressedListener(listener: PhotoPinListeners.LinkPinPressListener) {
        this.listener = listener
    }

    /** Rebuilds the markers from the current list. */
    fun refresh() {
        removeAllViews()
        linkPins.forEach { pin ->
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_more)
                setOnClickListener { listener?.onLinkPinPressed(pin) }
            })
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
