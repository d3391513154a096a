package unnamed;

import java.util.Objects;

public final class StringChecks {
    /** Equal strings, or both null. */
    public static boolean matches(String a, String b) {
        return Objects.equals(a, b);
    }
}
