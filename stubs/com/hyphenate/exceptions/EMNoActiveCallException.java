// Stands in for Hyphenate's SDK (service not reachable here): thrown when a call action finds no call.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(803, message);
    }
}
