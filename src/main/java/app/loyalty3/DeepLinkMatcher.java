/*
 * Tests whether a URI's path equals the one expected path taken from DeepLinksQrEnv; a null URI
 * gives false.
 */
package app.loyalty3;

import android.net.Uri;

public class DeepLinkMatcher {

    private final String expectedPath;

    public DeepLinkMatcher(DeepLinksQrEnv deepLinksQrEnv) {
        this(deepLinksQrEnv.getPath());
    }

    DeepLinkMatcher(String expectedPath) {
        this.expectedPath = expectedPath;
    }

    public boolean matches(Uri deepLinkUri) {
        if (deepLinkUri != null) {
            String deepLinkPath = deepLinkUri.getPath();
            // Exact, case-sensitive comparison; a null path from getPath() yields false.
            return expectedPath.equals(deepLinkPath);
        }
        return false;
    }
}
