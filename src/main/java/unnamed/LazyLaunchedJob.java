package unnamed;

// PLACEHOLDER: to be written.
public class LazyLaunchedJob {
}
