/*
 * Shared instances whose behaviour depends on kind, serving as an extractor factory, a Bundle
 * reader, a player-listener event and an extra handler. createExtractors returns a fresh
 * one-element array on each call: a ContainerExtractor for kind 2 and a StreamExtractor for every
 * other kind. e rebuilds an object from a Bundle, takes each missing key from the shared defaults
 * and checks the range of both longs. invoke behaves the same for every kind.
 */
package app.playback.listeners;

import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.sigmob.sdk.base.common.ac_2;

import containerformat.ContainerExtractor;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import streamformat.StreamExtractor;
import util.Assertions;
import util.ListenerSet;

public final class PlayerActionFactory implements ListenerSet.Event, com.google.android.exoplayer2.f_2.a_2, ExtractorsFactory, ac_2.a_2, com.velrilio.sdk.utils.h_2.a_2 {
    /**
     * Six shared instances with kinds 0 through 5; because kind is final, each instance keeps its
     * behaviour for its whole life.
     */
    public static final PlayerActionFactory NONE_TASK;
    public static final PlayerActionFactory SECOND_TASK;
    public static final PlayerActionFactory THIRD_TASK;
    public static final PlayerActionFactory FOURTH_TASK;
    public static final PlayerActionFactory FIFTH_TASK;
    public static final PlayerActionFactory SIXTH_TASK;
    public final int kind;

    static {
        NONE_TASK = new PlayerActionFactory(0);
        SECOND_TASK = new PlayerActionFactory(1);
        THIRD_TASK = new PlayerActionFactory(2);
        FOURTH_TASK = new PlayerActionFactory(3);
        FIFTH_TASK = new PlayerActionFactory(4);
        SIXTH_TASK = new PlayerActionFactory(5);
    }

    public PlayerActionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Extractor[] createExtractors() {
        int kind = this.kind;
        if (kind == 2) {
            return new Extractor[]{new ContainerExtractor()};
        }
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        com.google.android.exoplayer2.p_2.c_2 defaults = com.google.android.exoplayer2.p_2.c_2.f;
        com.google.android.exoplayer2.p_2.c_2.a_2 builder = new com.google.android.exoplayer2.p_2.c_2.a_2();
        String firstKey = com.google.android.exoplayer2.p_2.c_2.g;
        long defaultFirst = defaults.a;
        long firstValue = bundle.getLong(firstKey, defaultFirst);
        // A missing key yields defaults.a, which faces the same check; a stored -1 makes
        // checkArgument throw, while 0 passes.
        Assertions.checkArgument(firstValue >= 0);
        builder.a = firstValue;
        long secondValue = bundle.getLong(com.google.android.exoplayer2.p_2.c_2.h, defaults.b);
        // Long.MIN_VALUE is the only negative value accepted: for example, -5 throws, while
        // Long.MIN_VALUE and 0 are both copied to builder.b.
        Assertions.checkArgument(secondValue == Long.MIN_VALUE || secondValue >= 0);
        builder.b = secondValue;
        builder.c = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.i, defaults.c);
        builder.d = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.j, defaults.d);
        builder.e = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.k, defaults.e);
        return new com.google.android.exoplayer2.p_2.d(builder);
    }

    @Override
    public final void invoke(Object listener) {
        com.google.android.exoplayer2.v_2.b playerListener = (com.google.android.exoplayer2.v_2.b) listener;
        int marker = com.google.android.exoplayer2.j_2.c0;
        // Each listener gets a newly built exception, so no exception object is shared between
        // listeners.
        playerListener.I0(ExoPlaybackException.b(new ExoTimeoutException(1), 1003));
    }

    @Override
    public final void onAddExtra(Object extra) {
        int kind = this.kind;
        // Kind 4 routes the extra to one static helper, and all other kinds go to the other.
        if (kind == 4) {
            com.sigmob.sdk.newInterstitial.a_2.i(extra);
        } else {
            com.velrilio.sdk.strategy.r_2.d(extra);
        }
    }
}
