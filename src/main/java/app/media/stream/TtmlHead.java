package app.media.stream;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a TTML head element from a pull parser positioned on its start tag. It takes the head's
 * attributes, then walks the following events, collecting style children and supported metadata
 * elements. It stops at the first end tag with the head's name or at the end of the document.
 */
class TtmlHead extends TtmlElement {

    /**
     * Both stay null when the head has no such children.
     */
    protected Vector<StyleReference> styles;
    protected Vector<ManifestElement> metadataList;

    private TtmlHead() {
    }

    public static TtmlHead parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        TtmlHead head = new TtmlHead();
        head.parseHead(parser);

        return head;
    }

    private void parseHead(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = parser.getName();
        parseAttributes(parser);

        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    if (tagName != null) {
                        if (tagName.equals("metadata")) {
                            // A metadata tag only creates the list. Supported elements are kept
                            // only after one has been seen, and before that they are parsed and
                            // dropped.
                            if (this.metadataList == null) {
                                this.metadataList = new Vector<>();
                            }
                        } else if (ManifestElement.isSupported(tagName)) {
                            ManifestElement element = ManifestElement.parse(parser);
                            if (this.metadataList != null && element != null) {
                                this.metadataList.add(element);
                            }
                        } else if (tagName.equals("style")) {
                            if (this.styles == null) {
                                this.styles = new java.util.Vector<>();
                            }

                            // Each style start tag adds one StyleReference; a null result is
                            // skipped.
                            StyleReference sr = StyleReference.parse(parser);
                            if (sr != null && this.styles != null) {
                                this.styles.add(sr);
                            }
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    tagName = parser.getName();
                    // Returns on the first end tag whose name equals the head's own; other end
                    // tags are ignored.
                    if (tagName != null && tagName.equals(name)) {
                        return;
                    }
                    break;
            }
        }
    }
}
