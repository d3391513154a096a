package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncoding {
    // Text on the wire and in file names is UTF-8.
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
