/*
 * LitePal row for a chat partner; extending DataSupport lets it be saved and queried through
 * LitePal's CRUD calls. Each field is a plain string column, and ifTalk starts at "0", so a row
 * saved without calling setIfTalk still stores that value.
 */
package com.lc.aitata.huanxintrue;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的聊天对象: IM id (uid), nickname, avatar url, and ifTalk, the counselor status
 * ("1"/"2"/"3") last seen, "0" when none was stored.
 */
public class LitePalBean extends DataSupport {

    private String uid;
    private String name;
    private String img;
    private String ifTalk = "0";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIfTalk() {
        return ifTalk;
    }

    public void setIfTalk(String ifTalk) {
        this.ifTalk = ifTalk;
    }
}
