package unnamed;

// PLACEHOLDER: to be written.
public class Api34Platform {
}
