/*
 * Parses a VAST XML stream with SAX into a MediaFileList of the ads it contains, in document
 * order. Each parse call builds a new handler and ad list. Starting tags create the domain objects
 * and record attributes, while closing tags store the element's buffered text into the object the
 * tag names. Creative-level tags expect an enclosing Ad and Creative to have started first,
 * because the handler dereferences them with non-null assertions.
 */
package com.evtavik.nads.internal.sdk.vast

import android.text.TextUtils
import com.evtavik.nads.internal.sdk.vast.domain.Ad2
import com.evtavik.nads.internal.sdk.vast.domain.Creative2
import com.evtavik.nads.internal.sdk.vast.domain.MediaFile
import com.evtavik.nads.internal.sdk.vast.domain.MediaFileList
import com.evtavik.nads.internal.sdk.vast.domain.OneAdExtension
import com.evtavik.nads.internal.sdk.vast.domain.OneAdPolicy
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.ext.DefaultHandler2
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory

class SaxVastParser : VastParser<MediaFileList> {
    @Throws(VastParserException::class)
    override fun parse(stream: InputStream): MediaFileList {
        try {
            val ads = ArrayList<Ad2>(1)

            val factory = SAXParserFactory.newInstance()
            // Namespace awareness is off, so qName holds the raw tag name that the handler
            // compares against.
            factory.isNamespaceAware = false
            factory.isValidating = false // turn off validation

            val saxParser = factory.newSAXParser()
            val xmlreader = saxParser.xmlReader
            // external entities resolve to empty input
            xmlreader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            xmlreader.contentHandler = SaxVastHandler(ads) // handler

            val source = InputSource(stream)
            xmlreader.parse(source)

            // An input with no Ad element yields an empty list rather than an error.
            return MediaFileList(ads)
        } catch (e: ParserConfigurationException) {
            throw VastParserException("Parser configuration error", e)
        } catch (e: SAXException) {
            throw VastParserException("Parser configuration error", e)
        } catch (e: IOException) {
            throw VastParserException("Parser configuration error", e)
        }
    }

    /**
     * Keeps state across callbacks: the ad being filled, the tag in progress, its text, and the
     * slot for the next media file.
     */
    internal class SaxVastHandler(private val ads: ArrayList<Ad2>) : DefaultHandler2() {
        private val currentBuffer: StringBuilder = StringBuilder()
        private var currentTag: String? = null
        private var currentAd: Ad2? = null
        /**
         * Counts MediaFile elements within the current MediaFiles block. startElement inserts at
         * this index and endElement writes the URL to the same slot before advancing it.
         */
        private var mediaFileIndex: Int = 0

        override fun characters(ch: CharArray, start: Int, length: Int) {
            super.characters(ch, start, length)
            // SAX may deliver one text node in several chunks. Each chunk is trimmed and the
            // pieces are joined without spaces, and whitespace-only chunks are dropped.
            val text = String(ch, start, length).trim { it <= ' ' }
            if (text.isEmpty()) {
                return
            }

            currentBuffer.append(text)
        }

        override fun endElement(uri: String?, localName: String?, qName: String?) {
            super.endElement(uri, localName, qName)

            // Holds the text gathered since the most recent startElement.
            val value = currentBuffer.toString()
            val tag = currentTag

            if (tag!!.equals("Impression", ignoreCase = true)) {
                currentAd!!.impression.add(value)

            } else if (tag.equals("Error", ignoreCase = true)) {
                // Unlike Impression, an Error tag outside any Ad is skipped through the safe
                // calls.
                currentAd?.error?.add(value)

            } else if (tag.equals("Duration", ignoreCase = true)) {
                if (!TextUtils.isEmpty(value)) {
                    // Malformed text such as "00:00:05.000" leaves duration null.
                    currentAd!!.creative!!.duration = DurationParser.parseDuration(value)
                }

            } else if (tag.equals("Tracking@start", ignoreCase = true)) {
                // These "Tracking@event" keys are built in startElement from the event attribute.
                currentAd!!.creative!!.startUrl.add(value)
            } else if (tag.equals("Tracking@firstQuartile", ignoreCase = true)) {
                currentAd!!.creative!!.firstQuartileUrl.add(value)
            } else if (tag.equals("Tracking@midpoint", ignoreCase = true)) {
                currentAd!!.creative!!.midpointUrl.add(value)
            } else if (tag.equals("Tracking@thirdQuartile", ignoreCase = true)) {
                currentAd!!.creative!!.thirdQuartileUrl.add(value)
            } else if (tag.equals("Tracking@complete", ignoreCase = true)) {
                currentAd!!.creative!!.completeUrl.add(value)
            } else if (tag.equals("Tracking@skip", ignoreCase = true)) {
                currentAd!!.creative!!.skipUrl.add(value)
            } else if (tag.equals("Tracking@progress", ignoreCase = true)) {
                currentAd!!.creative!!.progressUrl.add(value)

            } else if (tag.equals("ClickThrough", ignoreCase = true)) {
                currentAd!!.creative!!.clickThrough = value

            } else if (tag.equals("ClickTracking", ignoreCase = true)) {
                currentAd!!.creative!!.clickTracking!!.add(value)

            } else if (tag.equals("MediaFile", ignoreCase = true)) {
                // 같은 mediaFileIndex 로 실행되면 값이 들어간다.
                currentAd!!.creative!!.mediaFiles!!.get(mediaFileIndex).url = value
                // Moves on so the next MediaFile in this block gets its own slot.
                mediaFileIndex++
            }

            // Clearing the tag means the enclosing element's later end event matches no branch, so
            // its stale buffer is not stored again.
            currentTag = ""
        }

        override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
            super.startElement(uri, localName, qName, attributes)

            currentTag = qName
            // Each element starts with an empty buffer, so only text after its own start tag is
            // collected.
            if (currentBuffer.isNotEmpty()) {
                currentBuffer.delete(0, currentBuffer.length)
            }

            // Every later tag attaches to this newest ad until another Ad starts.
            if (qName.equals("Ad", ignoreCase = true)) {
                currentAd = Ad2()
                ads.add(currentAd!!)
            } else if (qName.equals("Creative", ignoreCase = true)) {
                // A second Creative within the same Ad replaces the first one and everything
                // collected on it.
                currentAd!!.creative = Creative2()
                val value = attributes.getValue("sequence")
                if (value != null) {
                    // A non-integer sequence throws NumberFormatException.
                    currentAd!!.creative!!.sequence = value.toInt()
                }

            } else if (qName.equals("Linear", ignoreCase = true)) {
                val value = attributes.getValue("skipoffset")
                if (value != null && value.isNotEmpty()) {
                    // The skipoffset attribute uses the same HH:MM:SS format. A value that does
                    // not parse becomes 0.
                    currentAd!!.creative!!.skipOffset = DurationParser.parseDuration(value) ?: 0
                }
            } else if (qName.equals("Tracking", ignoreCase = true)) {
                val value = attributes.getValue("event")
                // For example, event="midpoint" gives "Tracking@midpoint". A missing event gives
                // "Tracking@null", which no end branch matches, so the URL is dropped.
                currentTag = "$qName@$value"

                if ("progress".equals(value, ignoreCase = true)) {
                    val offset = attributes.getValue("offset")
                    if (!TextUtils.isEmpty(offset)) {
                        // Offsets are stored in seconds, in the order the progress elements
                        // appear. An offset that does not parse, e.g. "00:00:05.000" or "10%",
                        // drops the element's URL too, so each URL stays paired with its offset.
                        DurationParser.parseDuration(offset)?.let { currentAd!!.creative!!.progressOffset.add(it) } ?: run { currentTag = qName }
                    }
                }

            } else if (qName.equals("MediaFiles", ignoreCase = true)) {
                // Restarts slot numbering for the media files of this block.
                mediaFileIndex = 0

            } else if (qName.equals("MediaFile", ignoreCase = true)) {
                val mediaFile = MediaFile()
                mediaFile.setDelivery(attributes.getValue("delivery"))
                mediaFile.setType(attributes.getValue("type"))

                var value = attributes.getValue("width")
                if (value != null) {
                    mediaFile.setWidth(value.toInt())
                }
                value = attributes.getValue("height")
                if (value != null) {
                    mediaFile.setHeight(value.toInt())
                }

                // The list insert needs an index no greater than its size. The index equals the
                // number of MediaFiles already seen in this block.
                currentAd!!.creative!!.mediaFiles!!.add(mediaFileIndex, mediaFile)

            } else if (qName.equals("Extension", ignoreCase = true)) {
                val type = attributes.getValue("type")
                // Only this extension type creates the object. OneAdRule and OneAdPolicy data is
                // kept only after it exists.
                if ("OneAdExtension".equals(type, ignoreCase = true)) {
                    // one ad extension
                    currentAd!!.oneAdExtension = OneAdExtension()
                }
            } else if (qName.equals("OneAdRule", ignoreCase = true)) {
                val value = attributes.getValue("adRequestTimeout")
                if (value != null) {
                    if (null != currentAd!!.oneAdExtension) {
                        // The timeout is read as a Long, and non-numeric text throws
                        // NumberFormatException.
                        currentAd!!.oneAdExtension!!.adRequestTimeout = value.toLong()
                    }
                }
            } else if (currentTag!!.equals("OneAdPolicy", ignoreCase = true)) {
                // Attributes that are absent leave the policy's own defaults in place.
                val oneAdPolicy = OneAdPolicy()
                oneAdPolicy.placementId = attributes.getValue("placementId")
                var value = attributes.getValue("adExposureInterval")
                if (value != null) {
                    oneAdPolicy.adExposureInterval = value.toInt()
                }
                value = attributes.getValue("adExposureProbability")
                if (value != null) {
                    oneAdPolicy.adExposureProbability = value.toFloat()
                }
                value = attributes.getValue("prerollDelay")
                if (value != null) {
                    oneAdPolicy.prerollDelay = value.toInt()
                }

                if (null != currentAd!!.oneAdExtension) {
                    // The policy is added only when the ad has an extension with a non-null policy
                    // list.
                    currentAd!!.oneAdExtension!!.oneAdPolices?.add(oneAdPolicy)
                }
            }
        }
    }

}
