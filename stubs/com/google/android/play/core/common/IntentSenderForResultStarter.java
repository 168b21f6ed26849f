// Stand-in for Play Core's IntentSenderForResultStarter (com.google.android.play:app-update), which Maven Central
// does not serve: starts the store's update screen for a result (an Activity's or Fragment's method fits).
package com.google.android.play.core.common;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public interface IntentSenderForResultStarter {
    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;
}
