package unnamed;

/**
 * A saver (mode 21): the step that saves a value and the step that makes it again. A null step
 * saves or restores nothing.
 */
public final class Producer {
    public final Scope save;
    public final Factory restore;

    public Producer(Scope save, Factory restore, byte mode) {
        this.save = save;
        this.restore = restore;
    }
}
