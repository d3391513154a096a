package unnamed;

/** The ints first to last by step; printed as "first..last" (callers pass step 1). */
public final class IntStepRange {
    public final int first;

    public final int last;

    public final int step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
