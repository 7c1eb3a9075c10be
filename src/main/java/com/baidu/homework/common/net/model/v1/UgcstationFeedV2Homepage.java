/*
 * Requests the v2 feed homepage at /ugcstation/feed/v2/homepage and defines the nested content
 * shape that UgcstationFeedRelevantdetail also uses for its contentDetail. The outer class holds a
 * content list, a hot-topic card and a total count. Each item nests a cover, a tag list, a
 * knowledge point and a RecExt block. Input takes eight values in a fixed order, and buildInput,
 * getParams and toString keep that order across their arrays, map keys and query text. Each of
 * those methods first passes through PatchProxy.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UgcstationFeedV2Homepage
  implements Serializable
{
  /**
   * Empty by default, so a fresh instance reports no items while total stays 0.
   */
  public List<ContentListItem> contentList = new ArrayList();
  public HotTopicCard hotTopicCard = new HotTopicCard();
  public long total = 0L;
  
  /**
   * Every field starts as an empty string, zero, an empty list or a new nested object. Chained
   * reads such as cover.url therefore do not meet null on a freshly built item.
   */
  public static class ContentListItem
    implements Serializable
  {
    public String avatar = "";
    public String contentId = "";
    public String contentType = "";
    public Cover cover = new Cover();
    public KnowledgePoint knowledgePoint = new KnowledgePoint();
    public long postTime = 0L;
    public RecExt recExt = new RecExt();
    public List<TagsItem> tags = new ArrayList();
    public long thumbupNum = 0L;
    public String title = "";
    public String uCenterUrl = "";
    public String uid = "";
    public String uname = "";
    public String teacherId = "";
    public String jumpUrl = "";
    public long showAd = 0L;
    /**
     * An int flag, while counters like thumbupNum and showAd are long; readers must use the
     * matching type.
     */
    public int isThumbup = 0;
    public String vid = "";
    
    /**
     * Tag entry with a string value and a long type code, both defaulting to empty or 0.
     */
    public static class TagsItem
      implements Serializable
    {
      public String tagValue = "";
      public long tagType = 0L;
    }
    
    /**
     * Cover dimensions are longs defaulting to 0, so a cover with no size reads as 0 by 0 rather
     * than failing.
     */
    public static class Cover
      implements Serializable
    {
      public long height = 0L;
      public String url = "";
      public long width = 0L;
    }
    
    public static class RecExt
      implements Serializable
    {
      public long rank = 0L;
      public long scene_type = 0L;
      public String sid = "";
      public int ugc_from = 0;
    }
    
    public static class KnowledgePoint
      implements Serializable
    {
      public String gradeStr = "";
      public String knowledgeId = "";
      public String subjectStr = "";
    }
  }
  
  /**
   * Wraps topicList so that a card with no topics holds an empty list rather than null.
   */
  public static class HotTopicCard
    implements Serializable
  {
    public List<TopicListItem> topicList = new ArrayList();
    
    public static class TopicListItem
      implements Serializable
    {
      public String topicId = "";
      public String topic = "";
    }
  }
  
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int grade;
    public int isFirst;
    public String knowledgeId;
    public int needHotTopicCard;
    public int p13nOff;
    public int tabType;
    public String tabValue;
    public int ugcFrom;
    
    /**
     * Private; the parameter order here is the one buildInput passes through unchanged.
     */
    private Input(int grade, int ugcFrom, String tabValue, int tabType, int p13nOff, int isFirst, String knowledgeId, int needHotTopicCard)
    {
      __aClass = UgcstationFeedV2Homepage.class;
      __url = "/ugcstation/feed/v2/homepage";
      __pid = "ugc";
      __method = 1;
      this.grade = grade;
      this.ugcFrom = ugcFrom;
      this.tabValue = tabValue;
      this.tabType = tabType;
      this.p13nOff = p13nOff;
      this.isFirst = isFirst;
      this.knowledgeId = knowledgeId;
      this.needHotTopicCard = needHotTopicCard;
    }
    
    /**
     * Eight arguments. The strings sit at positions 2 (tabValue) and 6 (knowledgeId), and args and
     * paramTypes must match those positions exactly.
     */
    public static Input buildInput(int grade, int ugcFrom, String tabValue, int tabType, int p13nOff, int isFirst, String knowledgeId, int needHotTopicCard)
    {
      Object[] args = new Object[8];
      args[0] = Integer.valueOf(grade);
      args[1] = Integer.valueOf(ugcFrom);
      args[2] = tabValue;
      args[3] = Integer.valueOf(tabType);
      args[4] = Integer.valueOf(p13nOff);
      args[5] = Integer.valueOf(isFirst);
      args[6] = knowledgeId;
      args[7] = Integer.valueOf(needHotTopicCard);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class intType = Integer.TYPE;
      Class stringClass = String.class;
      Class[] paramTypes = new Class[8];
      paramTypes[0] = intType;
      paramTypes[1] = intType;
      paramTypes[2] = stringClass;
      paramTypes[3] = intType;
      paramTypes[4] = intType;
      paramTypes[5] = intType;
      paramTypes[6] = stringClass;
      paramTypes[7] = intType;
      // Static call with null target and true. A supported result replaces the new Input.
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18622, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(grade, ugcFrom, tabValue, tabType, p13nOff, isFirst, knowledgeId, needHotTopicCard);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18620, new Class[0], Map.class);
      if (proxyResult.isSupported) {
        return (Map)proxyResult.result;
      }
      // Eight keys matching the field names. A null tabValue or knowledgeId is stored as a null
      // value.
      HashMap<String, Object> params = new HashMap<>();
      params.put("grade", Integer.valueOf(grade));
      params.put("ugcFrom", Integer.valueOf(ugcFrom));
      params.put("tabValue", tabValue);
      params.put("tabType", Integer.valueOf(tabType));
      params.put("p13nOff", Integer.valueOf(p13nOff));
      params.put("isFirst", Integer.valueOf(isFirst));
      params.put("knowledgeId", knowledgeId);
      params.put("needHotTopicCard", Integer.valueOf(needHotTopicCard));
      return params;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18621, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      // Ints are appended directly, while tabValue and knowledgeId each go to appendEncodedPart
      // together with the key literal that follows them.
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/feed/v2/homepage?&grade=", (StringBuilder)value);
      ((StringBuilder)value).append(grade);
      ((StringBuilder)value).append("&ugcFrom=");
      ((StringBuilder)value).append(ugcFrom);
      ((StringBuilder)value).append("&tabValue=");
      // tabValue is handed over with "&tabType=", so the tabType number can be appended right
      // after.
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(tabValue, "&tabType=", (StringBuilder)value);
      ((StringBuilder)value).append(tabType);
      ((StringBuilder)value).append("&p13nOff=");
      ((StringBuilder)value).append(p13nOff);
      ((StringBuilder)value).append("&isFirst=");
      ((StringBuilder)value).append(isFirst);
      ((StringBuilder)value).append("&knowledgeId=");
      // Same pairing for knowledgeId and "&needHotTopicCard=". The trailing int then closes the
      // text, so with needHotTopicCard 1 it ends in &needHotTopicCard=1.
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(knowledgeId, "&needHotTopicCard=", (StringBuilder)value);
      ((StringBuilder)value).append(needHotTopicCard);
      return ((StringBuilder)value).toString();
    }
  }
}
