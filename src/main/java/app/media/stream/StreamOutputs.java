/*
 * Empty class implementing six player output and listener interfaces together.
 */
package app.media.stream;

public class StreamOutputs implements VideoOutput, AudioOutput, TextOutput, TimeSource.PlayerEventListener, MetadataOutput, VideoFrameSource.VideoFrameListener {
}
