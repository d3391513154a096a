package unnamed;

// PLACEHOLDER: to be written.
public class HandlerApi28 {
}
