package unnamed;

// PLACEHOLDER: to be written.
public class Api31Helper {
}
