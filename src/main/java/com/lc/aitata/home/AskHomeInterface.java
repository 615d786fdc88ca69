/*
 * Callback through which an implementer is handed a single string id.
 */
package com.lc.aitata.home;

public interface AskHomeInterface {

    void setId(String id);
}
