package unnamed;

/**
 * The value a coroutine is started with: Unit, the value of nothing.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
