package unnamed;

public final class ImeSupport {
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

    // Composition helpers: a provides one value around a content, b several; the
    // content's own flags sit above the provider's three low bits.
    public static void a(ProvidedValue value, Content content, Composer composer, int flags) {
        b(new ProvidedValue[]{value}, content, composer, flags);
    }

    public static void b(ProvidedValue[] values, Content content, Composer composer, int flags) {
        int size = composer.provided.size();
        for (ProvidedValue value : values) {
            composer.provided.add(value);
        }
        content.invoke(composer, flags >> 3);
        composer.provided.subList(size, composer.provided.size()).clear();
    }

    // A block as a Content: the plain composer needs no wrapper around it.
    public static Content F(int key, Content block, Composer composer) {
        return block;
    }

    // Node owner: the owner (a TouchView) the node is attached to; fails when detached.
    public static Object K(ObservedNode node) {
        if (node.owner == null) {
            Errors.fail("node is not attached to an owner");
        }
        return node.owner;
    }
}
