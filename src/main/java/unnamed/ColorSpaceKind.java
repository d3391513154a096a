package unnamed;

/**
 * Colour-space ids above 15 that AppUtils.normalizeColor converts to sRGB: one always, the
 * others below the SDK level named. Any other id above 15, or one of these on a new enough SDK,
 * moves down by one.
 */
public enum ColorSpaceKind {
    FALLBACK_ALWAYS(16),
    FALLBACK_BELOW_34_PRIMARY(17),
    FALLBACK_BELOW_34_SECONDARY(18),
    FALLBACK_BELOW_36(19);

    public final int id;

    ColorSpaceKind(int id) {
        this.id = id;
    }
}
