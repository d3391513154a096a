package unnamed;

import java.util.ArrayList;

/**
 * Operations recorded in order. The list also serves as the arguments they are run with.
 */
public final class OperationList implements OperationArgs {
    public final ArrayList<SlotOperation> operations = new ArrayList<>();
}
