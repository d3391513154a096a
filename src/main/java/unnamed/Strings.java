package unnamed;

public final class Strings {
    // A null part is written as "null", as string concatenation does.
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
