package unnamed;

public final class Pairing {
    // Pairing code shared by the pairing screen and the handshake. A code lasts 600000 ms
    // (10 minutes) from codeTimestamp unless flagged expired; all three are guarded by LOCK.
    public static final Object LOCK = new Object();
    public static String pairingCode;
    public static boolean expired;
    public static long codeTimestamp;
    // Set under pairingLock once a peer has connected with the code.
    public static final Object pairingLock = new Object();
    public static boolean pairingUsed;
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    // A new random six-digit code, fresh from now.
    public static String generatePairingCode() {
        synchronized (LOCK) {
            pairingCode = String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            codeTimestamp = System.currentTimeMillis();
            expired = false;
            return pairingCode;
        }
    }

    // Whole seconds the code has left, 0 or less once it is stale.
    public static int remainingSeconds() {
        synchronized (LOCK) {
            if (pairingCode == null || expired) {
                return 0;
            }
            return (int) ((codeTimestamp + 600000L - System.currentTimeMillis()) / 1000L);
        }
    }

    // True only for the current code while it is fresh and not expired.
    public static boolean isPairingCode(String code) {
        synchronized (LOCK) {
            return pairingCode != null && !expired
                    && System.currentTimeMillis() - codeTimestamp <= 600000L
                    && pairingCode.equals(code);
        }
    }
}
