/*
 * Sends feedback about a practice item. Input holds tid, type, source, an isLookup int, paperType,
 * paperId and content, and the outer class declares no reply fields. buildInput is the only way to
 * get an Input; like getParams and toString, it consults the PatchProxy hook before running its
 * own body. getParams maps each field by name, and toString lays the same fields out as a query
 * string after the feedback path.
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

/**
 * Has no fields; the constructor still sets __aClass to this class.
 */
public class PracticeFeedbackprac implements Serializable {

  public static class Input extends InputBase {
    public static final String URL = "/practice/ajax/feedbackprac";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tid;
    public String type;
    public String source;
    public int isLookup;
    public int paperType;
    public String paperId;
    public String content;

    private Input(String tid, String type, String source, int isLookup, int paperType, String paperId, String content) {
      __aClass = com.dradenor.practice.net.model.PracticeFeedbackprac.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.tid = tid;
      this.type = type;
      this.source = source;
      this.isLookup = isLookup;
      this.paperType = paperType;
      this.paperId = paperId;
      this.content = content;
    }


    /**
     * The argument order must match the private constructor: three strings, two ints, then two
     * strings. The Object and Class arrays repeat that order for the hook.
     */
    public static Input buildInput(String tid,String type,String source,int isLookup,int paperType,String paperId,String content){
      Input model;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{tid,type,source,new Integer(isLookup),new Integer(paperType),paperId,content}, null, changeQuickRedirect, true, 51313, new Class[]{String.class,String.class,String.class,Integer.TYPE,Integer.TYPE,String.class,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(tid,type,source,isLookup,paperType,paperId,content);
      }
      return model;
    }

    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51311, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // Seven entries, with the ints boxed; any string field may be a null value.
        HashMap<String,Object> map = new HashMap();
        map.put("tid",tid);
        map.put("type",type);
        map.put("source",source);
        map.put("isLookup",Integer.valueOf(isLookup));
        map.put("paperType",Integer.valueOf(paperType));
        map.put("paperId",paperId);
        map.put("content",content);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51312, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // tid, type and source each pass the next key to their helper call. isLookup and
          // paperType, being ints, get their keys appended by hand. paperId then passes
          // "&content=", and the final call adds content and returns.
          StringHelper.appendEncoded(__pid, "/practice/ajax/feedbackprac?&tid=", strBuilder);
          PreferenceHelper.appendEncodedPart(tid, "&type=", strBuilder);
          PreferenceHelper.appendEncodedPart(type, "&source=", strBuilder);
          PreferenceHelper.appendEncodedPart(source, "&isLookup=", strBuilder);
          strBuilder.append(isLookup);
          strBuilder.append("&paperType=");
          strBuilder.append(paperType);
          strBuilder.append("&paperId=");
          PreferenceHelper.appendEncodedPart(paperId, "&content=", strBuilder);
          model = RatingBundleReader.appendConverted(content, strBuilder);
      }
      return model;
    }
    
  }
}
