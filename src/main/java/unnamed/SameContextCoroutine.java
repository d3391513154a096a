package unnamed;

/**
 * The coroutine of a block run for a caller's continuation. The block runs in place in the
 * caller's context; if it suspended, its outcome later goes straight to the caller.
 */
public class SameContextCoroutine extends ScopedContinuation {
    protected final ScopedContinuation uCont;

    public SameContextCoroutine(ScopedContinuation uCont, ExecutionContext context) {
        super(context);
        this.uCont = uCont;
    }

    @Override
    public void resumeWith(Object result) {
        uCont.resumeWith(result);
    }
}
