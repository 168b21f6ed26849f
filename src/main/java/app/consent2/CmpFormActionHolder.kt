package app.consent2

import app.cmp.CmpFormActionPerformer

class CmpFormActionHolder(private val googleCmpFormActionPerformer: GoogleCmpFormActionPerformer) {
    /**
     * Always returns the Google performer given at construction, exposed through the general
     * interface.
     */
    fun getFormActionPerformer(): CmpFormActionPerformer = googleCmpFormActionPerformer
}
