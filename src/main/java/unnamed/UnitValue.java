package unnamed;

// PLACEHOLDER: to be written.
public class UnitValue {
}
