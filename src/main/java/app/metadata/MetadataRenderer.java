/*
 * Reads metadata samples from its stream and decodes each one with a decoder from the decoder
 * factory. Entries that wrap more decodable metadata are replaced by their decoded contents, and
 * the result goes to the output, either directly or through a Handler on the given looper. g
 * alternates reading and delivering: it reads a new sample only while nothing is pending, and it
 * delivers the pending item once the playback position reaches that item's time, or at once when
 * useSampleTimes is set. Times are kept relative to streamOffsetUs, which e0 sets, and c reports
 * true once input has ended and nothing is pending.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Metadata;
import androidx.media3.common.h_2;
import androidx.media3.common.util.I_2;
import androidx.media3.exoplayer.O0_2;
import androidx.media3.exoplayer.d_2;
import androidx.media3.exoplayer.n0_2;
import androidx.media3.exoplayer.source.o_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends d_2 implements Handler.Callback {

    private final B2.b_2 output;
    private final Handler outputHandler;
    private final B2.a_2 decoderFactory;

    private final Q2.b_2 buffer;
    /**
     * When true, each decoded item is delivered on the first delivery check after it is read,
     * without comparing its time to the playback position.
     */
    private final boolean useSampleTimes;

    /**
     * Holds at most one decoded item that has not yet been delivered. Its time is stored relative
     * to streamOffsetUs.
     */
    private Metadata pendingMetadata;
    /**
     * Copied from the H field of the latest format read, then written into the buffer before each
     * sample is decoded.
     */
    private long subsampleOffsetUs;
    /**
     * Subtracted from sample and position times in toRendererTime. e0 sets it, and W puts it back
     * to unset.
     */
    private long streamOffsetUs;
    private Q2.a_2 metadataDecoder;
    private boolean inputEnded;
    private boolean outputEnded;

    /**
     * @param output The output.
     * @param outputLooper The looper to call {@link B2.b_2#t} on. If the looper is
     *     {@code null}, the output is called directly.
     */
    public MetadataRenderer(B2.b_2 output, Looper outputLooper) {
        this(output, outputLooper, B2.a_2.a);
    }

    /**
     * @param output The output.
     * @param outputLooper The looper to call {@link B2.b_2#t} on. If the looper is
     *     {@code null}, the output is called directly.
     * @param decoderFactory A factory used to create {@link Q2.a_2} decoders.
     */
    public MetadataRenderer(B2.b_2 output, Looper outputLooper, B2.a_2 decoderFactory) {
        this(output, outputLooper, decoderFactory, /* useSampleTimes= */ false);
    }

    public MetadataRenderer(
            B2.b_2 output,
            Looper outputLooper,
            B2.a_2 decoderFactory,
            boolean useSampleTimes) {
        super(5);
        this.output = androidx.media3.common.util.a_2.e(output);
        // Without a looper, outputHandler stays null and the output is called on whatever thread
        // calls g. With a looper, this renderer is the handler's callback, so posted messages
        // arrive in handleMessage.
        outputHandler = outputLooper == null ? null : I_2.s(outputLooper, /* callback= */ this);
        this.decoderFactory = androidx.media3.common.util.a_2.e(decoderFactory);
        this.useSampleTimes = useSampleTimes;
        // The same buffer is used both for reading samples and for re-decoding wrapped entries in
        // decodeMetadata.
        buffer = new Q2.b_2();
        // -9223372036854775807L marks an unset time
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    protected void W() {
        // Drops any undelivered item and the decoder, and marks the stream offset unset until e0
        // sets it again.
        pendingMetadata = null;
        metadataDecoder = null;
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    protected void Y(long positionUs, boolean joining) {
        // Discards the pending item and clears both end flags so that reading and delivery start
        // again. The decoder and stream offset are kept.
        pendingMetadata = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override
    public int a(h_2 format) {
        // Returns O0_2.d of 4 when the factory accepts the format and its Z field is 0, of 2 when
        // it is accepted with any other Z, and of 0 when it is rejected.
        if (decoderFactory.a(format)) {
            return O0_2.d(format.Z == 0 ? 4 : 2);
        } else {
            return O0_2.d(0);
        }
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean c() {
        return outputEnded;
    }

    @Override
    protected void e0(h_2[] formats, long startPositionUs, long offsetUs,
                      o_2.b_2 mediaPeriodId) {
        // Only the first format in the array decides which decoder is used.
        metadataDecoder = decoderFactory.b(formats[0]);
        if (pendingMetadata != null) {
            // The value passed to c expresses the pending time t against the new offset so the
            // absolute time stays the same. For example, t 1,000 with old offset 5,000 is absolute
            // time 6,000, and against a new offset of 4,000 it becomes 2,000.
            pendingMetadata = pendingMetadata.c(
                    (pendingMetadata.t + streamOffsetUs) - offsetUs);
        }
        streamOffsetUs = offsetUs;
    }

    @Override
    public void g(long positionUs, long elapsedRealtimeUs) {
        boolean isPendingMetadataRendered = true;
        // Repeats for as long as the last pass delivered something, so every item that is already
        // due goes out within one call. The loop stops at the first pass that delivers nothing.
        while (isPendingMetadataRendered) {
            readSourceMetadata();
            isPendingMetadataRendered = outputPendingMetadata(positionUs);
        }
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    private void readSourceMetadata() {
        // No reading happens once input has ended or while an item is still waiting, which keeps
        // decoding at most one item ahead of delivery.
        if (inputEnded || pendingMetadata != null) {
            return;
        }
        buffer.l();
        n0_2 formatHolder = Q();
        int result = g0(formatHolder, buffer, 0);
        // Only the results -5 and -4 change anything. Any other result from g0 leaves all state as
        // it was.
        if (result == -5) {
            // format read
            subsampleOffsetUs = androidx.media3.common.util.a_2.e(formatHolder.b).H;
        } else if (result == -4) {
            // buffer read
            if (buffer.s()) {
                // Once this is set there are no more reads, and the renderer ends after the
                // pending item, if any, has been delivered.
                inputEnded = true;
            } else {
                // A sample whose time is below S() is consumed without being decoded.
                if (buffer.x >= S()) {
                    buffer.B = subsampleOffsetUs;
                    buffer.z();
                    Metadata metadata =
                            I_2.h(metadataDecoder).a(buffer);
                    if (metadata != null) {
                        // The entries are copied into a new list so each wrapper can be replaced
                        // by the entries it contains.
                        List<Metadata.Entry> entries = new ArrayList<>(metadata.e());
                        decodeMetadata(metadata, entries);
                        // The list can end up empty, for example when every entry was a wrapper
                        // whose inner decode returned null. In that case nothing is kept pending.
                        if (!entries.isEmpty()) {
                            // Stores the sample time minus streamOffsetUs. For example, a sample
                            // at 10,500 with offset 10,000 is stored as 500.
                            pendingMetadata =
                                    new Metadata(
                                            toRendererTime(buffer.x),
                                            entries);
                        }
                    }
                }
            }
        }
    }

    private boolean outputPendingMetadata(long positionUs) {
        boolean didOutput = false;
        if (pendingMetadata != null
                && (useSampleTimes || (pendingMetadata.t <= toRendererTime(positionUs)))) {
            dispatchMetadata(pendingMetadata);
            pendingMetadata = null;
            didOutput = true;
        }
        // outputEnded is set only after the stream has ended and the last item has been delivered.
        // Here it is never cleared; only Y clears it.
        if (inputEnded && pendingMetadata == null) {
            outputEnded = true;
        }
        return didOutput;
    }

    private void decodeMetadata(Metadata metadata, List<Metadata.Entry> decodedEntries) {
        // An entry whose wrapped format the factory accepts is replaced by the entries decoded
        // from its bytes, and the method recurses so wrappers nested to any depth are flattened. A
        // wrapper whose inner decode returns null adds nothing. Entries with no wrapped format, or
        // with one the factory rejects, are kept as they are.
        for (int i = 0; i < metadata.e(); i++) {
            h_2 wrappedMetadataFormat = metadata.d(i).F();
            if (wrappedMetadataFormat != null && decoderFactory.a(wrappedMetadataFormat)) {
                Q2.a_2 wrappedMetadataDecoder =
                        decoderFactory.b(wrappedMetadataFormat);
                byte[] wrappedMetadataBytes =
                        androidx.media3.common.util.a_2.e(metadata.d(i).u1());
                buffer.l();
                buffer.y(wrappedMetadataBytes.length);
                I_2.h(buffer.v).put(wrappedMetadataBytes);
                buffer.z();
                Metadata innerMetadata = wrappedMetadataDecoder.a(buffer);
                if (innerMetadata != null) {
                    decodeMetadata(innerMetadata, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.d(i));
            }
        }
    }

    private long toRendererTime(long timeUs) {
        androidx.media3.common.util.a_2.g(timeUs != -9223372036854775807L);
        androidx.media3.common.util.a_2.g(streamOffsetUs != -9223372036854775807L);
        return timeUs - streamOffsetUs;
    }

    private void dispatchMetadata(Metadata metadata) {
        if (outputHandler != null) {
            // Posts message 0 with the item attached, so the output runs later on the looper's
            // thread when handleMessage unpacks it.
            outputHandler.obtainMessage(0, metadata).sendToTarget();
        } else {
            invokeOutput(metadata);
        }
    }

    private void invokeOutput(Metadata metadata) {
        output.t(metadata);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // dispatchMetadata only ever posts message 0. Any other message code throws
        // IllegalStateException.
        if (msg.what == 0) {
            invokeOutput((Metadata) msg.obj);
            return true;
        } else {
            throw new IllegalStateException();
        }
    }
}
