package unnamed;

/**
 * One step of ExecutionContext.fold: from the value so far and one element, the next value.
 */
public final class ContextFoldOperation {
    public final byte mode;

    public ContextFoldOperation(byte mode) {
        this.mode = mode;
    }

    public Object apply(Object result, ExecutionContext element) {
        switch (mode) {
            case 13:
                // Whether the context brings elements besides a dispatcher.
                return (Boolean) result || !(element instanceof DispatcherContext);
            default:
                throw new IllegalStateException("fold mode " + mode);
        }
    }
}
