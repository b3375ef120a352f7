/*
 * Packages one deferred action as a Runnable. The integer kind picks which branch of run()
 * executes, and the two untyped fields hold the receiver and the argument that branch casts them
 * to. The constructors only store these values, and nothing happens until some caller invokes
 * run(). The branches cover media session and controller wiring, delivery of player updates and
 * track changes, completion of futures and promises, view tagging, a date-field error message and
 * a delayed profile installer start. Four of the longer branches are moved into private helpers
 * that read the same two fields.
 */
package actions;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.session.MediaController;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.view.View;

import androidx.appcompat.app.f_2;
import androidx.appcompat.app.k0_2;
import androidx.appcompat.app.n_2;
import androidx.media3.common.b_2;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.a1_2;
import androidx.media3.session.f3;
import androidx.media3.session.j2_2;
import androidx.media3.session.l1_2;
import androidx.media3.session.o3_2;
import androidx.media3.session.o_2;
import androidx.media3.session.p1_2;
import androidx.media3.session.r1_2;
import androidx.media3.session.s0_2;
import androidx.media3.session.s2_2;
import androidx.media3.session.x1_2;
import androidx.media3.session.y0_2;
import androidx.media3.session.z3_2;
import androidx.media3.session.z_2;
import androidx.media3.session.legacy.MediaSessionCompat$Token;
import androidx.media3.session.legacy.c0_2;
import androidx.media3.session.legacy.e0_2;
import androidx.media3.session.legacy.f0_2;
import androidx.media3.session.legacy.r0_2;
import androidx.media3.session.legacy.x0_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.datepicker.h0_2;
import com.google.android.material.textfield.TextInputLayout;

import analytics.Dispatcher;
import common.Period;
import common.Timeline;
import common.Tracks;
import compat.HandlerFactory;
import components.Accumulator;
import components.Provider;
import concurrent.BooleanCallback;
import concurrent.ResultFuture;
import drm.MediaEngine;
import drm.PendingRequest;
import extractor.ParcelHolder;
import fonts.TypefaceCallback;
import futures.Promise;
import inject.Result;
import internal.Unreachable;
import app.overlay.DelegatingListener;
import resources.MaterialStrings;
import services.ImageLoadCallback;
import services.IntentHandler;
import services.ResultProvider;
import source.PendingHandler;
import source.PeriodId;
import source.ProgressivePeriod;
import threads.TaskPromise;
import threads.ThreadSettings;
import util.MediaLog;
import util.MediaUtil;
import util.TaskTrigger;
import video.PageCallback;
import video.PageEvent;
import video.VideoEventDispatcher;
import video.VideoRenderer;
import views.ViewTagState;
import app.version.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(): 0 to 28 have their own case, and any other value falls to the
     * default branch. A kind paired with the wrong target or argument types fails with a
     * ClassCastException when run() executes, not when the task is built.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Always builds a kind 6 task, which just runs the given task. The controller info parameter
     * is not stored anywhere.
     */
    public DispatchTask(x1_2 mediaSessionImpl, p1_2 controllerInfo, Runnable task) {
        this.kind = 6;
        this.target = mediaSessionImpl;
        this.argument = task;
    }

    /**
     * Kind 3 helper. It builds a controller from the container's context field and the legacy
     * token, stores it on the container, and registers the container's callback with it.
     * Registration happens only the first time the callback enters the controller's callback set,
     * so a second add of the same callback does nothing.
     */
    private void registerCallback() {
        a1_2 container = (a1_2) this.target;
        MediaSessionCompat$Token legacyToken = (MediaSessionCompat$Token) this.argument;
        v_2 controller = new v_2(container.a, legacyToken);
        container.h = controller;
        y0_2 callback = container.e;
        Handler handler = container.b.e;
        if (callback == null) throw new IllegalArgumentException("callback must not be null");
        Set callbacks = (Set) controller.E;
        if (callbacks.add(callback)) {
            // With no handler from the container, a new Handler is bound to the current thread's
            // looper. The framework requires a Looper on this thread in that case.
            if (handler == null) {
                handler = new Handler();
            }
            callback.j(handler);
            f0_2 media = (f0_2) controller.D;
            MediaController fwk = media.a;
            c0_2 fwkCallback = callback.a;
            fwkCallback.getClass();
            fwk.registerCallback(fwkCallback, handler);
            // The lock on media.b guards both the callback map and the waiting list. The extra
            // interface is either used right away or the callback is queued for later, and this
            // choice is made under the same lock as those collections.
            synchronized (media.b) {
                androidx.media3.session.legacy.h iface = media.e.a();
                if (iface != null) {
                    e0_2 vc = new e0_2(callback);
                    media.d.put(callback, vc);
                    callback.c = vc;
                    // Once the extra binder call succeeds, the callback is also sent event 13. A
                    // RemoteException skips that event, but the callback stays in the map and in
                    // the framework registration.
                    try {
                        iface.e6(vc);
                        callback.i(13, null, null);
                    } catch (RemoteException e) {
                    }
                } else {
                    // Without the extra interface, the callback keeps no wrapper and waits in
                    // media.c.
                    callback.c = null;
                    media.c.add(callback);
                }
            }
        }
    }

    /**
     * Kind 14 helper. It reports event 1013 through the player's analytics dispatcher, stamped
     * with the event time of the period currently being read.
     */
    private void dispatchUpdate() {
        VideoEventDispatcher owner = (VideoEventDispatcher) this.target;
        PageChangeListener listener = (PageChangeListener) this.argument;
        owner.getClass();
        synchronized (listener) {
            // acquires and releases the listener's lock
        }
        ComponentListener state = owner.listener;
        int l = MediaUtil.sdkInt;
        Dispatcher disp = state.player.dispatcher;
        disp.send(disp.eventTimeFor((PeriodId) disp.periodQueue.readingPeriod), 1013, new s2_2(27));
    }

    /**
     * Kind 25 helper. A provider accepts its result only once: any delegate other than EMPTY means
     * it was already provided, and a second call throws.
     */
    private void provideOnce() {
        Provider prov = (Provider) this.target;
        Result r = (Result) this.argument;
        if (prov.delegate != Provider.EMPTY) throw new IllegalStateException("provide() can be called only once.");
        PendingHandler hh;
        // The pending handler is taken out and the delegate is set in one locked step, so a
        // concurrent reader sees either the old handler or the final delegate. The handler itself
        // is then called outside the lock.
        synchronized (prov) {
            hh = prov.handler;
            prov.handler = null;
            prov.delegate = r;
        }
        // Hands the result to the handler that was waiting for it.
        hh.handle(r);
    }

    /**
     * Kind 26 helper. While the accumulator has no value list yet, the provider is saved in
     * pendingProviders. Once the list exists, the provider's value is read right away and
     * appended.
     */
    private void deliverResult() {
        Accumulator c = (Accumulator) this.target;
        Result r = (Result) this.argument;
        synchronized (c) {
            if (c.values == null) {
                c.pendingProviders.add(r);
            } else {
                c.values.add(r.get());
            }
        }
    }

    /**
     * Runs the action chosen by kind, using the target and argument stored at construction. Each
     * branch returns on its own, so no branch falls through into the next.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Applies a playback update only after every operation it acknowledges is counted off.
            // For example, with 2 pending acks and an update carrying 2, the count reaches 0 and
            // the update is applied; with 3 pending, it is only decremented.
            case 0: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackUpdate pu = (PlaybackUpdate) this.argument;
                player.pendingOperationAcks -= pu.operationAcks;
                if (pu.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = pu.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (player.pendingOperationAcks == 0) {
                    Timeline timeline = ((PlaybackInfo) pu.playbackInfo).timeline;
                    // Going from a non-empty to an empty timeline resets the masking window to -1
                    // and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        // The combined timeline must hold exactly one child per track holder. Each
                        // holder then takes its child timeline by index.
                        List timelines = Arrays.asList(((ArrayTimeline) timeline).timelines);
                        MediaLog.checkState(timelines.size() == player.trackHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((PlayerTrack)player.trackHolders.get(i)).timeline = (Timeline)timelines.get(i);
                        }
                    }
                    boolean hasDiscontinuity = false;
                    // Used as the value when no discontinuity is reported.
                    long discontinuityPositionMs = -9223372036854775807L;
                    if (player.hasPendingDiscontinuity) {
                        // When the new period matches the current one and its discontinuity start
                        // equals the current position, no discontinuity is reported.
                        boolean nowIdle = ((PlaybackInfo) pu.playbackInfo).periodId.equals(player.playbackInfo.periodId) && ((PlaybackInfo) pu.playbackInfo).discontinuityStartUs == player.playbackInfo.positionUs;
                        hasDiscontinuity = !nowIdle;
                        if (hasDiscontinuity) {
                            // For an ad period or an empty timeline, the raw start is used.
                            // Otherwise the period's window offset is added, so a start of
                            // 1,000,000 with an offset of 500,000 gives 1,500,000.
                            if (timeline.isEmpty() || ((PlaybackInfo) pu.playbackInfo).periodId.isAd()) discontinuityPositionMs = ((PlaybackInfo) pu.playbackInfo).discontinuityStartUs;
                            else {
                                PlaybackInfo from = (PlaybackInfo) pu.playbackInfo;
                                PeriodId oldPeriod = from.periodId;
                                long oldPositionUs = from.discontinuityStartUs;
                                Object oldPeriodUid = oldPeriod.periodUid;
                                Period period = player.period;
                                timeline.getPeriodByUid(oldPeriodUid, period);
                                discontinuityPositionMs = oldPositionUs + period.windowOffsetUs;
                            }
                        }
                    }
                    // The pending flag is cleared before the update is applied, whether or not a
                    // discontinuity was reported.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackInfo) pu.playbackInfo, 1, hasDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionMs, -1, false);
                }
                return;
            }
            // Delivers a queued message to its target on this thread.
            case 1: {
                ThreadGuard guard = (ThreadGuard) this.target;
                PageLayout pageLayout = (PageLayout) this.argument;
                guard.getClass();
                try {
                    synchronized (pageLayout) {
                        // acquires and releases the message's lock before delivery
                    }
                    try {
                pageLayout.target.handleMessage(pageLayout.messageType, pageLayout.payload);
                    } finally {
                pageLayout.markProcessed(true);
                    }
                    return;
                } catch (DeliveryException e) {
                    MediaLog.logError("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            // Runs the runnable, and the finally block calls rg.a() even if the runnable throws.
            case 2: {
                Runnable runnable = (Runnable) this.argument;
                k0_2 rg = (k0_2) this.target;
                rg.getClass();
                try {
                    runnable.run();
                } finally {
                    rg.a();
                }
                return;
            }
            case 3: {
                registerCallback();
                return;
            }
            // Calls d on the argument with the record, unless the record's m flag is set.
            case 4: {
                s0_2 connRecord = (s0_2) this.target;
                if (!connRecord.m) {
                    ((androidx.media3.session.d1_2) this.argument).d(connRecord);
                }
                return;
            }
            // Completes the callback with whatever Boolean manager.n() returns, including null.
            case 5: {
                BooleanCallback callback = (BooleanCallback) this.argument;
                x1_2 manager = (x1_2) this.target;
                Boolean val = manager.n();
                callback.complete(val);
                return;
            }
            case 6: {
                x1_2 session = (x1_2) this.target;
                Runnable task = (Runnable) this.argument;
                session.getClass();
                task.run();
                return;
            }
            // Installs a new stub on the session, links it to a fresh l1_2, registers the stub
            // with the session's digester at index 0, and activates the legacy session.
            case 7: {
                x1_2 session = (x1_2) this.target;
                j2_2 digester = session.h;
                o3_2 stub = (o3_2) this.argument;
                session.t = stub;
                l1_2 link = new l1_2(session, stub);
                stub.g(link);
                session.u = link;
                // A RemoteException here is only logged, and the remaining setup still runs.
                try {
                    digester.i.l(0, stub);
                } catch (RemoteException e) {
                    MediaLog.logError("Exception in using media1 API", e);
                }
                x0_2 akaSession = digester.k;
                ((r0_2) akaSession.D).a.setActive(true);
                // The legacy session's list is expected to be empty at this point. Any element
                // makes the branch throw instead of continuing.
                Iterator iterator = ((ArrayList) akaSession.F).iterator();
                if (iterator.hasNext()) {
                    throw Unreachable.fromIterator(iterator);
                }
                // The session's s field and the e() call both take their values from the stub once
                // it is active.
                session.s = stub.q0();
                session.e(stub.u0());
                return;
            }
            // Turns the command's future into a code and extras for the ResultReceiver. A null
            // result is rejected by checkNotNull.
            case 8: {
                ResultFuture future = (ResultFuture) this.target;
                ResultReceiver cb = (ResultReceiver) this.argument;
                z3_2 result;
                try {
                    result = (z3_2) future.get();
                    MediaLog.checkNotNull(result, "SessionResult must not be null");
                } catch (CancellationException e_a) {
                    MediaLog.logWarning("Custom command cancelled", e_a);
                    result = new z3_2(1);
                } catch (ExecutionException | InterruptedException e_a) {
                    MediaLog.logWarning("Custom command failed", e_a);
                    result = new z3_2(-1);
                }
                Bundle extras = result.b;
                cb.send(result.a, extras);
                return;
            }
            case 9: {
                int i = MediaSessionService.J;
                x1_2 manager = (x1_2) this.target;
                p1_2 contInfo = manager.d();
                Intent intent = (Intent) this.argument;
                // With no current controller, one is built from the intent component's package, or
                // from the fixed service class name when the intent has no component.
                if (contInfo == null) {
                    ComponentName comp = intent.getComponent();
                    String pkg;
                    if (comp != null) {
                        pkg = comp.getPackageName();
                    } else {
                        pkg = "androidx.media3.session.MediaSessionService";
                    }
                    androidx.media3.session.legacy.d1_2 componentKey = new androidx.media3.session.legacy.d1_2(pkg, -1, -1);
                    contInfo = new p1_2(componentKey, 1005001300, 7, false, null, Bundle.EMPTY);
                }
                // The manager returns false for an intent it does not recognise, and that case is
                // only logged.
                boolean handled = manager.m(contInfo, intent);
                if (!handled) {
                    MediaLog.logMessage("Ignored unrecognized media button intent.");
                }
                return;
            }
            // Drops the pending future stored for this key. If one existed, it is handed to z_2.j,
            // and the key's a.v reference is cleared either way.
            case 10: {
                int i = MediaSessionService.J;
                f_2 ib = (f_2) this.target;
                HashMap registry = (HashMap) ib.i;
                r1_2 ck = (r1_2) this.argument;
                ResultFuture oldFuture = (ResultFuture) registry.remove(ck);
                if (oldFuture != null) {
                    z_2.j(oldFuture);
                }
                ck.a.v = null;
                return;
            }
            // Finds the controller registered under the callbacks' binder and removes it. An
            // unknown binder is ignored.
            case 11: {
                f3 holder = (f3) this.target;
                holder.getClass();
                o_2 callbacks = (o_2) this.argument;
                IBinder binder = callbacks.asBinder();
                ImageLoadCallback controllerArr = holder.E;
                p1_2 client = controllerArr.findController(binder);
                if (client == null) {
                    return;
                }
                controllerArr.removeController(client);
                return;
            }
            case 12: {
                f3 holder = (f3) this.target;
                p1_2 controller = (p1_2) this.argument;
                holder.E.handleDisconnect(controller);
                return;
            }
            // A tag key of -1 means that step is skipped. Each view gets its own System.nanoTime()
            // call, so the timestamps can differ slightly between views.
            case 13: {
                ViewTagState td = (ViewTagState) this.target;
                View[] views = (View[]) this.argument;
                int viewTagA = td.timestampTagKey;
                if (viewTagA != -1) {
                    for (View view : views) {
                        view.setTag(td.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                // Sets the clear tag to null on every view, independent of the timestamp step.
                int viewTagB = td.clearTagKey;
                if (viewTagB != -1) {
                    int length = views.length;
                    for (int i = 0; i < length; i++) {
                        views[i].setTag(td.clearTagKey, null);
                    }
                }
                return;
            }
            case 14: {
                dispatchUpdate();
                return;
            }
            // Posts a kind 2 PageCallback to the dispatcher's handler. Without a handler the event
            // is dropped.
            case 15: {
                ObjectWrapper wrapper = (ObjectWrapper) this.target;
                PageEvent event = (PageEvent) this.argument;
                VideoRenderer rc = (VideoRenderer) wrapper.target;
                VideoEventDispatcher uiComponent = rc.eventDispatcher;
                Handler runner = uiComponent.handler;
                if (runner != null) {
                    runner.post(new PageCallback(uiComponent, event, 2));
                    return;
                } else {
                    return;
                }
            }
            // Builds a three-line error for the date field: the invalid-format text, the expected
            // pattern, and today's date formatted as an example.
            case 16: {
                com.google.android.material.datepicker.h pv = (com.google.android.material.datepicker.h) this.target;
                TextInputLayout unhexed = pv.C;
                Context context0 = unhexed.getContext();
                String invalidFormat = context0.getString(MaterialStrings.mtrl_picker_invalid_format);
                String templateFormat = context0.getString(MaterialStrings.mtrl_picker_invalid_format_use);
                String hint = (String) this.argument;
                // Character 160 is a no-break space, so the pattern is not split across lines
                // where it had spaces.
                hint = hint.replace(' ', (char) 160);  // nbsp
                templateFormat = String.format(templateFormat, hint);
                String sampleFormat = context0.getString(MaterialStrings.mtrl_picker_invalid_format_example);
                // The example uses the current time from h0_2.h() and is formatted with the
                // picker's own formatter, pv.E.
                Date curDate = new Date(h0_2.h().getTimeInMillis());
                String sample = pv.E.format(curDate);
                sample = sample.replace(' ', (char) 160);  // nbsp
                sampleFormat = String.format(sampleFormat, sample);
                hint = invalidFormat + "\n" + templateFormat + "\n" + sampleFormat;
                unhexed.setError(hint);
                // pv.a() runs only after the error text has been set.
                pv.a();
                return;
            }
            // Acquires a DRM session for a pending request, unless the engine has no active users
            // or the request was already released.
            case 17: {
                PendingRequest request = (PendingRequest) this.target;
                MediaEngine source = request.manager;
                if (source.activeCount == 0) return;
                boolean isRestoring = request.isReleased;
                if (isRestoring) return;
                Looper looper = source.looper;
                looper.getClass();
                b_2 sliceFormats = (b_2) this.argument;
                // The session is acquired on the engine's looper with the request's event
                // dispatcher. Only then is the request added to the pending list.
                request.session = source.acquire(looper, request.eventDispatcher, sliceFormats, false);
                source.pendingRequests.add(request);
                return;
            }
            case 18: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                int i = JobInfoSchedulerService.C;
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 19: {
                IntentHandler receiver = (IntentHandler) this.target;
                Intent launchIntent = (Intent) this.argument;
                receiver.handle(launchIntent);
                return;
            }
            // Completes the task source with the computed value. Any exception thrown by compute()
            // is passed to source.a.n instead.
            case 20: {
                TaskCompletionSource source = (TaskCompletionSource) this.argument;
                ResultProvider supplier = (ResultProvider) this.target;
                try {
                    source.a(supplier.compute());
                } catch (Exception runtimeException) {
                    source.a.n(runtimeException);
                }
                return;
            }
            // Schedules the profile installer work on the main looper. On API 28 and later, the
            // handler is created through HandlerFactory.createAsync.
            case 21: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                initializer.getClass();
                Context context = (Context) this.argument;
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    Looper l = Looper.getMainLooper();
                    handler = HandlerFactory.createAsync(l);
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the total delay is
                // 5000 to 5999 ms.
                int jitter = new Random().nextInt(Math.max(1000, 1));
                long delayInMillis = jitter + 5000;
                handler.postDelayed(new n_2(context, 1), delayInMillis);
                return;
            }
            case 22: {
                TaskTrigger trigger = (TaskTrigger) this.target;
                trigger.accept(this.argument);
                return;
            }
            case 23: {
                ProgressivePeriod hub = (ProgressivePeriod) this.target;
                hub.applySeekMap((ParcelHolder) this.argument);
                return;
            }
            case 24: {
                TypefaceCallback callback = (TypefaceCallback) this.target;
                callback.onTypefaceRetrieved((Typeface) this.argument);
                return;
            }
            case 25: {
                provideOnce();
                return;
            }
            case 26: {
                deliverResult();
                return;
            }
            // Sets the thread priority and, if one is given, the StrictMode policy on the current
            // thread, then runs the task.
            case 27: {
                ThreadSettings config = (ThreadSettings) this.target;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) StrictMode.setThreadPolicy(policy);
                Runnable task = (Runnable) this.argument;
                task.run();
                return;
            }
            // Resolves the delegated promise with the callable's value, or rejects it with any
            // exception the callable throws.
            case 28: {
                Callable computation = (Callable) this.target;
                DelegatingListener delegator = (DelegatingListener) this.argument;
                Promise res = (TaskPromise) delegator.delegate;
                try {
                    res.resolve(computation.call());
                } catch (Exception e_a) {
                    res.reject(e_a);
                }
                return;
            }
            // Stores the new tracks on the player, then sends event 25 carrying a DelayedAction
            // built from those tracks.
            default: {
                VideoEventDispatcher session = (VideoEventDispatcher) this.target;
                session.getClass();
                int i = MediaUtil.sdkInt;
                PlayerImpl player = session.listener.player;
                Tracks trackSelections = (Tracks) this.argument;
                player.tracks = trackSelections;
                DelayedAction action = new DelayedAction(trackSelections);
                player.listeners.sendEvent(25, action);
                return;
            }
        }
    }

    /**
     * General constructor. Its argument order (target, argument, kind) differs from the field
     * order.
     */
    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
