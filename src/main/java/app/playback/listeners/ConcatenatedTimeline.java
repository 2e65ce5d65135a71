/*
 * Joins the timelines of several source holders into one sequence by recording, for each child in
 * iteration order, how many windows and periods come before it. Counts and offsets are fixed at
 * construction, so later changes to the holders are not seen. The shuffle policy goes to the
 * superclass.
 */
package app.playback.listeners;

import java.util.Collection;
import java.util.HashMap;

import media.ShufflePolicy;
import util.PlatformUtils;

public final class ConcatenatedTimeline extends com.google.android.exoplayer2.a_2 {

    public final int[] firstPeriodInChildIndices;
    public final int[] firstWindowInChildIndices;
    public final HashMap<Object, Integer> childIndexByUid;
    public final com.google.android.exoplayer2.c0_2[] timelines;
    public final Object[] uids;
    public final int windowCount;
    public final int periodCount;

    public ConcatenatedTimeline(Collection<? extends SourceHolder> mediaSourceHolders, ShufflePolicy shuffleOrder) {
        super(shuffleOrder);
        int childCount = mediaSourceHolders.size();
        firstPeriodInChildIndices = new int[childCount];
        firstWindowInChildIndices = new int[childCount];
        timelines = new com.google.android.exoplayer2.c0_2[childCount];
        uids = new Object[childCount];
        childIndexByUid = new HashMap<>();
        int index = 0;
        int windowCount = 0;
        int periodCount = 0;
        for (SourceHolder mediaSourceHolder : mediaSourceHolders) {
            timelines[index] = mediaSourceHolder.getFormat();
            // Offsets are stored before this child's counts are added, so each entry is a running
            // prefix sum; children with 2, 0 and 3 windows give offsets 0, 2, 2 and a total of 5.
            firstWindowInChildIndices[index] = windowCount;
            firstPeriodInChildIndices[index] = periodCount;
            windowCount += timelines[index].q();
            periodCount += timelines[index].j();
            uids[index] = mediaSourceHolder.getPayload();
            // A uid that appears twice keeps only its later index in the map, though both uids
            // slots hold it.
            childIndexByUid.put(uids[index], index);

            index++;
        }

        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    @Override
    public int s(int windowIndex) {
        // Maps a global window index to a child index by searching the prefix offsets with
        // windowIndex + 1; the offsets never decrease while child counts are non-negative.
        return PlatformUtils.searchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    }

    @Override
    public int j() {
        return periodCount;
    }

    @Override
    public int q() {
        return windowCount;
    }
}
