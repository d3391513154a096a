package unnamed;

// PLACEHOLDER: to be written.
public interface InsetsTypeSource {
}
