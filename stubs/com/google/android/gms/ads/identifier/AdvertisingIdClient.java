// Stand-in for Google's advertising id client (com.google.android.gms:play-services-ads-identifier), which
// Maven Central does not serve. There are no Google Play services here: the id is a random one made once per
// process, as a fresh device would get, and ad tracking is not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.util.UUID;

public final class AdvertisingIdClient {

    private static final String ADVERTISING_ID = UUID.randomUUID().toString();

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(ADVERTISING_ID, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
