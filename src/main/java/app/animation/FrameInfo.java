package app.animation;

/**
 * What AnimatedImage.getFrameInfo gives for one frame; nothing reads its members.
 */
public final class FrameInfo {
}
