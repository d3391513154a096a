package unnamed;

/**
 * Encoding hint keys, which are ZXing's own keys so a hint map passes to ZXing unchanged.
 */
public final class EncodeHintType {
    // Quiet zone around the QR, in modules.
    public static final com.google.zxing.EncodeHintType MARGIN = com.google.zxing.EncodeHintType.MARGIN;
}
