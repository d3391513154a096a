package unnamed;

import java.util.ArrayList;

/**
 * A plain composer, a stand-in for the composition runtime: slots are kept in order inside
 * groups, an empty slot holds Markers.EMPTY, and values provided to locals are kept on a stack.
 */
public class Composer {
    // A group's slots and its read position; a restart group also holds its ScopeUpdate.
    public static final class Group {
        final int key;
        Group parent;
        int next;
        public final ArrayList<Object> slots = new ArrayList<>();
        public ScopeUpdate scope;

        Group(int key) {
            this.key = key;
        }
    }

    public final Group root = new Group(0);
    private Group current = root;
    // Set by the host when it recomposes with unchanged inputs.
    public boolean skipping;
    public final ArrayList<ProvidedValue> provided = new ArrayList<>();

    // Reads the next slot of the current group (Markers.EMPTY when it is still empty).
    public Object rememberedValue() {
        if (current.next == current.slots.size()) {
            current.slots.add(Markers.EMPTY);
        }
        return current.slots.get(current.next++);
    }

    // Writes the slot just read.
    public void updateRememberedValue(Object value) {
        current.slots.set(current.next - 1, value);
    }

    // Compares with the remembered value (equals), remembers it and says whether it changed.
    public boolean changed(Object value) {
        if (Comparisons.areEqual(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    // As changed, but by identity.
    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changed(long value) {
        return changed((Object) value);
    }

    // Enters the group in the next slot, or puts a new one there when the key differs.
    private Group start(int key) {
        Object slot = rememberedValue();
        if (!(slot instanceof Group) || ((Group) slot).key != key) {
            slot = new Group(key);
            updateRememberedValue(slot);
        }
        Group group = (Group) slot;
        group.parent = current;
        group.next = 0;
        current = group;
        return group;
    }

    private Group end() {
        Group group = current;
        current = group.parent;
        return group;
    }

    // Starts a restart group.
    public void startRestartGroup(int key) {
        Group group = start(key);
        if (group.scope == null) {
            group.scope = new ScopeUpdate();
        }
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    public void startGroup(int key, int objectKey, Object kind, Object data) {
        start(key);
    }

    public void endReplaceGroup(boolean isNode) {
        end();
    }

    public void endGroup() {
        end();
    }

    // Ends the restart group and gives its ScopeUpdate.
    public ScopeUpdate endRestartGroup() {
        return end().scope;
    }

    // Runs the body when forced (bit 0 of flags), when its inputs changed or when not skipping.
    public boolean shouldExecute(int flags, boolean shouldRun) {
        return (flags & 1) != 0 || shouldRun || !skipping;
    }

    // Skips the rest of the group: its slots stay as they are.
    public void skipToGroupEnd() {
    }

    public boolean getDefaultsInvalid() {
        return skipping;
    }

    // The innermost value provided to the local, or its default.
    public Object consume(ProvidableCompositionLocal local) {
        for (int k = provided.size() - 1; k >= 0; k--) {
            if (provided.get(k).local == local) {
                return provided.get(k).value;
            }
        }
        return local.defaultValue;
    }

    // A value provided around a content, or several; the content's own flags sit above the
    // provider's three low bits.
    public static void CompositionLocalProvider(ProvidedValue value, Content content, Composer composer, int flags) {
        CompositionLocalProvider(new ProvidedValue[]{value}, content, composer, flags);
    }

    public static void CompositionLocalProvider(ProvidedValue[] values, Content content, Composer composer, int flags) {
        int size = composer.provided.size();
        for (ProvidedValue value : values) {
            composer.provided.add(value);
        }
        content.invoke(composer, flags >> 3);
        composer.provided.subList(size, composer.provided.size()).clear();
    }

    // A block as a Content: the plain composer needs no wrapper around it.
    public static Content composableLambda(int key, Content block, Composer composer) {
        return block;
    }
}
