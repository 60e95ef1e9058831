/*
 * Represents a playlist that lists variant, audio and subtitle entries along with optional muxed
 * and per-variant formats. Each list is exposed as an unmodifiable view of the list passed in, so
 * variants, audios and subtitles must be non-null. variantFormats may be null and stays null.
 * createSingleVariant wraps a single uri into a playlist with one variant, no audio or subtitle
 * entries, no base uri and no formats.
 */
package app.media.stream;

import java.util.Collections;
import java.util.List;

public final class MultivariantPlaylist extends Playlist {
    public final List<Variant> variants;
    public final List<Variant> audios;
    public final List<Variant> subtitles;

    public final Format muxedFormat;

    public final List<Format> variantFormats;

    public MultivariantPlaylist(String baseUri, List<String> uris, List<Variant> variants,
                                List<Variant> audios, List<Variant> subtitles, Format muxedFormat, List<Format> variantFormats) {
        super(baseUri, uris);
        // These are views rather than copies, so later changes to the caller's lists still show
        // through.
        this.variants = Collections.unmodifiableList(variants);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.muxedFormat = muxedFormat;
        this.variantFormats = (variantFormats != null) ? Collections.unmodifiableList(variantFormats) : null;
    }

    public static MultivariantPlaylist createSingleVariant(String uri) {
        Variant variant = Variant.createVariant(uri);
        List<Variant> variants = Collections.singletonList(variant);

        List<Variant> audios = Collections.emptyList();
        List<Variant> subtitles = Collections.emptyList();

        return new MultivariantPlaylist(null, Collections.emptyList(), variants, audios,
                subtitles, null, null);
    }

    public static final class Variant {
        public final Format format;

        public final String url;

        public Variant(String url, Format format) {
            this.url = url;
            this.format = format;
        }

        public static Variant createVariant(String url) {
            // The variant gets a container format with id "0" and mime type
            // "application/x-mpegURL", and its other fields are left empty or unset.
            Format format = Format.createContainerFormat("0", "application/x-mpegURL", null,
                    null, -1, 0, null);
            return new Variant(url, format);
        }
    }
}
