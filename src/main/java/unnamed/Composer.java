package unnamed;

import java.util.ArrayList;

/**
 * A plain composer, a stand-in for the composition runtime: slots are kept in order inside
 * groups, an empty slot holds Markers.a, and values provided to locals are kept on a stack.
 */
public class Composer {
    // A group's slots and its read position; a restart group (U) also holds its ScopeUpdate.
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

    // Reads the next slot of the current group (Markers.a when it is still empty).
    public Object J() {
        if (current.next == current.slots.size()) {
            current.slots.add(Markers.a);
        }
        return current.slots.get(current.next++);
    }

    // Writes the slot just read.
    public void d0(Object value) {
        current.slots.set(current.next - 1, value);
    }

    // Compares with the remembered value (equals), remembers it and says whether it changed.
    public boolean g(Object value) {
        if (Comparisons.areEqual(J(), value)) {
            return false;
        }
        d0(value);
        return true;
    }

    // As g, but by identity.
    public boolean e(Object value) {
        if (J() == value) {
            return false;
        }
        d0(value);
        return true;
    }

    public boolean d(long value) {
        return g(value);
    }

    // Enters the group in the next slot, or puts a new one there when the key differs.
    private Group start(int key) {
        Object slot = J();
        if (!(slot instanceof Group) || ((Group) slot).key != key) {
            slot = new Group(key);
            d0(slot);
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
    public void U(int key) {
        Group group = start(key);
        if (group.scope == null) {
            group.scope = new ScopeUpdate();
        }
    }

    public void T(int key) {
        start(key);
    }

    public void Q(int key, int objectKey, Object kind, Object data) {
        start(key);
    }

    public void o(boolean unused) {
        end();
    }

    public void p() {
        end();
    }

    // Ends the restart group and gives its ScopeUpdate.
    public ScopeUpdate q() {
        return end().scope;
    }

    // Runs the body when forced (bit 0 of flags), when its inputs changed or when not skipping.
    public boolean M(int flags, boolean shouldRun) {
        return (flags & 1) != 0 || shouldRun || !skipping;
    }

    // Skips the rest of the group: its slots stay as they are.
    public void P() {
    }

    public boolean w() {
        return skipping;
    }

    // The innermost value provided to the local, or its default.
    public Object i(ProvidableCompositionLocal local) {
        for (int k = provided.size() - 1; k >= 0; k--) {
            if (provided.get(k).local == local) {
                return provided.get(k).value;
            }
        }
        return local.defaultValue;
    }
}
