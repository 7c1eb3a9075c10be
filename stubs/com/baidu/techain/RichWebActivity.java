// Stand-in for the Baidu push / device SDK (com.baidu.techain, not served by any registry): its web page
// screen: the title view (f0), the pages visited (j0) and its colours (a(): background, title).
// The stand-in never opens it.
package com.baidu.techain;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import java.util.Stack;

public class RichWebActivity extends Activity {
    public TextView f0;
    public final Stack<String> j0 = new Stack<>();

    public int[] a() {
        return new int[]{Color.WHITE, Color.BLACK};
    }
}
