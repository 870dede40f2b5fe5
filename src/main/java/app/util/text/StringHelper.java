/*
 * Static helpers that build strings by concatenation or by appending to a caller's StringBuilder,
 * which those methods change in place; Java concatenation writes a null argument as "null".
 */
package app.util.text;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

	/**
	 * Computes (value - inputMin) * inputMax + outputMin; for value 5, inputMin 1, inputMax 2 and
	 * outputMin 3 it gives 4 * 2 + 3 = 11.
	 */
	public static float mapRange(float value, float inputMin, float inputMax, float outputMin) {
		return (value - inputMin) * inputMax + outputMin;
	}

	/**
	 * Returns the builder's whole text, including anything appended to it before this call.
	 */
	public static String appendViewText(RecyclerView target, StringBuilder builder) {
		builder.append(target.toString());
		return builder.toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderWith(String value, String value2) {
        return new StringBuilder().append(value).append(value2);
    }

    /**
     * The map key is value, not key, and the stored entry is the builder's full text after key has
     * been appended.
     */
    public static void putAppended(StringBuilder builder, String key, Map target,
                                   String value) {
        builder.append(key);
        target.put(value, builder.toString());
    }

    public static String concatInt(String key, int requestCode) {
        return key + requestCode;
    }

    public static String concatLong(String key, long requestCode) {
        return key + requestCode;
    }

    public static String concatUri(String msg, Uri uri) {
        return msg + uri;
    }

    public static String concatFragment(String msg, Fragment fragment, String value) {
        return msg + fragment + value;
    }

    public static String concat(String value, String value2) {
        return value + value2;
    }

    public static String concat3(String value, String value2, String value3) {
        return value + value2 + value3;
    }

    public static String appendBoth(StringBuilder builder, String value1, String value2) {
        builder.append(value1);
        builder.append(value2);
        return builder.toString();
    }

    /**
     * The parser's position description is appended before row, and the result holds all of the
     * builder's text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String row) {
        builder.append(parser.getPositionDescription());
        builder.append(row);
        return builder.toString();
    }

}
