/*
 * Converts between a TikXml stream and LmsService.MMS, whose only mapped content is one Msg child
 * element. fromXml reads the element into a ValueHolder and builds the MMS at the end, and toXml
 * writes it back. In both directions the Msg child is handled by whatever adapter the TikXmlConfig
 * returns for LmsService.Msg. Unmapped attributes, child elements and text either raise
 * IOException or are skipped, depending on exceptionOnUnreadXml.
 */
package com.evtavik.smartrc.server.profile.lms;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MMS$$TypeAdapter implements TypeAdapter<LmsService.MMS> {

    /**
     * Keyed by child tag name. It is filled once in the constructor and only read afterwards, so
     * any tag missing from the map counts as unmapped.
     */
    private Map<String, ChildElementBinder<ValueHolder>> childElementBinders = new HashMap<>();

    /**
     * Constructor that is used Binder classes for binding child elements to
     * Entity Hashmap the Hashmap is used in
     * {@link #fromXml(XmlReader, TikXmlConfig)
     * }
     * <p>
     */
    public MMS$$TypeAdapter() {

        childElementBinders.put("Msg", new ChildElementBinder<ValueHolder>() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig typeConverters, ValueHolder value) throws IOException {
                // Runs with the reader already inside <Msg>, because fromXml has called
                // beginElement and read the name. The nested adapter therefore sees only Msg's own
                // content, and fromXml calls endElement afterwards. A second <Msg> overwrites the
                // first.
                value.Msg = typeConverters.getTypeAdapter(LmsService.Msg.class)
                        .fromXml(reader, typeConverters);
            }
        });
    }

    @Override
    public LmsService.MMS fromXml(XmlReader reader, TikXmlConfig typeConverters) throws IOException {

        ValueHolder valueHolder = new ValueHolder();

        // read xml attributes
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();

            // Fail on unmapped attributes if configured to, except namespace declarations
            if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + attributeName + "' at path "
                        + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            } else {
                reader.skipAttributeValue();
            }
        }

        // read xml nodes
        for (; ; ) {
            if (reader.hasElement()) {
                reader.beginElement();

                String nodeName = reader.nextElementName();
                ChildElementBinder<ValueHolder> binder = childElementBinders.get(nodeName);
                if (binder != null) {
                    binder.fromXml(reader, typeConverters, valueHolder);
                    reader.endElement();

                } else {
                    if (typeConverters.exceptionOnUnreadXml()) {

                        throw new IOException("Could not map the xml element with the tag name <" + nodeName + "> at path '"
                                + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                    } else {
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()) {
                if (typeConverters.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element's text content at path '"
                            + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                break;
            }
        }

        // Msg stays null if no <Msg> child appeared, so an empty <MMS/> yields an MMS with a null
        // Msg.
        return new LmsService.MMS(

                valueHolder.Msg);
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig typeConverters, LmsService.MMS MMS, String overridingXmlElementTagName) throws IOException {

        // A null MMS writes nothing, not even an empty element.
        if (MMS != null) {

            // A tag name from the caller wins when one is given, so the element can be nested
            // under another name; otherwise it is written as <MMS>.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("MMS");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }

            // Write subelement properties

            if (MMS.getMsg() != null) {


                // Uses the fixed tag Msg, the same key the reader binds, so the written output
                // reads back into the same field.
                typeConverters.getTypeAdapter(LmsService.Msg.class)
                        .toXml(writer, typeConverters, MMS.getMsg(), "Msg");
            }

            writer.endElement();
        }
    }

    /**
     * Mutable scratch space for the values read so far, because MMS is only constructed once the
     * whole element has been consumed.
     */
    static class ValueHolder {

        LmsService.Msg Msg;
    }
}
