/*
 * Requests the follow content list from /ugcstation/follow/contentlist, paged by cursor and page
 * size and shaped by a set of string switches named need*. The outer class keeps the returned
 * items, a nextCursor, hasMore and hasNewContent flags, and a list of recommended followers, each
 * given a default so nothing starts null. Input carries fourteen values. buildInput packs them
 * into args and paramTypes for PatchProxy, and getParams maps each to a key of the same name.
 * toString chains them into query text, passing each string along with the separator of the key
 * after it.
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

public class UgcstationFollowContentlist
  implements Serializable
{
  /**
   * Empty by default, so reading contentList on a fresh instance gives zero items.
   */
  public List<ContentListItem> contentList = new ArrayList();
  /**
   * A long, the same type as Input.cursor, so its value can be given as the cursor argument of
   * buildInput without a cast.
   */
  public long nextCursor = 0L;
  /**
   * An int flag defaulting to 0 rather than a boolean, so readers compare it against a number.
   */
  public int hasMore = 0;
  public int hasNewContent = 0;
  public List<RecommendFollowerItem> recommendFollower = new ArrayList();
  
  public static class ContentListItem
    implements Serializable
  {
    public long collectNum = 0L;
    public int commentNum = 0;
    public int contentType = 0;
    public String contentId = "";
    public UserInfo userInfo = new UserInfo();
    /**
     * picList holds plain strings, while tags holds TagsItem objects.
     */
    public List<String> picList = new ArrayList();
    public List<TagsItem> tags = new ArrayList();
    public String summary = "";
    /**
     * An int here, unlike the long postTime in the homepage item type; values above
     * Integer.MAX_VALUE do not fit.
     */
    public int postTime = 0;
    public String status = "";
    public int isComment = 0;
    public long thumbupNum = 0L;
    public int isCollect = 0;
    /**
     * Created eagerly, so an item without a vote still has a non-null voteInfo whose strings are
     * empty and whose numbers are 0.
     */
    public VoteInfo voteInfo = new VoteInfo();
    public int excellent = 0;
    public String jumpUrl = "";
    public String title = "";
    public String postTimeStr = "";
    public int isThumbUp = 0;
    
    public static class VoteInfo
      implements Serializable
    {
      public String voteName = "";
      public String voteId = "";
      public long userVoteOptionId = 0L;
      public String topicId = "";
      public String topicName = "";
      public long endTime = 0L;
    }
    
    /**
     * Unlike the homepage tag type, this one also carries a tagId string.
     */
    public static class TagsItem
      implements Serializable
    {
      public long tagType = 0L;
      public String tagValue = "";
      public String tagId = "";
    }
    
    public static class UserInfo
      implements Serializable
    {
      public String avatar = "";
      public String decorateUrl = "";
      public String mbtiName = "";
      public String mbtiId = "";
      public String uid = "";
      public String uname = "";
      /**
       * Typed List<Object>, so each element must be checked or cast before use.
       */
      public List<Object> utags = new ArrayList();
      public String userCollege = "";
    }
  }
  
  /**
   * Recommended follower entry. It carries both a string uid and a long userId, defaulting to
   * empty and 0.
   */
  public static class RecommendFollowerItem
    implements Serializable
  {
    public String avatar = "";
    public int contentNum = 0;
    public String decorateUrl = "";
    public int fansNum = 0;
    public int followStatus = 0;
    public int level = 0;
    public String mbtiId = "";
    public String mbtiName = "";
    public String uid = "";
    public String uname = "";
    public long userId = 0L;
    public List<Object> utags = new ArrayList();
  }
  
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The need* fields below are Strings, not ints, and they go into the map and the query text as
     * text.
     */
    public String appId;
    public String showAppId;
    public String needCollectNum;
    public String needCommentNum;
    public String needIsCollect;
    public String needIsComment;
    public String needIsThumbup;
    public String needRecommendFollowContentNum;
    public String needRecommendFollowFansNum;
    public String needThumbupNum;
    public String needVoteInfo;
    /**
     * gradeId, cursor and pageSize are the only numeric inputs, and they are boxed when placed in
     * the map.
     */
    public int gradeId;
    public long cursor;
    public int pageSize;
    
    /**
     * Private; takes the same fourteen values in the same order as buildInput.
     */
    private Input(String appId, String showAppId, int gradeId, String needIsThumbup, String needThumbupNum, String needIsCollect, String needCollectNum, String needIsComment, String needCommentNum, String needVoteInfo, String needRecommendFollowContentNum, String needRecommendFollowFansNum, long cursor, int pageSize)
    {
      __aClass = UgcstationFollowContentlist.class;
      __url = "/ugcstation/follow/contentlist";
      __pid = "ugc";
      __method = 1;
      this.appId = appId;
      this.showAppId = showAppId;
      this.gradeId = gradeId;
      this.needIsThumbup = needIsThumbup;
      this.needThumbupNum = needThumbupNum;
      this.needIsCollect = needIsCollect;
      this.needCollectNum = needCollectNum;
      this.needIsComment = needIsComment;
      this.needCommentNum = needCommentNum;
      this.needVoteInfo = needVoteInfo;
      this.needRecommendFollowContentNum = needRecommendFollowContentNum;
      this.needRecommendFollowFansNum = needRecommendFollowFansNum;
      this.cursor = cursor;
      this.pageSize = pageSize;
    }
    
    /**
     * Positions 2, 12 and 13 are the only non-string arguments (int, long, int); every other slot
     * is a String.
     */
    public static Input buildInput(String appId, String showAppId, int gradeId, String needIsThumbup, String needThumbupNum, String needIsCollect, String needCollectNum, String needIsComment, String needCommentNum, String needVoteInfo, String needRecommendFollowContentNum, String needRecommendFollowFansNum, long cursor, int pageSize)
    {
      Object[] args = new Object[14];
      args[0] = appId;
      args[1] = showAppId;
      args[2] = Integer.valueOf(gradeId);
      args[3] = needIsThumbup;
      args[4] = needThumbupNum;
      args[5] = needIsCollect;
      args[6] = needCollectNum;
      args[7] = needIsComment;
      args[8] = needCommentNum;
      args[9] = needVoteInfo;
      args[10] = needRecommendFollowContentNum;
      args[11] = needRecommendFollowFansNum;
      args[12] = Long.valueOf(cursor);
      args[13] = Integer.valueOf(pageSize);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class longType = Long.TYPE;
      Class intType = Integer.TYPE;
      Class stringClass = String.class;
      // Each slot must line up with the same position in args. For example, slot 12 is Long.TYPE
      // because args[12] boxes the long cursor.
      Class[] paramTypes = new Class[14];
      paramTypes[0] = stringClass;
      paramTypes[1] = stringClass;
      paramTypes[2] = intType;
      paramTypes[3] = stringClass;
      paramTypes[4] = stringClass;
      paramTypes[5] = stringClass;
      paramTypes[6] = stringClass;
      paramTypes[7] = stringClass;
      paramTypes[8] = stringClass;
      paramTypes[9] = stringClass;
      paramTypes[10] = stringClass;
      paramTypes[11] = stringClass;
      paramTypes[12] = longType;
      paramTypes[13] = intType;
      // Static call with null target and true. A supported proxy result is returned instead of a
      // new Input.
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18628, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(appId, showAppId, gradeId, needIsThumbup, needThumbupNum, needIsCollect, needCollectNum, needIsComment, needCommentNum, needVoteInfo, needRecommendFollowContentNum, needRecommendFollowFansNum, cursor, pageSize);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18626, new Class[0], Map.class);
      if (proxyResult.isSupported) {
        return (Map)proxyResult.result;
      }
      // A fresh HashMap on each call with fourteen keys. Null strings are kept as null values
      // rather than dropped.
      HashMap<String, Object> params = new HashMap<>();
      params.put("appId", appId);
      params.put("showAppId", showAppId);
      params.put("gradeId", Integer.valueOf(gradeId));
      params.put("needIsThumbup", needIsThumbup);
      params.put("needThumbupNum", needThumbupNum);
      params.put("needIsCollect", needIsCollect);
      params.put("needCollectNum", needCollectNum);
      params.put("needIsComment", needIsComment);
      params.put("needCommentNum", needCommentNum);
      params.put("needVoteInfo", needVoteInfo);
      params.put("needRecommendFollowContentNum", needRecommendFollowContentNum);
      params.put("needRecommendFollowFansNum", needRecommendFollowFansNum);
      params.put("cursor", Long.valueOf(cursor));
      params.put("pageSize", Integer.valueOf(pageSize));
      return params;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18627, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      // The pid and the appId key prefix go first. After that, each string field is handed to
      // appendEncodedPart with the literal that opens the next key, so reordering a line would put
      // a separator in front of the wrong value.
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/follow/contentlist?&appId=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(appId, "&showAppId=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(showAppId, "&gradeId=", (StringBuilder)value);
      ((StringBuilder)value).append(gradeId);
      ((StringBuilder)value).append("&needIsThumbup=");
      // needIsThumbup starts a run of such value-and-separator pairs. The run ends with
      // needRecommendFollowFansNum paired with "&cursor=".
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needIsThumbup, "&needThumbupNum=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needThumbupNum, "&needIsCollect=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needIsCollect, "&needCollectNum=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needCollectNum, "&needIsComment=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needIsComment, "&needCommentNum=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needCommentNum, "&needVoteInfo=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needVoteInfo, "&needRecommendFollowContentNum=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needRecommendFollowContentNum, "&needRecommendFollowFansNum=", (StringBuilder)value);
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(needRecommendFollowFansNum, "&cursor=", (StringBuilder)value);
      ((StringBuilder)value).append(cursor).append("&pageSize=").append(pageSize);
      // Trace: with cursor 0 and pageSize 20, the text ends in &cursor=0&pageSize=20.
      return ((StringBuilder)value).toString();
    }
  }
}
