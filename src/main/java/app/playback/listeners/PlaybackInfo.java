/*
 * Holds one snapshot of player state: timeline, current and loading period ids, positions, state,
 * error, track selection and playback parameters. Changes go through copyWith methods that each
 * build a new instance with one or a few fields replaced and the rest carried over, so callers
 * must use the returned object, as CheckResult marks. Only the three position and buffer fields
 * are volatile and not final, so they can be written in place and a write is visible to other
 * threads without a new snapshot.
 */
package app.playback.listeners;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.common.collect.ImmutableList;

import java.util.List;

import media.Source;
import media.TrackGroupList;
import selection.SelectionResult;

public final class PlaybackInfo {
    /**
     * One shared placeholder period id; createInitial puts it in both the current and the loading
     * period slots.
     */
    public static final Source.PeriodId UNSET_PERIOD_ID = new Source.PeriodId(new Object());
    public final boolean isLoading;
    public final boolean isSleeping;
    public final boolean playWhenReady;
    public final com.google.android.exoplayer2.u_2 playbackParameters;
    @Nullable
    public final ExoPlaybackException playbackError;
    public final int playbackState;
    public final int playbackSuppressionReason;
    public final Source.PeriodId loadingMediaPeriodId;
    public final Source.PeriodId periodId;
    public final List<Metadata> staticMetadata;
    public final com.google.android.exoplayer2.c0_2 timeline;
    public final SelectionResult trackSelectorResult;
    public final TrackGroupList trackGroups;
    /**
     * Volatile, not final, so it can change on this instance after construction; a copy takes
     * whatever value is current when it is made.
     */
    public volatile long bufferedPositionUs;
    /**
     * Same as bufferedPositionUs: it can be written in place, and copyWithNewPosition is the one
     * copy that replaces it.
     */
    public volatile long positionUs;
    public final long discontinuityStartPositionUs;
    /**
     * Written in place like the other volatile fields; copyWithNewPosition is the one copy that
     * sets a new value.
     */
    public volatile long totalBufferedDurationUs;
    public final long requestedContentPositionUs;

    /**
     * Starts with playback state 1, no error, not loading, not playing when ready, suppression
     * reason 0, empty track groups, both period ids set to the placeholder, and buffered, total
     * buffered, position and discontinuity start all 0; only the selector result varies between
     * calls.
     */
    public static PlaybackInfo createInitial(SelectionResult newTrackSelectorResult) {
        return new PlaybackInfo(com.google.android.exoplayer2.c0_2.a, UNSET_PERIOD_ID, -9223372036854775807L, 0, 1, null, false, TrackGroupList.EMPTY, newTrackSelectorResult, ImmutableList.n(), UNSET_PERIOD_ID, false, 0, com.google.android.exoplayer2.u_2.d, 0, 0, 0, false);
    }

    /**
     * Replaces period id, position, requested content position, discontinuity start, total
     * buffered duration, tracks and metadata together; bufferedPositionUs and the loading period
     * id are copied unchanged. Example: moving to 5000000 us in period P gives periodId P and
     * positionUs 5000000, while bufferedPositionUs keeps its old value.
     */
    @CheckResult
    public final PlaybackInfo copyWithNewPosition(Source.PeriodId mediaPeriodId, long positionUs2, long requestedContentPositionUs2, long discontinuityStartPositionUs2, long totalBufferedDurationUs2, TrackGroupList trackGroups2, SelectionResult trackSelectorResult2, List<Metadata> staticMetadata2) {
        return new PlaybackInfo(this.timeline, mediaPeriodId, requestedContentPositionUs2, discontinuityStartPositionUs2, this.playbackState, this.playbackError, this.isLoading, trackGroups2, trackSelectorResult2, staticMetadata2, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs2, positionUs2, this.isSleeping);
    }

    /**
     * Replaces only the loading period id; the current periodId is copied unchanged.
     */
    @CheckResult
    public final PlaybackInfo copyWithPeriodId(Source.PeriodId loadingMediaPeriodId2) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingMediaPeriodId2, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    /**
     * Sets play-when-ready and the suppression reason as one pair; every other field is carried
     * over.
     */
    @CheckResult
    public final PlaybackInfo copyWithPlayWhenReady(boolean newPlayWhenReady, int newPlaybackSuppressionReason) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, newPlayWhenReady, newPlaybackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    /**
     * Passing null clears any stored error.
     */
    @CheckResult
    public final PlaybackInfo copyWithPlaybackError(@Nullable ExoPlaybackException newPlaybackError) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, newPlaybackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    @CheckResult
    public final PlaybackInfo copyWithPlaybackParameters(com.google.android.exoplayer2.u_2 playbackParameters2) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, playbackParameters2, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    /**
     * Changes only the state value; error and positions stay, so a new state does not reset them.
     */
    @CheckResult
    public final PlaybackInfo copyWithPlaybackState(int newPlaybackState) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, newPlaybackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    /**
     * Swaps the timeline while keeping both period ids and all positions as they were.
     */
    @CheckResult
    public final PlaybackInfo copyWithTimeline(com.google.android.exoplayer2.c0_2 timeline2) {
        return new PlaybackInfo(timeline2, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleeping);
    }

    /**
     * Stores every argument as given, with no checks or copies, so a mutable metadata list stays
     * shared with the caller. The order is timeline, period id, requested and discontinuity
     * positions, state, error, loading flag, tracks, selector result, metadata, loading period id,
     * play-when-ready, suppression reason, parameters, then buffered, total buffered and current
     * position, and sleeping; all seven construction sites depend on it.
     */
    public PlaybackInfo(com.google.android.exoplayer2.c0_2 timeline2, Source.PeriodId periodId2, long requestedContentPositionUs2, long discontinuityStartPositionUs2, int playbackState2, @Nullable ExoPlaybackException playbackError2, boolean isLoading2, TrackGroupList trackGroups2, SelectionResult trackSelectorResult2, List<Metadata> staticMetadata2, Source.PeriodId loadingMediaPeriodId2, boolean playWhenReady2, int playbackSuppressionReason2, com.google.android.exoplayer2.u_2 playbackParameters2, long bufferedPositionUs2, long totalBufferedDurationUs2, long positionUs2, boolean isSleeping2) {
        this.timeline = timeline2;
        this.periodId = periodId2;
        this.requestedContentPositionUs = requestedContentPositionUs2;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs2;
        this.playbackState = playbackState2;
        this.playbackError = playbackError2;
        this.isLoading = isLoading2;
        this.trackGroups = trackGroups2;
        this.trackSelectorResult = trackSelectorResult2;
        this.staticMetadata = staticMetadata2;
        this.loadingMediaPeriodId = loadingMediaPeriodId2;
        this.playWhenReady = playWhenReady2;
        this.playbackSuppressionReason = playbackSuppressionReason2;
        this.playbackParameters = playbackParameters2;
        this.bufferedPositionUs = bufferedPositionUs2;
        this.totalBufferedDurationUs = totalBufferedDurationUs2;
        this.positionUs = positionUs2;
        this.isSleeping = isSleeping2;
    }
}
