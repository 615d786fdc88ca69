/*
 * Holds a mobile number and password pair, both set by its constructor.
 */
package com.lc.aitata.net;

public class TempEntity {

  public   String mobile;
    public    String  password;

    public TempEntity(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }



}
