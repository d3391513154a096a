package unnamed;

/** Platform behaviour chosen by API level (ApiLevelSelector.platformProvider). */
public class PlatformImpl {
}
