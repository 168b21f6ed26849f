package app.consent2;

import java.util.Date;

import retrofit2.Response;
import time.TimeProvider;

public final class ServerTimeProvider {
    private final TimeProvider fallbackClock;

    public ServerTimeProvider(TimeProvider fallbackClock) {
        this.fallbackClock = fallbackClock;
    }

    private long parseServerTime(Date dateHeader) {
        // Falls back to the local clock when the response has no Date header.
        return dateHeader != null ? dateHeader.getTime() : fallbackClock.now();
    }

    /**
     * OkHttp's getDate returns null both for a missing and for an unparseable Date header, so both
     * cases use the fallback clock.
     */
    public long getServerTime(Response<?> response) {
        return parseServerTime(response.headers().getDate("Date"));
    }
}
