// Stand-in for the QQ SDK (com.tencent.connect.common.Constants): request and result codes used with onActivityResult.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
}
