/*
 * Serves two unrelated callbacks from one pair of stored objects. As an option matcher it forwards
 * both objects and the option to a capture-request builder helper. As a track-info factory it
 * reads them as selection parameters and a language string. create() then builds one
 * language-aware track info per track of the given set and returns them as an immutable list.
 */
package app.callback;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.t_2;

import java.util.Arrays;
import java.util.List;

import selection.TrackChooser;

import source.TrackSet;

public final class OptionMatcherAdapter implements Config.OptionMatcher, TrackChooser.TrackInfo.Factory {

    /**
     * Holds a CaptureRequestOptions.Builder or a TrackChooser.Parameters, depending on which
     * interface method is called; the other method's cast would fail.
     */
    public final Object builder;
    public final Object config;

    public OptionMatcherAdapter(Object obj, Object obj2) {
        this.builder = obj;
        this.config = obj2;
    }

    @Override
    public final boolean onOptionMatched(Config.Option obj) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) builder, (Config) config, obj);
    }

    /**
     * formatSupport is read at each track index, so it needs at least trackGroup.length entries.
     * For an empty set the loop never runs and size stays 0.
     */
    @Override
    public final List create(int i, TrackSet trackGroup, int[] formatSupport) {
        TrackChooser.Parameters parameters = (TrackChooser.Parameters) this.builder;
        String language = (String) this.config;
        t_2<Integer> orderedBy = TrackChooser.valueOrdering;
        ImmutableList.b listMarker = ImmutableList.b;
        com.google.common.collect.e_2.b(4, "initialCapacity");
        // Collects one entry per track, growing the array as needed
        Object[] items = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < trackGroup.length) {
            TrackChooser.LanguageTrackInfo info = new TrackChooser.LanguageTrackInfo(i, trackGroup, trackIndex, parameters, formatSupport[trackIndex], language);
            // The array grows only when the next count exceeds its length; with the initial 4
            // slots, the fifth track triggers a copy to the capacity chosen by the static helper.
            int newSize = size + 1;
            if (items.length < newSize) {
                items = Arrays.copyOf(items, ImmutableCollection.b.a(items.length, newSize));
            }
            items[size] = info;
            trackIndex++;
            size = newSize;
        }
        // The count is passed with the array because the array can hold unused trailing slots.
        return ImmutableList.i(items, size);
    }
}
