package challenge.sharedlink

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DynamicLinkCreator {

    /**
     * Builds a Firebase Dynamic Link string for a user challenge, with the deep link placed under
     * the link domain prefix and Android and iOS parameters attached.
     */
    fun createSharedLink(userChallengeUuid: String): String {
        return FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(Uri.parse(LINK_PREFIX + userChallengeUuid + INSTALL_APP_LINK_SUFFIX))
            .setDomainUriPrefix(LINK_URI_PREFIX)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("YOUR_ANDROID_PACKAGE_NAME").build())
            .setIosParameters(DynamicLink.IosParameters.Builder("YOUR_APP_STORE_ID").build())
            .buildDynamicLink()
            .uri
            .toString()
    }

    companion object {

        private const val LINK_PREFIX = "https://www.app.example/challenge/"
        private const val INSTALL_APP_LINK_SUFFIX = "/appInstallation"
        private const val LINK_URI_PREFIX = "https://link.app.example"
    }
}
