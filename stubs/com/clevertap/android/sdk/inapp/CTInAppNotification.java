// Stand-in for CleverTap's CTInAppNotification (com.clevertap.android:clevertap-android-sdk), which Maven Central
// does not serve here: an in-app notification's campaign id, title and JSON description.
package com.clevertap.android.sdk.inapp;

import org.json.JSONObject;

public final class CTInAppNotification {

    private final String campaignId;
    private final String title;
    private final JSONObject jsonDescription;

    public CTInAppNotification(String campaignId, String title, JSONObject jsonDescription) {
        this.campaignId = campaignId;
        this.title = title;
        this.jsonDescription = jsonDescription;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getJsonDescription() {
        return jsonDescription;
    }
}
