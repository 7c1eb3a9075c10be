/*
 * Produces a token string and schedules a daily background task and a launch report. getToken
 * checks an in-memory cache, then the "xytk_m" preference, and only then derives a token from the
 * key string and persists it; each failure ends in a fixed fallback value. refreshIfStale posts
 * work at most once per 24 hours, judged by the "la_se_up_t" preference. reportLaunch sends
 * provider info through a ReportSender. Each method swallows all errors.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.remote.r;

import app.info.InfoProvider;
import app.keys.KeyStringProvider;
import prefs.ConfigPrefsStore;
import app.report.ReportBuffer;
import app.report.ReportSender;
import app.task.TaskDispatcher;
import crypto2.DigestUtils;

public final class TokenManager {

    public static volatile String primaryId = "";
    public static volatile String secondaryId = "";
    public static volatile String deviceId = "";
    /**
     * Filled only from the persisted preference; a freshly derived token goes to preferences and
     * reaches this field on the next call.
     */
    public static String cachedToken = "";
    public static final Object lock = new Object();

    public static String getToken(Context context){
        try{

            if (!TextUtils.isEmpty(cachedToken)) {
                return cachedToken;
            }

            ConfigPrefsStore store = ConfigPrefsStore.getInstance(context);
            // An empty string is the default when nothing has been saved yet.
            String persistedToken = store.preferences.getString("xytk_m", "");
            if (!TextUtils.isEmpty(persistedToken)) {
                cachedToken = persistedToken;
                return cachedToken;
            }

            // Derivation is serialized on the class object; the lock used by refreshIfStale is a
            // different monitor.
            synchronized (TokenManager.class) {
                String keystry = KeyStringProvider.getKeyString(context);
                if(!TextUtils.isEmpty(keystry)){
                    String[] uuidPwd = keystry.split("\\|");
                    // A key string that does not split into exactly two parts is returned as is,
                    // without being persisted.
                    if(uuidPwd!=null && uuidPwd.length==2){
                        // If either part is empty, the raw key string is returned unchanged and
                        // nothing is saved.
                        if(TextUtils.isEmpty(uuidPwd[0])){
                            return keystry;
                        }
                        if(TextUtils.isEmpty(uuidPwd[1])){
                            return keystry;
                        }
                        String skey=uuidPwd[1];

                        String pwd=uuidPwd[0];
                        byte[] b=null;
                        try{
                            byte[] s=skey.getBytes();
                            byte[] k=pwd.getBytes();
                            if(k!=null && k.length>0 && s!=null && s.length>0){
                                // The second part's bytes and the first part's bytes go to
                                // DigestUtils.rc4Crypt. An exception there leaves b null, and the
                                // method falls through to the fallback.
                                b= DigestUtils.rc4Crypt(s, k);
                            }
                        }catch(Throwable t){

                        }

                        if(b!=null){
                            StringBuilder rawBuilder = new StringBuilder();
                            rawBuilder.append(uuidPwd[0]);
                            StringBuilder sb = new StringBuilder();
                            for (int n = 0; b != null && n < b.length; n++) {
                                // Masking with 0xFF turns a signed byte into 0..255, and short
                                // results are padded so each byte gives two hex digits. For
                                // example, byte -1 becomes ff, and byte 10 becomes a, padded to
                                // 0a.
                                String stmp = Integer.toHexString(b[n] & 0XFF);
                                sb.append((stmp.length()==1)? "0"+stmp : stmp);
                            }
                            // The token is the first part followed by the upper-case hex, e.g.
                            // FF0A for the bytes above.
                            rawBuilder.append(sb.toString().toUpperCase());
                            String tokenResult = rawBuilder.toString();
                            SharedPreferences.Editor editor = store.editor;
                            editor.putString("xytk_m", tokenResult);
                            // apply writes asynchronously, and the token is returned without
                            // waiting for the save.
                            editor.apply();
                            return tokenResult;
                        }
                    } else {
                        return keystry;
                    }
                }
            }
        }catch(Throwable t){

        }
        // Reached when the key string is empty, derivation yields no bytes, or anything throws.
        return "74FFB5E615AA72E0B057EE43E3D5A23A8BA34AAC1672FC9B56A7106C57BA03";
    }

    public static void refreshIfStale(final Context context){
        try{
            ConfigPrefsStore prefs=ConfigPrefsStore.getInstance(context);
            long lastupdatetime=prefs.preferences.getLong("la_se_up_t",0L);
            // 1000*60*60*24 = 86,400,000 ms, which fits in an int before widening to long.
            long interval=(1000*60*60*24);//每天获取一次
            long current=System.currentTimeMillis();
            // With no saved time the stored value is 0, so the first call is always stale. A time
            // saved one hour ago gives a difference of 3,600,000 and skips the post.
            if(current-lastupdatetime>interval){
                synchronized(lock) {
                    // Rechecked under the lock in case the stored time changed while this thread
                    // waited.
                    long currentlastupdatetime = ConfigPrefsStore.getInstance(context).preferences.getLong("la_se_up_t", 0L);
                    if (current - currentlastupdatetime > interval) {
                        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
                        r configManager = new r(context,1);
                        // Posts an r built with the context and 1 to the dispatcher; this method
                        // never writes la_se_up_t itself.
                        dispatcher.post(configManager);
                    }
                }
            }
        }catch(Throwable t){

        }
    }

    public static void reportLaunch(final Context context){
        try{
            String info = InfoProvider.getInfo(context);
            ReportSender sender = new ReportSender();
            try {
                sender.context = context;
                ReportBuffer buffer = new ReportBuffer();
                // The buffer starts as 1024 bytes, with finished false and the application
                // context.
                buffer.data = new byte[1024];
                buffer.finished = false;
                buffer.context = context.getApplicationContext();
                sender.reportBuffer = buffer;
            } catch (Throwable E) {
            }
            sender.tag = "";
            // tag is emptied and context set outside the inner try, so both hold even when buffer
            // setup failed.
            sender.context = context;
            sender.send(info);
        }catch(Throwable t){

        }

    }
}
