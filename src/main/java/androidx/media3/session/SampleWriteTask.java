/*
 * Bundles an object, an int and a long, and reads them differently under each entry point. accept
 * writes encoded cues as one sample with an adjusted time, invoke adds load totals for a playback
 * session, run seeks, and execute replaces media items. Each entry point casts obj to the type its
 * matching constructor stores.
 */
package androidx.media3.session;

import java.util.HashMap;

public final class SampleWriteTask implements DaoSession, TaskSink, util.TaskListener, util.TaskTrigger {

    public final Object obj;
    public final int value;
    public final long timeUs;

    public SampleWriteTask (int value,
            long timeUs,
            Object obj) {
        this.obj = obj;
        this.value = value;
        this.timeUs = timeUs;
    }

    public SampleWriteTask (analytics.EventTime entry,
            int sampleBytesRead,
            long samplesRead,
            long mapFutureTimeUs) {
        // sampleBytesRead goes to value and samplesRead to timeUs, the fields invoke later adds to
        // the totals.
        this.obj = entry;
        this.value = sampleBytesRead;
        this.timeUs = samplesRead;
    }

    public SampleWriteTask (text.TranscodingOutput output,
            long presentationTimeUs,
            int size) {
        this.obj = output;
        this.timeUs = presentationTimeUs;
        this.value = size;
    }

    @Override
    public void accept(Object sampleConsumer) {
        text.TimedCues cues = (text.TimedCues) sampleConsumer;
        text.TranscodingOutput output = (text.TranscodingOutput) obj;
        // The output must already have a format, since its subsample offset is read below.
        util.Checks.checkNotNull(output.format);
        byte[] encoded = text.CueEncoder.encode(cues.cues, cues.durationUs);
        util.ByteReader scratch = output.scratch;
        // Points the scratch reader at the encoded bytes so the delegate reads exactly
        // encoded.length bytes from it.
        scratch.reset(encoded.length, encoded);
        output.delegate.sampleData(encoded.length, scratch);
        long sampleTimeUs = timeUs;
        long startTimeUs = cues.startTimeUs;
        // Long.MIN_VALUE + 1 marks an unset start time
        if (startTimeUs == -9223372036854775807L) {
            // An unset start time is accepted only when the format's subsample offset is also
            // unset (Long.MAX_VALUE); the sample time then stays timeUs.
            util.Checks.checkState(output.format.subsampleOffsetUs == Long.MAX_VALUE);
        } else {
            long subsampleOffsetUs = output.format.subsampleOffsetUs;
            // With no offset the start time is added to the task's time: timeUs 1000 and start 500
            // give 1500. With an offset of 200, timeUs is dropped and 500 + 200 = 700 is used.
            if (subsampleOffsetUs == Long.MAX_VALUE) {
                sampleTimeUs += startTimeUs;
            } else {
                sampleTimeUs = startTimeUs + subsampleOffsetUs;
            }
        }
        int length = encoded.length;
        output.delegate.sampleMetadata(sampleTimeUs, value, length, 0, null);
    }

    @Override
    public void invoke(Object extractedBatchResult) {
        analytics.StatsListener listener = (analytics.StatsListener) extractedBatchResult;
        analytics.EventTime eventTime = (analytics.EventTime) obj;
        source.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        // Events with no media period can't be mapped to a session, so no totals change.
        if (mediaPeriodId != null) {
            common.Timeline timeline = eventTime.timeline;
            String sessionId = listener.sessionManager.getSessionId(timeline, mediaPeriodId);
            HashMap bytesBySession = listener.bytesLoadedBySession;
            Long bytes = (Long) bytesBySession.get(sessionId);
            HashMap timeBySession = listener.loadTimeBySession;
            Long time = (Long) timeBySession.get(sessionId);
            // A missing entry counts as zero, so the first event for a session stores its own
            // amounts. The bytesLoadedBySession map gains timeUs and the loadTimeBySession map
            // gains value.
            bytesBySession.put(sessionId, (bytes == null ? 0L : bytes.longValue()) + timeUs);
            timeBySession.put(sessionId, (time != null ? time.longValue() : 0L) + value);
        }
    }

    @Override
    public void run(PlayerWrapper iSession,
                  ControllerInfo controllerInfo) {
        // The index is resolved from value through the SessionStub held in obj, and the seek goes
        // to position timeUs.
        iSession.seekTo(((SessionStub) obj)
                .resolveMediaItemIndex
                        (controllerInfo, iSession, value),
                timeUs);
    }

    @Override
    public Object execute(SessionImpl player,
                    ControllerInfo controllerInfo,
                    int sessionCommand) {
        // -1 means the player's current item and position are used
        int mapFutureValue = value;
        if (mapFutureValue == -1) {
            mapFutureValue = player.playerWrapper.getCurrentMediaItemIndex();
        }
        // This tests value, not the replaced index, so index and position both come from the
        // player. For example, value -1 with the player at index 3, position 12000 passes 3 and
        // 12000 and ignores timeUs.
        long mapFutureTimeUs = value == -1
                ? player.playerWrapper.getCurrentPosition() : timeUs;
        return player.setMediaItems(controllerInfo, (collect.ItemList) obj,
                mapFutureValue, mapFutureTimeUs);
    }

}
