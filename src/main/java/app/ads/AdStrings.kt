/*
 * Resolves nine ad UI labels from the application's string resources once, at construction, and
 * exposes them through AdLabels. The values stay fixed for the object's life, so a language change
 * afterwards is not picked up unless a new instance is built.
 */
package app.ads

import android.app.Application
import app.res.ResourceIds

internal class AdStrings(
    application: Application
) : AdLabels {

    override val rootLabel: String = application.getString(ResourceIds.ad_root_label)
    override val bodyLabel: String = application.getString(ResourceIds.ad_body_label)
    override val ctaLabel: String = application.getString(ResourceIds.ad_cta_label)
    override val dismissLabel: String = application.getString(ResourceIds.ad_dismiss_label)
    override val cancelLabel: String = application.getString(ResourceIds.ad_cancel_label)
    override val confirmLabel: String = application.getString(ResourceIds.ad_confirm_label)
    override val laterLabel: String = application.getString(ResourceIds.ad_later_label)
    override val neverLabel: String = application.getString(ResourceIds.ad_never_label)
    override val closeLabel: String = application.getString(ResourceIds.ad_close_label)
}
