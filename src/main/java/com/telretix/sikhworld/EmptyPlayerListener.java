/*
 * Implements the t1.m0_2 interface with an empty body for every method it overrides, so an
 * instance can be registered where that interface is expected and each call returns at once. No
 * argument is read and the class has no fields, so instances carry no state between calls.
 */
package com.telretix.sikhworld;

import androidx.media3.common.Metadata;

import java.util.List;

public final class EmptyPlayerListener implements t1.m0_2 {
    @Override
    public final void A(t1.e1_2 error) {
    }

    @Override
    public final void C(t1.i_2 cues) {
    }

    @Override
    public final void D(t1.i0_2 mediaMetadata) {
    }

    @Override
    public final void E(t1.l0_2 commands) {
    }

    @Override
    public final void F(boolean isLoading) {
    }

    @Override
    public final void H(int width, int height) {
    }

    @Override
    public final void I(t1.d0_2 mediaItem) {
    }

    @Override
    public final void K(t1.h0_2 playbackState) {
    }

    @Override
    public final void L(t1.k0_2 playbackParameters) {
    }

    @Override
    public final void N(v1.c_2 videoSize) {
    }

    @Override
    public final void Q(t1.d0_2 mediaMetadata) {
    }

    @Override
    public final void R(int reason, boolean playWhenReady) {
    }

    @Override
    public final void S(boolean loading) {
    }

    @Override
    public final void a(int playbackState) {
    }

    @Override
    public final void b(int state, t1.b0_2 positionInfo) {
    }

    @Override
    public final void c(long elapsedRealtimeEpochOffsetMs) {
    }

    @Override
    public final void d(t1.h1_2 trackGroups) {
    }

    @Override
    public final void e(boolean isPlaying) {
    }

    @Override
    public final void f(int exception) {
    }

    @Override
    public final void g(t1.c_2 cueGroup) {
    }

    @Override
    public final void i(long totalBufferedDurationMs) {
    }

    @Override
    public final void j(t1.n0_2 oldPosition, t1.n0_2 newPosition, int reason) {
    }

    @Override
    public final void j0(int audioSessionId) {
    }

    /**
     * This is the only callback here typed with a class from androidx.media3.common.
     */
    @Override
    public final void l(Metadata metadata) {
    }

    @Override
    public final void m(boolean isPlaying) {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o(boolean events) {
    }

    @Override
    public final void p(t1.h0_2 events) {
    }

    @Override
    public final void q(List cues) {
    }

    @Override
    public final void s(int playWhenReady, boolean state) {
    }

    @Override
    public final void t(int playbackPosition, boolean state) {
    }

    @Override
    public final void u(t1.c1_2 state) {
    }

    @Override
    public final void v(float count) {
    }

    @Override
    public final void w(t1.w0_2 timeline, int reason) {
    }

    @Override
    public final void y(int repeatMode) {
    }

    @Override
    public final void z(long seekBackIncrementMs) {
    }
}
