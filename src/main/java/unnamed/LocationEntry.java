package unnamed;

/**
 * An entry kept in a list sorted by location.
 */
public class LocationEntry {
    public final int location;

    public LocationEntry(int location) {
        this.location = location;
    }
}
