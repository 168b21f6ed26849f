package com.brarato.brarato2.activities.display.leaflet.fragment.ad

import androidx.fragment.app.Fragment

/** A leaflet's ad page; only the graph's inject method names it so far, and it has no injected members yet. */
class AdFragment : Fragment()
