package unnamed;

public final class ActivityRegistry {
    // QR encoding: ZXing's QR writer, its matrix copied into BitMatrix's layout. The hint
    // keys are ZXing's (see EncodeHintType).
    public static BitMatrix encodeQr(String content, int width, int height, java.util.Map hints)
            throws com.google.zxing.WriterException {
        final com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
        final BitMatrix out = new BitMatrix(m.getWidth(), m.getHeight());
        for (int y = 0; y < out.height; y++) {
            for (int x = 0; x < out.width; x++) {
                if (m.get(x, y)) {
                    out.bits[y * out.rowSize + x / 32] |= 1 << (x & 31);
                }
            }
        }
        return out;
    }

    // Undispatched coroutine start: the block runs here with the coroutine as its
    // continuation and receiver; its value or COROUTINE_SUSPENDED is returned, its failure thrown.
    // One method serves both callers (an UndispatchedScopeCoroutine is a SameContextCoroutine).
    public static Object startUndispatchedOrReturn(SameContextCoroutine receiver, SameContextCoroutine completion, SuspendBlock block) throws Throwable {
        return block.invoke(receiver, completion);
    }
}
