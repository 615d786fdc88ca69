/*
 * One feedback choice with text, id and an int check flag. A new bean reads check 0, which is
 * neither of the two states named above, until setCheck is called.
 */
package com.lc.aitata.mine.entity;

/** 反馈问题选项，check 1未选 2选中 */
public class FeedBackBean {
    private String text;
    private String id;
    private int check;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
