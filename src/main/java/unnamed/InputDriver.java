package unnamed;

/**
 * The input driver the frame handler reads from TvServerService; nothing sets it yet.
 */
public class InputDriver {
}
