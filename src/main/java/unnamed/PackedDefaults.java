package unnamed;

public final class PackedDefaults {
    // Two floats in the AppUtils.packFloats layout: (0.5, 0.5), the centre as fractions of the size.
    public static final long DEFAULT = 0x3F0000003F000000L;
}
