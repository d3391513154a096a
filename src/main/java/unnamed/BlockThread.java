package unnamed;

/**
 * A thread that runs one block.
 */
public final class BlockThread extends Thread {
    private final ActionTask block;

    public BlockThread(ActionTask block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
