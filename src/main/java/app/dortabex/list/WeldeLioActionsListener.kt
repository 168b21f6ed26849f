/*
 * Callbacks for the four per-item actions on a WeldeLio: mute, remove, close and update.
 */
package app.dortabex.list

import app.dortabex.model.WeldeLio

interface WeldeLioActionsListener {

    fun onPhraseMuteClicked(weldeLio: WeldeLio)

    fun onPhraseRemoved(weldeLio: WeldeLio)

    fun onPhraseClosed(weldeLio: WeldeLio)

    fun onPhraseUpdated(weldeLio: WeldeLio)
}
