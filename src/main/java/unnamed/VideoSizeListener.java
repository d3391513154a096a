package unnamed;

/**
 * Told the size of the video the decoder was (re)configured for.
 */
public interface VideoSizeListener {
    void onSizeChanged(int width, int height);
}
