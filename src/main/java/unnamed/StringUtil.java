package unnamed;

public final class StringUtil {
    public static boolean contains(String value, char c) {
        return value.indexOf(c) >= 0;
    }
}
