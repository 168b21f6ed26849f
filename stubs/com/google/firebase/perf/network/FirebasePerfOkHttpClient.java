// Stand-in for Firebase Performance's OkHttp instrumentation (com.google.firebase:firebase-perf), which
// Maven Central does not serve here: the call runs as it is, with no network trace recorded.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
