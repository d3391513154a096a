package unnamed;

public final class ImeSupport {
    // Pairing code shared by the pairing screen and the handshake (issue 3).

    // Composition helpers (issue 7).

    // Node owner (issue 12).
}
