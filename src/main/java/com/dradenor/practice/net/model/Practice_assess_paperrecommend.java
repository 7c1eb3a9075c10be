/*
 * Requests a recommended test for a paper and holds the reply. The reply is a Basedata with a
 * title and test parameters (paperId, paperType, extra, comeFrom), plus a list of intro items,
 * each a subtitle with description lines. Input takes paperId, paperType and extra, all as
 * strings. It follows the same flow as the other request models: a factory through the PatchProxy
 * hook, a map from getParams and a query string from toString.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Practice_assess_paperrecommend implements Serializable {
  /**
   * Starts as empty objects and lists, so a reader can walk basedata.testparams or iterate intro
   * without null checks when nothing assigns them.
   */
  public Basedata basedata = new Basedata();
  public List<IntroItem> intro = new ArrayList();

  public static class Basedata implements Serializable {
    public String title = "";
    public Testparams testparams = new Testparams();

    public static class Testparams implements Serializable {
      public String paperId = "";
      /**
       * paperType is a String here, not an int as in the submit and feedback requests, and Input
       * also takes it as a String.
       */
      public String paperType = "";
      public String extra = "";
      public String comeFrom = "";
    }
  }

  public static class IntroItem implements Serializable {
    public String subtitle = "";
    public List<String> desc = new ArrayList();
  }

  public static class Input extends InputBase {
    /**
     * The endpoint path differs from the class name. The toString literal repeats this path and
     * must stay in step with it.
     */
    public static final String URL = "/practice/assess/testrecommendv1";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String paperId;
    public String paperType;
    public String extra;

    private Input(String paperId, String paperType, String extra) {
      __aClass = com.dradenor.practice.net.model.Practice_assess_paperrecommend.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.paperId = paperId;
      this.paperType = paperType;
      this.extra = extra;
    }


    public static Input buildInput(String paperId,String paperType,String extra){
      Input model;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{paperId,paperType,extra}, null, changeQuickRedirect, true, 51316, new Class[]{String.class,String.class,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(paperId,paperType,extra);
      }
      return model;
    }

    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51314, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // Three string entries, any of which may be a null value.
        HashMap<String,Object> map = new HashMap();
        map.put("paperId",paperId);
        map.put("paperType",paperType);
        map.put("extra",extra);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51315, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // paperId passes "&paperType=", paperType passes "&extra=", and the last call adds extra
          // and returns the result.
          StringHelper.appendEncoded(__pid, "/practice/assess/testrecommendv1?&paperId=", strBuilder);
          PreferenceHelper.appendEncodedPart(paperId, "&paperType=", strBuilder);
          PreferenceHelper.appendEncodedPart(paperType, "&extra=", strBuilder);
          model = RatingBundleReader.appendConverted(extra, strBuilder);
      }
      return model;
    }
    
  }
}
