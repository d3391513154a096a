package unnamed;

/**
 * Building and resuming the continuations of suspending blocks.
 */
public final class CoroutineSupport {
    // No element is copied per child, so a new coroutine and a block run in place both get the
    // union, the appended elements winning.
    public static ExecutionContext combineContexts(ExecutionContext original, ExecutionContext appended, boolean isNewCoroutine) {
        return original.plus(appended);
    }

    // A continuation that, once resumed, runs the block and hands its value (or its failure) to
    // the completion, unless the block suspended and resumes the completion itself later.
    public static ScopedContinuation createCoroutine(Object receiver, ScopedContinuation completion, SuspendBlock block) {
        return new ScopedContinuation(completion.context) {
            @Override
            public void resumeWith(Object result) {
                Object value = result;
                if (!(result instanceof FailureResult)) {
                    try {
                        value = block.invoke(receiver, completion);
                    } catch (Throwable t) {
                        value = new FailureResult(t);
                    }
                }
                if (value != SuspendMarker.COROUTINE_SUSPENDED) {
                    completion.resumeWith(value);
                }
            }
        };
    }

    // The continuation resumed on its context's dispatcher; without one, it is resumed in place.
    public static ScopedContinuation intercepted(ScopedContinuation continuation) {
        ExecutionContext element = continuation.context.get(ContextKey.INTERCEPTOR);
        if (!(element instanceof DispatcherContext)) {
            return continuation;
        }
        DispatcherContext dispatcher = (DispatcherContext) element;
        return new ScopedContinuation(continuation.context) {
            @Override
            public void resumeWith(Object result) {
                dispatcher.dispatch(() -> continuation.resumeWith(result));
            }
        };
    }

    // A finished coroutine's result as its caller reads it: a failure becomes an
    // ExceptionalCompletion, any other value stays as it is.
    public static Object unboxState(Object state) {
        if (state instanceof FailureResult) {
            return new ExceptionalCompletion(((FailureResult) state).exception);
        }
        return state;
    }

    // Undispatched coroutine start: the block runs here with the coroutine as its
    // continuation and receiver; its value or COROUTINE_SUSPENDED is returned, its failure thrown.
    // One method serves both callers (an UndispatchedScopeCoroutine is a SameContextCoroutine).
    public static Object startUndispatchedOrReturn(SameContextCoroutine receiver, SameContextCoroutine completion, SuspendBlock block) throws Throwable {
        return block.invoke(receiver, completion);
    }

    // Cancellable resume: starts or resumes the continuation with the value; one
    // from CoroutineSupport.intercepted goes through its dispatcher.
    public static void resumeCancellable(ScopedContinuation continuation, Object value) {
        continuation.resumeWith(value);
    }
}
