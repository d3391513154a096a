/*
 * Checks how the coroutine start helpers pick where a block runs. When the context needs no
 * dispatch, runCoroutine calls the block in place. Otherwise it hands the block to the context's
 * dispatcher and returns the suspended marker. Results and failures then reach the continuation,
 * whose latch and got slot the tests share. Further tests cover a launch on the default
 * dispatcher, a lazy job that waits for start(), a one-shot resumer under contention, asynchronous
 * handler messages and a named worker thread.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineStartTest {
    static final ExecutionContext EMPTY = DefaultContexts.EMPTY;
    final Object[] got = new Object[1];
    final CountDownLatch done = new CountDownLatch(1);
    final ScopedContinuation cont = new ScopedContinuation(EMPTY) {
        public void resumeWith(Object r) {
            got[0] = r;
            done.countDown();
        }
    };

    static String name() {
        return Thread.currentThread().getName();
    }

    @Test
    public void unchangedDispatcherRunsInPlace() throws Exception {
        assertEquals(42, AppUtils.runCoroutine(EMPTY, (s, c) -> 42, cont));
        ExecutionContext e = new ExecutionContext(new ContextKey());
        // While the block runs, THREAD_CONTEXT holds the given context; it is null again
        // afterwards.
        assertSame(e, AppUtils.runCoroutine(e, (s, c) -> SharedHelpers.THREAD_CONTEXT.get(), cont));
        assertNull(SharedHelpers.THREAD_CONTEXT.get());
        assertThrows(java.io.IOException.class, () -> AppUtils.runCoroutine(e, (s, c) -> {
            throw new java.io.IOException();
        }, cont));
        // The block returns the suspended marker, and the continuation is later resumed from
        // another thread with 5.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, AppUtils.runCoroutine(EMPTY, (s, c) -> {
            new Thread(() -> c.resumeWith(5)).start();
            return SuspendMarker.COROUTINE_SUSPENDED;
        }, cont));
        assertTrue(done.await(5, SECONDS));
        assertEquals(5, got[0]);
    }

    Object viaDispatcher(SuspendBlock block) throws Exception {
        CountDownLatch go = new CountDownLatch(1);
        // The dispatcher starts a thread named d1, so runCoroutine returns the marker at once. The
        // block waits on go so it can't finish before that check.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, AppUtils.runCoroutine(
                new DispatcherContext(r -> new Thread(r, "d1").start()), (s, c) -> {
                    go.await(5, SECONDS);
                    return block.invoke(s, c);
                }, cont));
        go.countDown();
        assertTrue(done.await(5, SECONDS));
        return got[0];
    }

    @Test
    public void newDispatcherRunsBlockOnItsThread() throws Exception {
        assertEquals("d1", viaDispatcher((s, c) -> name()));
        Exception x = new Exception();
        // A fresh instance supplies an unused latch and slot, since this instance's done latch is
        // already spent. The thrown exception arrives wrapped in a FailureResult.
        assertSame(x, ((FailureResult) new CoroutineStartTest().viaDispatcher((s, c) -> {
            throw x;
        })).exception);
        DispatcherContext inline = new DispatcherContext(Runnable::run);
        // A dispatcher that runs work inline returns the result directly and throws the failure to
        // the caller.
        assertEquals(7, AppUtils.runCoroutine(inline, (s, c) -> 7, cont));
        assertSame(x, assertThrows(Exception.class, () -> AppUtils.runCoroutine(inline, (s, c) -> {
            throw x;
        }, cont)));
    }

    @Test
    public void launchStartsOnDefaultDispatcherLazyWaits() throws Exception {
        String[] where = new String[2];
        CountDownLatch ran = new CountDownLatch(1);
        AppUtils.launchCoroutine(() -> EMPTY, EMPTY, (s, c) -> {
            where[0] = name();
            ran.countDown();
            return null;
        }, 2);
        assertTrue(ran.await(5, SECONDS));
        assertTrue(where[0].startsWith("DefaultDispatcher"));
        CountDownLatch lazyRan = new CountDownLatch(1);
        SuspendBlock b = (s, c) -> {
            lazyRan.countDown();
            return null;
        };
        LazyLaunchedJob job = new LazyLaunchedJob(DispatcherRegistry.DEFAULT, b);
        // Starting in LAZY mode only registers the block, so it must not run within 200 ms.
        job.start(StartMode.LAZY, job, b);
        assertFalse(lazyRan.await(200, TimeUnit.MILLISECONDS));
        job.start();
        assertTrue(lazyRan.await(5, SECONDS));
    }

    @Test
    public void onceResumerRunsHandlerOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        OnceResumer once = new OnceResumer(t -> calls.incrementAndGet());
        Thread[] threads = new Thread[8];
        // Eight threads race to invoke, and the handler must run exactly once.
        for (int i = 0; i < 8; i++) {
            (threads[i] = new Thread(() -> once.invoke(null))).start();
        }
        for (Thread t : threads) {
            t.join(5000);
        }
        assertEquals(1, calls.get());
    }

    @Test
    public void asyncHandlerRunsPostedMessage() {
        boolean[] ran = {false};
        Handler h = AppUtils.createHandler(Looper.getMainLooper());
        Message m = Message.obtain(h, () -> ran[0] = true);
        h.sendMessage(m);
        // createHandler's messages are asynchronous, so the looper does not hold them behind sync
        // barriers.
        assertTrue(m.isAsynchronous());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void namedThreadRunsBlock() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AppUtils2.startNamedThread("tv-worker", () -> {
            if (name().equals("tv-worker")) {
                ran.countDown();
            }
            return null;
        });
        assertTrue(ran.await(5, SECONDS));
    }
}
