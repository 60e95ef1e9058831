/*
 * Builds a TTML div node from a pull parser positioned at the div's start tag. It reads the div's
 * attributes and its metadata-namespace attributes, then collects paragraph, set and other
 * recognised element children until the matching end tag.
 */
package app.media.stream;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TtmlDivElement extends TtmlElement {
    protected Vector<TtmlElement> children;

    public TtmlDivElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        type = TtmlElement.Type.DIV;

        String name = parser.getName();
        parseAttributes(parser);
        // Takes metadata from attributes in the TTML metadata namespace; createElement yields null
        // when there are none.
        metadata = (TtmlMetadataAttributes) TtmlParsingUtils.createElement(parser, "http://www.w3.org/ns/ttml#metadata");

        int eventType = parser.next();
        String tagName;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if (tagName == null) {
                        break;
                    }

                    if (TtmlParagraph.isParagraphTag(tagName)) {
                        // The lists are created on first use, so a div with no child of a kind
                        // leaves that list null.
                        if (paragraphs == null) {
                            paragraphs = new Vector<TtmlParagraph>();
                        }
                        paragraphs.add(TtmlParagraph.parseParagraph(parser));
                    } else if (TtmlSetElement.isSetTag(tagName)) {
                        if (setElements == null) {
                            setElements = new Vector<TtmlSetElement>();
                        }
                        setElements.add(TtmlSetElement.parseSet(parser));
                    } else if (TtmlElement.isElementTag(tagName)) {
                        if (children == null) {
                            children = new Vector<TtmlElement>();
                        }
                        children.add(TtmlElement.parseElement(parser));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    tagName = parser.getName();
                    // Returns on the first end tag named like the div's own start tag; reaching
                    // END_DOCUMENT also ends the loop.
                    if (tagName != null && tagName.equals(name)) {
                        return;
                    }
                    break;

            }
            eventType = parser.next();
        }
    }
}
