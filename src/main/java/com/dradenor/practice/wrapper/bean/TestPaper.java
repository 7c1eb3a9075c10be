/*
 * Models a paged request for a test paper and the reply it is parsed into. TestPaper.Input can be
 * made only through buildInput and carries nine query values. getParams turns them into a map with
 * one key per field, and toString renders the same values as a query string after the address
 * resolved for the apiprac service id. The outer class and its nested types mirror the reply: a
 * Profile and a Components block, plus four lists of paper entries, question states, named groups
 * and question bodies.
 */
package com.dradenor.practice.wrapper.bean;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPaper implements Serializable {

  /**
   * Nested objects and lists are created up front, so a freshly constructed TestPaper holds no
   * null in these six fields.
   */
  public Profile profile = new Profile();
  public Components components = new Components();
  public List<PaperListItem> paperList = new ArrayList<PaperListItem>();
  public List<QuestionListItem> questionList = new ArrayList<QuestionListItem>();
  public List<QuestionGroupItem> questionGroup = new ArrayList<QuestionGroupItem>();
  public List<QuestionItemsItem> questionItems = new ArrayList<QuestionItemsItem>();

  /**
   * The fields are public and mutable. Both getParams and toString read them at call time, so a
   * change made after buildInput shows up in both.
   */
  public static class Input extends InputBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String URL = "/practice/assess/testpaper";

    public int paperType;
    public String paperId;
    public int difficulty;
    public int fromPage;
    public int pn;
    public int rn;
    public String extra;
    public int first;
    public int review;

    /**
     * Fixes the parts shared by every instance: TestPaper as the reply class, the URL path, and
     * the apiprac service id that toString resolves into the address.
     */
    private Input(int paperType1, String paperId1, int difficulty1, int fromPage1,
                  int pn1, int rn1, String extra1, int first1, int review1) {
      __aClass = TestPaper.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;

      paperType = paperType1;
      paperId = paperId1;
      difficulty = difficulty1;
      fromPage = fromPage1;
      pn = pn1;
      rn = rn1;
      extra = extra1;
      first = first1;
      review = review1;
    }

    /**
     * The arguments go in this order: paperType, paperId, difficulty, fromPage, pn, rn, extra,
     * first, review. Seven of them are int, so swapping two ints still compiles. The Class array
     * handed to PatchProxy must list the same types in the same order.
     */
    public static Input buildInput(int paperType1, String paperId1, int difficulty1, int fromPage1,
                                   int pn1, int rn1, String extra1, int first1, int review1) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paperType1, paperId1,
          difficulty1, fromPage1, pn1, rn1, extra1, first1, review1}, null, changeQuickRedirect, true, 51876, new Class[]{int.class, String.class,
          int.class, int.class, int.class, int.class, String.class, int.class, int.class}, Input.class);
      if (proxy.isSupported) {
        return (Input) proxy.result;
      }
      return new Input(paperType1, paperId1, difficulty1, fromPage1, pn1, rn1, extra1, first1,
          review1);
    }

    /**
     * Returns a new map on each call. Its nine keys match the field names and the names used in
     * toString. Int fields are boxed to Integer, and a null paperId or extra is kept as a null
     * value.
     */
    public Map<String, Object> getParams() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51874, new Class[0], Map.class);
      if (proxy.isSupported) {
        return (Map) proxy.result;
      }
      Map<String, Object> param = new HashMap<String, Object>();
      param.put("paperType", paperType);
      param.put("paperId", paperId);
      param.put("difficulty", difficulty);
      param.put("fromPage", fromPage);
      param.put("pn", pn);
      param.put("rn", rn);
      param.put("extra", extra);
      param.put("first", first);
      param.put("review", review);
      return param;
    }

    public String toString() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51875, new Class[0], String.class);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
      final StringBuilder sb = new StringBuilder();
      // For paperType 1, paperId "p", extra null and the rest 0, this gives
      // "<apiprac address>/practice/assess/testpaper?&paperType=1&paperId=p&difficulty=0&fromPage=0&pn=0&rn=0&extra=null&first=0&review=0".
      sb.append(NetworkConfig.resolveAddress(__pid)).append(URL).append("?");
      // Pairs are written in the same order that getParams fills the map. Each value is appended
      // without URL encoding.
      sb.append("&paperType=").append(paperType);
      sb.append("&paperId=");
      sb.append(paperId);
      sb.append("&difficulty=").append(difficulty);
      sb.append("&fromPage=").append(fromPage);
      sb.append("&pn=").append(pn);
      sb.append("&rn=").append(rn);
      sb.append("&extra=");
      sb.append(extra);
      sb.append("&first=").append(first);
      sb.append("&review=").append(review);
      return sb.toString();
    }

  }

  /**
   * Every field has a default: numbers 0, strings empty, quitItems already built, and
   * feedBackTypes an empty list. A Profile read before any reply data arrives holds no nulls.
   */
  public static class Profile implements Serializable {
    public int paperType = 0;
    public int isFinish = 0;
    public int solveTime = 0;
    public int beginIndex = 0;
    public String extra = "";
    public int courseId = 0;
    public int sourceId = 0;
    public int pdf = 0;
    public QuitItems quitItems = new QuitItems();
    public List<FeedBackTypesItem> feedBackTypes = new ArrayList<FeedBackTypesItem>();
    public int count = 0;
    public int tidCount = 0;
    public String title = "";
    public int examType = 0;
    public int videoFlag = 0;

    /**
     * Groups a section string with a Motto. The Motto's text and user fields both start empty.
     */
    public static class QuitItems implements Serializable {
      public String section = "";
      public Motto motto = new Motto();

      public static class Motto implements Serializable {
        public String text = "";
        public String user = "";
      }
    }

    /**
     * Each entry pairs an int id with a display name. Both default to 0 and empty.
     */
    public static class FeedBackTypesItem implements Serializable {
      public int id = 0;
      public String name = "";
    }
  }

  /**
   * Apart from headTitle, every member is an int that starts at 0.
   */
  public static class Components implements Serializable {
    public int savePaper = 0;
    public int analyze = 0;
    public int recommend = 0;
    public int hideBottomBar = 0;
    public String headTitle = "";
    public int alwaysBounce = 0;
    public int alertStatus = 0;
  }

  /**
   * Holds a question's content and analysis text keyed by a tid string. qType and favorId default
   * to 0.
   */
  public static class QuestionItemsItem implements Serializable {
    public String tid = "";
    public String content = "";
    public String analyze = "";
    public int qType = 0;
    public int favorId = 0;
  }

  /**
   * items holds plain strings. Nothing in this class ties them to entries in the other lists.
   */
  public static class QuestionGroupItem implements Serializable {
    public String name = "";
    public List<String> items = new ArrayList<String>();
  }

  /**
   * Carries a tid like QuestionItemsItem and PaperListItem. No code in this file links entries
   * across the lists, so any matching by tid is left to the reader of the data.
   */
  public static class QuestionListItem implements Serializable {
    public String tid = "";
    public int qType = 0;
    public int index = 0;
    public String myChoice = "";
    public int judge = 0;
    public int during = 0;
  }

  /**
   * items starts as an empty list. The string fields start empty and the int fields start at 0.
   */
  public static class PaperListItem implements Serializable {
    public String tid = "";
    public int type = 0;
    public String desc = "";
    public String name = "";
    public String content = "";
    public int hideSlideFrame = 0;
    public List<String> items = new ArrayList<String>();
  }

}
