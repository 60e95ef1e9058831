/*
 * Reads attributes of the parser's current tag in two ways: createElement gathers those in one
 * TTML namespace into a new attribute map, and findAttribute looks up a single value by name, by
 * namespace, or both.
 */
package app.media.stream;

import org.xmlpull.v1.XmlPullParser;

class TtmlParsingUtils {
    static TtmlAttributes createElement(XmlPullParser parser, String ns) {
        if (ns == null) {
            return null;
        }

        TtmlAttributes metadata = null;

        TtmlCoreAttributes root = null;
        // The core namespace yields TtmlCoreAttributes, the metadata and styling namespaces yield
        // TtmlMetadataAttributes or TtmlStyle, and any other namespace returns null.
        if (ns.equals("http://www.w3.org/ns/ttml")) {
            root = new TtmlCoreAttributes();
        }

        if (ns.equals("http://www.w3.org/ns/ttml#metadata")) {
            metadata = new TtmlMetadataAttributes();
        } else if (ns.equals("http://www.w3.org/ns/ttml#styling")) {
            metadata = new TtmlStyle();
        }

        TtmlAttributes ele = root != null ? root : metadata;
        if (ele == null) {
            return null;
        }

        /* Parsing Attributes */
        int attributeCounts = parser.getAttributeCount();
        for (int i = 0; i < attributeCounts; i++) {
            String key = parser.getAttributeName(i);
            String attrNamespace = parser.getAttributeNamespace(i);

            // Only attributes whose namespace equals ns exactly are copied, keyed by their local
            // name.
            if (!attrNamespace.equals(ns)) {
                continue;
            }
            ele.put(key, parser.getAttributeValue(i));
        }

        // An empty map is reported as null, so callers get null both for an unknown namespace and
        // for a tag with no matching attributes.
        if (ele.size() == 0) {
            ele = null;
        }

        return ele;
    }

    static String findAttribute(XmlPullParser parser, String key, String ns) {
        int attributeCounts = parser.getAttributeCount();

        for (int i = 0; i < attributeCounts; i++) {
            String attributeName = parser.getAttributeName(i);
            String attrNamespace = parser.getAttributeNamespace(i);

            // With no key, the first attribute in namespace ns is returned; with neither key nor
            // ns, the result is null.
            if (key == null) {
                if (ns == null) {
                    return null;
                }

                if (attrNamespace != null && attrNamespace.equals(ns)) {
                    return parser.getAttributeValue(i);
                }
                continue;
            } else {
                if (attributeName == null || !attributeName.equals(key)) {
                    continue;
                }
            }

            // A name match is accepted when either namespace is null or when the namespaces are
            // equal. For example, key begin with ns null returns the first begin attribute in any
            // namespace; a same-named attribute in another namespace is skipped and the search
            // continues.
            if (ns == null || attrNamespace == null) {
                return parser.getAttributeValue(i);
            } else if (attrNamespace.equals(ns)) {
                return parser.getAttributeValue(i);
            }
        }

        return null;
    }

}
