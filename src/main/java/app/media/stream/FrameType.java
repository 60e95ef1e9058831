package app.media.stream;

/**
 * Frame kinds, with Unknown first, at ordinal 0.
 */
public enum FrameType {
    Unknown,
    P,
    B,
    I,
    SP,
    SI
}
