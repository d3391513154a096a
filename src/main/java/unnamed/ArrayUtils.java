package unnamed;

import java.util.Arrays;

public final class ArrayUtils {
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }
}
