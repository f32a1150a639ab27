// Stand-in: gRPC's ClientCalls under its minified name. No server is reachable from here: b gives a future that has already failed with UNAVAILABLE, c reads a future, a cancels a call and throws. a_2 is its GrpcFuture, c_3 its StubType, d_2 its ThreadlessExecutor, c the stub-type option.
package we;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

public final class c_2 {
    public static final Logger a = Logger.getLogger(c_2.class.getName());
    public static final oe.c_2.Key<c_3> c = new oe.c_2.Key<>("internal-stub-type");

    private c_2() {
    }

    /** cancelThrow: cancels the call and throws the cause. */
    public static RuntimeException a(oe.f_2 call, Throwable cause) {
        try {
            call.a(null, cause);
        } catch (Throwable e) {
            a.warning("RuntimeException encountered during cancellation: " + e);
        }
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new AssertionError(cause);
    }

    /** futureUnaryCall: the call can't reach a server, so the future fails with UNAVAILABLE. */
    public static <ReqT, RespT> a_2<RespT> b(oe.f_2 call, ReqT request) {
        a_2<RespT> future = new a_2<>(call);
        future.completeExceptionally(new oe.c1_2(oe.a1_2.j));
        return future;
    }

    /** getUnchecked */
    public static <V> V c(a_2<V> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new oe.c1_2(oe.a1_2.j.g(e));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof oe.c1_2) {
                throw (oe.c1_2) cause;
            }
            throw new oe.c1_2(oe.a1_2.j.g(cause));
        }
    }

    public static final class a_2<RespT> extends CompletableFuture<RespT> {
        final oe.f_2 call;

        a_2(oe.f_2 call) {
            this.call = call;
        }
    }

    public enum c_3 {
        BLOCKING, FUTURE, ASYNC
    }

    /** ThreadlessExecutor: d runs queued work on the calling thread, waiting for the first item. */
    public static final class d_2 extends LinkedBlockingQueue<Runnable> implements Executor {
        private volatile boolean shutdown;

        public d_2() {
        }

        /** waitAndDrain */
        public void d() throws InterruptedException {
            Runnable runnable = take();
            while (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    a.warning("Runnable threw exception: " + t);
                }
                runnable = poll();
            }
        }

        public void shutdown() {
            shutdown = true;
        }

        @Override
        public void execute(Runnable runnable) {
            if (shutdown) {
                runnable.run();
            } else {
                add(runnable);
            }
        }
    }
}
