package app.network.parser;

/**
 * http body convenient cast to String
 */
public class StringConverter implements Converter<String> {
}
