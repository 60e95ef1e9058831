/*
 * Converts between a TikXml stream and LmsService.Msg, which carries two text children, SendMsg
 * and Result. fromXml walks the element's attributes and children and routes each known child tag
 * to a binder that stores its text in a ValueHolder. Once the content is exhausted it builds the
 * Msg. toXml writes the two strings back as child elements. With exceptionOnUnreadXml set, any
 * unmapped attribute, child element or loose text raises IOException; otherwise these are skipped.
 * An instance holds only its fixed binder map.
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

public class Msg$$TypeAdapter implements TypeAdapter<LmsService.Msg> {

    /**
     * Maps each child tag name to its binder. Both entries are added in the constructor and the
     * map is not changed afterwards.
     */
    private Map<String, ChildElementBinder<ValueHolder>> childElementBinders = new HashMap<>();

    /**
     * Constructor that is used Binder classes for binding child elements to
     * Entity Hashmap the Hashmap is used in
     * {@link #fromXml(XmlReader, TikXmlConfig)
     * }
     * <p>
     */
    public Msg$$TypeAdapter() {

        childElementBinders.put("SendMsg", new ChildElementBinder<ValueHolder>() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig typeConverters, ValueHolder value) throws IOException {

                // read xml attributes
                while (reader.hasAttribute()) {
                    String attributeName = reader.nextAttributeName();

                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw new IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath());
                    } else {
                        reader.skipAttributeValue();
                    }
                }

                // Takes the element's text as a plain string; if <SendMsg> repeats, the last one
                // wins. The calling loop closes the element with endElement.
                value.SendMsg = reader.nextTextContent();
            }
        });

        childElementBinders.put("Result", new ChildElementBinder<ValueHolder>() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig typeConverters, ValueHolder value) throws IOException {

                // read xml attributes
                while (reader.hasAttribute()) {
                    String attributeName = reader.nextAttributeName();

                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw new IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath());
                    } else {
                        reader.skipAttributeValue();
                    }
                }

                // Stored without conversion, so a numeric-looking result such as 0 stays the
                // string "0".
                value.Result = reader.nextTextContent();
            }
        });
    }

    @Override
    public LmsService.Msg fromXml(XmlReader reader, TikXmlConfig typeConverters) throws IOException {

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
                // The lookup is case-sensitive, so <sendmsg> counts as unmapped and is skipped or
                // rejected.
                ChildElementBinder<ValueHolder> binder = childElementBinders.get(nodeName);
                if (binder != null) {
                    binder.fromXml(reader, typeConverters, valueHolder);
                    reader.endElement();

                } else {
                    if (typeConverters.exceptionOnUnreadXml()) {

                        throw new IOException("Could not map the xml element with the tag name <" + nodeName + "> at path '"
                                + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                    } else {
                        // In lenient mode the unknown child is skipped, so
                        // <Msg><X>1</X><Result>ok</Result></Msg> still yields Result "ok".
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

        // A field stays null when its child was absent. For example, <Msg><Result>0</Result></Msg>
        // gives SendMsg null and Result "0".
        return new LmsService.Msg(

                valueHolder.SendMsg,

                valueHolder.Result);
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig typeConverters, LmsService.Msg Msg, String overridingXmlElementTagName) throws IOException {

        // A null Msg produces no output at all.
        if (Msg != null) {

            if (overridingXmlElementTagName == null) {
                writer.beginElement("Msg");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }

            // Write subelement properties

            if (Msg.getSendMsg() != null) {

                writer.beginElement("SendMsg");
                if (Msg.getSendMsg() != null) {
                    writer.textContent(Msg.getSendMsg());
                }
                writer.endElement();
            }

            if (Msg.getResult() != null) {

                writer.beginElement("Result");
                if (Msg.getResult() != null) {
                    writer.textContent(Msg.getResult());
                }
                writer.endElement();
            }

            // Closes the element opened above, whether it was named Msg or given the caller's
            // override name.
            writer.endElement();
        }
    }

    static class ValueHolder {

        String SendMsg;

        String Result;
    }
}
