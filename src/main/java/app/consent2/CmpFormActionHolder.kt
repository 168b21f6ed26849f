/*
 * Exposes the injected ConsentFormController as its CmpFormActionPerformer interface.
 */
package app.consent2

import app.cmp.CmpFormActionPerformer

class CmpFormActionHolder(private val googleCmpFormActionPerformer: ConsentFormController) {
    fun getFormActionPerformer(): CmpFormActionPerformer = googleCmpFormActionPerformer
}
