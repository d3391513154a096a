package unnamed;

/** Source of the window insets types (ApiLevelSelector). */
public interface InsetsTypeSource {
}
