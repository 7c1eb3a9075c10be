/*
 * Builds the request that adds a favorite and holds its reply. The outer class keeps status and
 * favorId, and the nested Input carries the request fields. Callers get an Input from buildInput
 * or buildWebSocketInput, because the constructor is private. Each of those factories, and
 * getParams and toString as well, first calls PatchProxy.proxy and returns its result when
 * isSupported is set; otherwise it runs its own body. getParams returns the fields as a map, while
 * toString writes the same fields into a path-and-query string in a fixed order.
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

public class FavoriteAdd implements Serializable {
  /**
   * The defaults of 0 and an empty string mean a reader of an instance whose fields were never
   * assigned sees no null.
   */
  public int status = 0;
  public String favorId = "";

  public static class Input extends InputBase {
    public static final String URL = "/practice/favorite/add";
    /**
     * Shared by every Input method and handed to each PatchProxy.proxy call; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tid;
    public String pid;
    public int courseId;
    public int sourceId;
    public String answer;
    public String sid;
    public String content;
    public String photoDetail;

    /**
     * Sets the InputBase routing fields __aClass, __url, __pid and __method before it copies the
     * arguments. Since it is private, it is reached only through the two factory methods.
     */
    private Input(String tid, String pid, int courseId, int sourceId, String answer, String sid, String content, String photoDetail) {
      __aClass = com.dradenor.practice.net.model.FavoriteAdd.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.tid = tid;
      this.pid = pid;
      this.courseId = courseId;
      this.sourceId = sourceId;
      this.answer = answer;
      this.sid = sid;
      this.content = content;
      this.photoDetail = photoDetail;
    }


    public static Input buildInput(String tid,String pid,int courseId,int sourceId,String answer,String sid,String content,String photoDetail){
      Input model;
      // The boxed arguments and the Class array must list the same eight parameters in the same
      // order, with Integer.TYPE for the two int ones; Input.class is the expected result type.
      // The instance is null and the flag is true because this method is static.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{tid,pid,new Integer(courseId),new Integer(sourceId),answer,sid,content,photoDetail}, null, changeQuickRedirect, true, 51302, new Class[]{String.class,String.class,Integer.TYPE,Integer.TYPE,String.class,String.class,String.class,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(tid,pid,courseId,sourceId,answer,sid,content,photoDetail);
      }
      return model;
    }

    /**
     * Builds exactly the same Input as buildInput; only the id passed to the hook differs, so
     * either factory can be replaced on its own.
     */
    public static Input buildWebSocketInput(String tid,String pid,int courseId,int sourceId,String answer,String sid,String content,String photoDetail){
      Input model;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{tid,pid,new Integer(courseId),new Integer(sourceId),answer,sid,content,photoDetail}, null, changeQuickRedirect, true, 51303, new Class[]{String.class,String.class,Integer.TYPE,Integer.TYPE,String.class,String.class,String.class,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(tid,pid,courseId,sourceId,answer,sid,content,photoDetail);
      }
      return model;
    }
    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      // Instance call: passes this and false, unlike the static factories.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51300, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // Every field becomes one entry, with ints boxed by Integer.valueOf. Null strings stay as
        // null values, which HashMap accepts. HashMap keeps no key order, so anything that needs a
        // fixed order must rely on toString.
        HashMap<String,Object> map = new HashMap();
        map.put("tid",tid);
        map.put("pid",pid);
        map.put("courseId",Integer.valueOf(courseId));
        map.put("sourceId",Integer.valueOf(sourceId));
        map.put("answer",answer);
        map.put("sid",sid);
        map.put("content",content);
        map.put("photoDetail",photoDetail);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51301, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // Each helper call takes a field value and the literal for the key that follows it, so
          // every string field's key is written by the call before it. Int fields instead get
          // their key appended by hand and their number appended directly. The path literal
          // repeats URL and must change with it.
          StringHelper.appendEncoded(__pid, "/practice/favorite/add?&tid=", strBuilder);
          PreferenceHelper.appendEncodedPart(tid, "&pid=", strBuilder);
          PreferenceHelper.appendEncodedPart(pid, "&courseId=", strBuilder);
          strBuilder.append(courseId);
          strBuilder.append("&sourceId=");
          strBuilder.append(sourceId);
          strBuilder.append("&answer=");
          PreferenceHelper.appendEncodedPart(answer, "&sid=", strBuilder);
          PreferenceHelper.appendEncodedPart(sid, "&content=", strBuilder);
          PreferenceHelper.appendEncodedPart(content, "&photoDetail=", strBuilder);
          // The final call takes photoDetail and the builder and returns the finished string.
          model = RatingBundleReader.appendConverted(photoDetail, strBuilder);
      }
      return model;
    }
    
  }
}
