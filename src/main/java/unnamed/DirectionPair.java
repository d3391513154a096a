/*
 * Holds two ByteTag values, first and second, fixed at construction.
 */
package unnamed;

public final class DirectionPair {
    public final ByteTag first;
    public final ByteTag second;

    public DirectionPair(ByteTag first, ByteTag second) {
        this.first = first;
        this.second = second;
    }
}
