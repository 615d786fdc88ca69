/*
 * Builds a full HTML page around a body fragment for display in a WebView.
 */
package com.lc.aitata.utils;

public class HtmlFormat {

    /**
     * Wraps the server's HTML fragment in a page for a WebView: the page follows the screen
     * width and images are scaled down to fit it.
     */
    public static String getNewContent(String htmltext) {
        // The fragment is inserted unescaped; a null argument becomes the text "null" through
        // string concatenation.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + htmltext + "</body></html>";
    }
}
