/*
 * Parses one XML element into a description. It records the element's "use" attribute, then walks
 * its children until the matching end tag or the end of the document. Supported manifest elements,
 * "features" children and "extensions" children are each handed to their own parser and collected
 * in vectors. Each vector is created only when its first child of that kind is seen, so it stays
 * null when no such child appears. parse expects the parser to be positioned on the element's
 * start tag.
 */
package app.media.stream;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class MediaDescription {

    protected String use;

    protected Vector<ManifestElement> elements;

    protected Vector<FeatureTag> features;

    protected Vector<ExtensionTag> extensions;

    private MediaDescription() {
    }

    public static MediaDescription parse(
            XmlPullParser parser)
            throws XmlPullParserException, IOException {

        MediaDescription media = new MediaDescription();

        media.readBody(parser);

        return media;
    }

    private void readBody(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // The name is taken on entry so that the loop can recognise this element's own end tag.
        String tag = parser.getName();

        use = TtmlParsingUtils.findAttribute(parser, "use", null);

        int eventType = parser.next();

        // Reads child elements until the end tag of the element that was opened on entry
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.END_TAG:
                    String localName = parser.getName();

                    if (localName != null
                            && localName.equals(tag)) {

                        return;
                    }

                    break;
                case XmlPullParser.START_TAG:
                    localName = parser.getName();

                    if (localName != null) {
                        if (ManifestElement.isSupportedTag(
                                localName)) {

                            if (elements == null) {
                                elements = new Vector<>();
                            }

                            ManifestElement element = ManifestElement.parse(parser);
                            elements.add(element);
                        }
                        else if (localName.equals("features")) {
                            // The vector is created before parsing, so a "features" child whose
                            // parse returns null still leaves an empty, non-null vector.
                            if (features == null) {
                                features = new Vector<FeatureTag>();
                            }

                            FeatureTag feature = FeatureTag.parse(parser);
                            if (feature != null) {
                                if (features != null) {
                                    features.add(feature);
                                }
                            }
                        }
                        else if (localName.equals("extensions")) {
                            if (extensions == null) {
                                extensions = new Vector<ExtensionTag>();
                            }

                            ExtensionTag extension = ExtensionTag.parse(parser);
                            if (extension != null) {
                                if (extensions != null) {
                                    extensions.add(extension);
                                }
                            }
                        }
                    }

                    break;
            }

            eventType = parser.next();
        }
    }
}
