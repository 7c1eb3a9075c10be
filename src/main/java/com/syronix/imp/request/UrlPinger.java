/*
 * Fires PingRequests onto the shared NetRequest queue with no listeners, optionally rewriting text
 * in each URL first.
 */
package com.syronix.imp.request;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtils;

import java.util.List;

public class UrlPinger {


    public static void ping(String url){
        // Empty URLs are dropped without any request.
        if(!StringUtils.isEmpty(url)){
            PingRequest pingUrlRequest = new PingRequest(url, null, null);
            // Volley adds twice the current timeout on each retry, so the attempts wait 10 s, 30
            // s, 90 s and 270 s across the 3 retries.
            pingUrlRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2));
            NetRequest.getRequestQueue().add(pingUrlRequest);
        }
    }

    /**
     * Pings every url after replacing each pair (target, replacement) in replaces.
     */
    public static void pingAll(List<String> urls,String... replaces){
        if(urls != null){
            for (String urlTmp : urls) {
                if(replaces != null){
                    // Reads replaces as consecutive target and replacement pairs, ignoring an odd
                    // trailing element: a length of 5 runs i = 0 and i = 2 only. Pairs apply in
                    // order, so a later pair sees the text earlier pairs produced.
                    for (int i = 0; i + 2 <= replaces.length; i += 2 ) {
                        if(TextUtils.isEmpty(replaces[i])){
                            continue;
                        }
                        urlTmp = replaces[i+1] == null ? urlTmp : urlTmp.replace(replaces[i],replaces[i+1]);
                    }
                }
                ping(urlTmp);
            }
        }
    }


}
