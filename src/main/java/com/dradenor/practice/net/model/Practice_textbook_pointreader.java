/*
 * Loads a textbook key-point reader for one paperId. The reply holds chapter and section lists
 * plus an Info carrying a sectionId, and each section carries a Recommend entry describing a
 * paper. Input wraps only paperId and follows the shared flow of factory, parameter map and query
 * string, each routed through the PatchProxy hook first.
 */
package com.dradenor.practice.net.model;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Practice_textbook_pointreader implements Serializable {
  /**
   * Every collection and nested object starts non-null, so readers can iterate or dereference them
   * without checks.
   */
  public List<ChapterItem> chapter = new ArrayList();
  public List<SectionsItem> sections = new ArrayList();
  public Info info = new Info();

  public static class Info implements Serializable {
    public String sectionId = "";
  }

  public static class SectionsItem implements Serializable {
    public String id = "";
    public String chapterId = "";
    public String name = "";
    /**
     * A long count that defaults to 0.
     */
    public long total = 0;
    public Recommend recommend = new Recommend();

    public static class Recommend implements Serializable {
      public String title = "";
      public String desc = "";
      /**
       * paperType and difficulty are long here, whereas the assess submit and feedback requests
       * take them as int.
       */
      public long paperType = 0;
      public String paperId = "";
      public long difficulty = 0;
      public String extra = "";
    }
  }

  public static class ChapterItem implements Serializable {
    public String id = "";
    public String name = "";
  }

  public static class Input extends InputBase {
    public static final String URL = "/practice/textbook/pointreader";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String paperId;

    /**
     * Private; obtain instances through buildInput.
     */
    private Input(String paperId) {
      __aClass = com.dradenor.practice.net.model.Practice_textbook_pointreader.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.paperId = paperId;
    }


    public static Input buildInput(String paperId){
      Input model;
      // One String parameter, so the Object and Class arrays each hold a single entry.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{paperId}, null, changeQuickRedirect, true, 51322, new Class[]{String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(paperId);
      }
      return model;
    }

    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51320, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // One entry; a null paperId is stored as a null value.
        HashMap<String,Object> map = new HashMap();
        map.put("paperId",paperId);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51321, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // The only key is in the path literal, so the final call just adds paperId and returns
          // the string.
          StringHelper.appendEncoded(__pid, "/practice/textbook/pointreader?&paperId=", strBuilder);
          model = RatingBundleReader.appendConverted(paperId, strBuilder);
      }
      return model;
    }
    
  }
}
