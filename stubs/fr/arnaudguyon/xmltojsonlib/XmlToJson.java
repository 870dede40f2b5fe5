// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib), which no registry here serves. It converts
// for real, with the XML pull parser that Android has: an element with child elements becomes an
// object, an element with only text becomes a string, and repeated sibling elements become an
// array.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Unlike the library, which turns attributes into keys and keeps text beside child elements under
 * a content key, this stub drops every attribute and keeps an element's text only when the element
 * has no child elements.
 */
public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public String toFormattedString() {
        try {
            return json == null ? null : json.toString(3) + "\n";
        } catch (JSONException e) {
            return null;
        }
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                        return new XmlToJson(null);
                    }
                }
                root.put(parser.getName(), readElement(parser));
                return new XmlToJson(root);
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(null);
            }
        }

        /** Reads the element the parser stands on, up to its end tag. */
        private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
            JSONObject children = new JSONObject();
            StringBuilder text = new StringBuilder();
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    Object child = readElement(parser);
                    Object existing = children.opt(name);
                    if (existing == null) {
                        children.put(name, child);
                    } else if (existing instanceof JSONArray) {
                        ((JSONArray) existing).put(child);
                    } else {
                        children.put(name, new JSONArray().put(existing).put(child));
                    }
                }
            }
            return children.length() > 0 ? children : text.toString().trim();
        }
    }
}
