package challenge.sharedlink

import android.net.Uri

class DynamicLinkCreator {

    fun createSharedLink(userChallengeUuid: String): String {
        return Tq.b_2.b()
            .a()
            .e(Uri.parse(LINK_PREFIX + userChallengeUuid + INSTALL_APP_LINK_SUFFIX))
            .c(LINK_URI_PREFIX)
            .b(Tq.a_2.b_2.a_3("YOUR_ANDROID_PACKAGE_NAME").a())
            .d(Tq.a_2.d_2.a_3("YOUR_APP_STORE_ID").a())
            .a()
            .a()
            .toString()
    }

    companion object {

        private const val LINK_PREFIX = "https://www.app.example/challenge/"
        private const val INSTALL_APP_LINK_SUFFIX = "/appInstallation"
        private const val LINK_URI_PREFIX = "https://link.app.example"
    }
}
