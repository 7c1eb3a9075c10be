// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): its account
// chooser list; e0 is the chosen row, none until a choice is made.
package com.baidu.oauth.sdkbqt.view;

public class g_2 {
    public static int e0 = -1;
}
