package unnamed;

/**
 * A coroutine scope: the context that coroutines launched in it start from.
 */
public interface ScopeProvider {
    ExecutionContext getCoroutineContext();
}
