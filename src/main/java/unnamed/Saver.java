package unnamed;

/**
 * A saver (mode 21): the step that saves a value and the step that makes it again. A null step
 * saves or restores nothing.
 */
public final class Saver {
    public final SaveStep save;
    public final RestoreStep restore;

    public Saver(SaveStep save, RestoreStep restore, byte mode) {
        this.save = save;
        this.restore = restore;
    }
}
