package app.util;

import java.io.IOException;
import java.io.InputStream;

import com.google.common.base.Preconditions;

public class StreamUtils {
    /**
     * Skips up to {@code n} bytes of the stream, reading single bytes whenever skip makes no
     * progress. Returns the number of bytes skipped, which is less than {@code n} only at EOF.
     */
    public static long skipBytes(InputStream in, long n) throws IOException {
        Preconditions.checkNotNull(in);
        Preconditions.checkArgument(n >= 0);

        long remaining = n;
        // With n of 0 the stream is not touched and 0 is returned.
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                // skip may return 0 even if we're not at EOF. Luckily, we can use the read method,
                // which is the default implementation of skip for InputStreams.
                if (in.read() == -1) {
                    // Example: n 10 with EOF after 4 bytes returns 4.
                    return n - remaining; // EOF
                } else {
                    // The byte consumed by read counts as one skipped.
                    skipped = 1;
                }
            }
            remaining -= skipped;
        }
        return n;
    }
}
