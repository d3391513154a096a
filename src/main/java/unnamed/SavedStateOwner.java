package unnamed;

/** Owner of the saved-state registry, set as a view tag (AppUtils2.findSavedStateRegistryOwner). */
public class SavedStateOwner {
}
