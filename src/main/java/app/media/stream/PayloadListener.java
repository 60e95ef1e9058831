/*
 * Callback that receives each parsed sample result.
 */
package app.media.stream;

public interface PayloadListener {
    void onSampleParsed(ParseResult result);
}
