package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A coroutine's context: elements found by their ContextKey. An element is a context with a key;
 * any other context is the list of its elements (at most one a key).
 */
public class ExecutionContext {
    public final ContextKey key;
    private final ExecutionContext[] elements;

    public ExecutionContext(ContextKey key) {
        this.key = key;
        this.elements = new ExecutionContext[] {this};
    }

    ExecutionContext(ExecutionContext[] elements) {
        this.key = null;
        this.elements = elements;
    }

    public ExecutionContext get(ContextKey key) {
        for (ExecutionContext element : elements) {
            if (element.key == key) {
                return element;
            }
        }
        return null;
    }

    public Object fold(ContextFoldOperation operation, Object initial) {
        Object result = initial;
        for (ExecutionContext element : elements) {
            result = operation.apply(result, element);
        }
        return result;
    }

    // The other context's elements replace this one's of the same key. When that changes
    // nothing, this context itself is returned, so an unchanged context stays the same object.
    public ExecutionContext plus(ExecutionContext other) {
        ArrayList<ExecutionContext> result = new ArrayList<>(Arrays.asList(elements));
        boolean changed = false;
        for (ExecutionContext element : other.elements) {
            ExecutionContext old = get(element.key);
            if (old != element) {
                result.remove(old);
                result.add(element);
                changed = true;
            }
        }
        if (!changed) {
            return this;
        }
        return result.size() == 1 ? result.get(0) : new ExecutionContext(result.toArray(new ExecutionContext[0]));
    }
}
