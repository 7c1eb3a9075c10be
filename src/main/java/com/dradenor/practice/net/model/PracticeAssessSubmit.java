/*
 * Submits the answers for an assessment paper. Input carries the answer text, the paper's type and
 * id, duration, difficulty, a finish flag and an extra string. The outer class holds status,
 * decode and resultUrl from the reply. Input comes only from buildInput, which uses the PatchProxy
 * hook's result when it reports isSupported and otherwise calls the private constructor. getParams
 * gives the fields as a map, and toString writes them into a path with a query string; both run
 * the same hook check first.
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

public class PracticeAssessSubmit implements Serializable {
  /**
   * The defaults are non-null: 0 for the ints and an empty resultUrl.
   */
  public int status = 0;
  public int decode = 0;
  public String resultUrl = "";

  public static class Input extends InputBase {
    public static final String URL = "/practice/assess/submit";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String answer;
    public int paperType;
    public String paperId;
    public int duration;
    public int difficulty;
    /**
     * Passed on as a plain int; nothing here limits it to 0 or 1.
     */
    public int isFinish;
    public String extra;

    private Input(String answer, int paperType, String paperId, int duration, int difficulty, int isFinish, String extra) {
      __aClass = com.dradenor.practice.net.model.PracticeAssessSubmit.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.answer = answer;
      this.paperType = paperType;
      this.paperId = paperId;
      this.duration = duration;
      this.difficulty = difficulty;
      this.isFinish = isFinish;
      this.extra = extra;
    }


    public static Input buildInput(String answer,int paperType,String paperId,int duration,int difficulty,int isFinish,String extra){
      Input model;
      // Four of the seven parameters are int, so the Object array boxes them and the Class array
      // names Integer.TYPE at the same positions. A mismatch in count or order between the two
      // arrays would describe a different signature to the hook.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{answer,new Integer(paperType),paperId,new Integer(duration),new Integer(difficulty),new Integer(isFinish),extra}, null, changeQuickRedirect, true, 51310, new Class[]{String.class,Integer.TYPE,String.class,Integer.TYPE,Integer.TYPE,Integer.TYPE,String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(answer,paperType,paperId,duration,difficulty,isFinish,extra);
      }
      return model;
    }

    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51308, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // The four int fields are boxed, while answer, paperId and extra may be null and are then
        // stored as null values.
        HashMap<String,Object> map = new HashMap();
        map.put("answer",answer);
        map.put("paperType",Integer.valueOf(paperType));
        map.put("paperId",paperId);
        map.put("duration",Integer.valueOf(duration));
        map.put("difficulty",Integer.valueOf(difficulty));
        map.put("isFinish",Integer.valueOf(isFinish));
        map.put("extra",extra);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51309, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // Keys are written in the order answer, paperType, paperId, duration, difficulty,
          // isFinish, extra. Each string helper call receives the key that follows its value.
          StringHelper.appendEncoded(__pid, "/practice/assess/submit?&answer=", strBuilder);
          PreferenceHelper.appendEncodedPart(answer, "&paperType=", strBuilder);
          strBuilder.append(paperType);
          strBuilder.append("&paperId=");
          PreferenceHelper.appendEncodedPart(paperId, "&duration=", strBuilder);
          // Chains the int fields and their key literals in one expression. Because append returns
          // the same builder, tailBuilder is strBuilder itself, and it is passed with extra to the
          // final call, which returns the string.
          StringBuilder tailBuilder = strBuilder.append(duration).append("&difficulty=").append(difficulty)
              .append("&isFinish=").append(isFinish).append("&extra=");
          model = RatingBundleReader.appendConverted(extra, tailBuilder);
      }
      return model;
    }
    
  }
}
