/*
 * Encodes text as a QR code with ZXing and repacks the result into a BitMatrix.
 */
package unnamed;

public final class QrEncoder {
    // QR encoding: ZXing's QR writer, its matrix copied into BitMatrix's layout; the hints are
    // ZXing's.
    public static BitMatrix encode(String content, int width, int height, java.util.Map hints)
            throws com.google.zxing.WriterException {
        final com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
        final BitMatrix out = new BitMatrix(m.getWidth(), m.getHeight());
        for (int y = 0; y < out.height; y++) {
            for (int x = 0; x < out.width; x++) {
                if (m.get(x, y)) {
                    // Column x is bit x & 31 of word x / 32 in row y's run of rowSize words; x =
                    // 37 sets bit 5 of word 1.
                    out.bits[y * out.rowSize + x / 32] |= 1 << (x & 31);
                }
            }
        }
        return out;
    }
}
