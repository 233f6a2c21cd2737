/*
 * Percent-escapes only six characters (>, <, /, -, : and space) and copies every other character
 * unchanged.
 */
package com.mt.vid.util;

public class URLUtils {
	/**
	 * Encodes the URL by escaping a fixed set of characters.
	 * @param sUrl original URL
	 * @return encoded URL
	 */
    public static String urlEncode( String sUrl ) {

    	StringBuffer urlOK = new StringBuffer();
        char ch;
        // Example: "a b/c" becomes "a%20b%2Fc". Characters such as ?, & and % pass through as they
        // are, and a null input fails at sUrl.length().
        for( int i=0; i < sUrl.length(); i++ ){
            ch = sUrl.charAt(i);
            switch( ch ){
            case '>':
            	urlOK.append("%3E");
            break;
            case '<':
                urlOK.append("%3C");
            break;
            case '/':
                urlOK.append("%2F");
            break;
            case '-':
                urlOK.append("%2D");
            break;
            case ':':
                urlOK.append("%3A");
            break;
            case ' ':
                urlOK.append("%20");
            break;
            default:
                urlOK.append( ch );
            break;
            }
        }
        return urlOK.toString();
    }
}
