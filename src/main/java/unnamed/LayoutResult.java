package unnamed;

import java.util.Map;

/**
 * The result of measuring a layout.
 */
public interface LayoutResult {
    // Alignment line to its position.
    Map getAlignmentLines();
}
