/*
 * Submits the answers for a textbook key-point exercise and reads back a resultUrl. Input carries
 * a long duration, the answer and a lastSectionId, and is created only through buildInput. The
 * factory and both overrides try the PatchProxy hook first and use its result when isSupported is
 * true.
 */
package com.dradenor.practice.net.model;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Practice_textbook_pointemphasissubmit implements Serializable {
  public String resultUrl = "";

  public static class Input extends InputBase {
    public static final String URL = "/practice/textbook/pointemphasissubmit";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A long, not an int: the factory boxes it with new Long, getParams with Long.valueOf, and the
     * hook signature names it Long.TYPE.
     */
    public long duration;
    public String answer;
    public String lastSectionId;

    private Input(long duration, String answer, String lastSectionId) {
      __aClass = com.dradenor.practice.net.model.Practice_textbook_pointemphasissubmit.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.duration = duration;
      this.answer = answer;
      this.lastSectionId = lastSectionId;
    }


    public static Input buildInput(long duration,String answer,String lastSectionId){
      Input model;
      // Long.TYPE marks the first parameter as a primitive long. Changing duration's type means
      // changing the boxing and this entry together.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(duration),answer,lastSectionId}, null, changeQuickRedirect, true, 51319, new Class[]{Long.TYPE,String.class,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(duration,answer,lastSectionId);
      }
      return model;
    }

    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51317, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        HashMap<String,Object> map = new HashMap();
        // Stored as a Long, so a consumer reading the map must not cast this entry to Integer.
        map.put("duration",Long.valueOf(duration));
        map.put("answer",answer);
        map.put("lastSectionId",lastSectionId);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51318, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // duration is the first key and sits in the path literal, and its value is appended
          // directly. For example, 90 gives "...?&duration=90&answer=" before the answer helper
          // call.
          StringHelper.appendEncoded(__pid, "/practice/textbook/pointemphasissubmit?&duration=", strBuilder);
          strBuilder.append(duration);
          strBuilder.append("&answer=");
          PreferenceHelper.appendEncodedPart(answer, "&lastSectionId=", strBuilder);
          model = RatingBundleReader.appendConverted(lastSectionId, strBuilder);
      }
      return model;
    }
    
  }
}
