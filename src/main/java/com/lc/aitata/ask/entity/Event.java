/*
 * Pairs a position with a list of id strings, both set once in the constructor; the list is stored
 * as passed, so changes the caller makes later show through getIdList.
 */
package com.lc.aitata.ask.entity;

import java.util.List;

/** 咨询分类切换 */
public class Event {
    private int pos;
    private List<String> idList;

    public Event(int pos, List<String> idList) {
        this.pos = pos;
        this.idList = idList;
    }

    public int getPos() {
        return pos;
    }

    public List<String> getIdList() {
        return idList;
    }
}
