/*
 * Parse error with the PARSE_ERROR message; code in this package must fully qualify
 * java.text.ParseException.
 */
package com.example.mvplibrary.network.errorhandler;

public class ParseException extends BaseError {
    public ParseException () {
        super(PARSE_ERROR);
    }
}
