/*
 * Mutable holder of an animation's position, scale, stiffness and start time; scale starts at 1.
 */
package unnamed;

public final class AnimationState {
    public float posX;
    public float posY;
    public long startTime;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float stiffness = 8.0f;

    public AnimationState() {
        this.startTime = PackedDefaults.DEFAULT;
    }
}
