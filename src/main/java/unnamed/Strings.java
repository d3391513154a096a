package unnamed;

public final class Strings {
    // Ends with the suffix, case-sensitive.
    public static boolean endsWith(String value, String suffix) {
        return value.endsWith(suffix);
    }

    // A null part is written as "null", as string concatenation does.
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
