/*
 * Holds the full result of a napi dictionary search for one word, plus the Input that asks for it.
 * The response is a tree of Serializable holders: one phonogram, several lists of small item
 * types, and exam entries that nest their own content list. Every String, list and nested object
 * field starts non-empty-null, either as "" or as an empty container. Input comes only from
 * buildInput, carries one word, and reports it through getParams and toString. Each of those
 * methods yields to a PatchProxy replacement that reports support.
 */
package com.baidu.homework.common.net.model.v1;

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

public class DictionarySearch implements Serializable {
    public String wordId = "";
    /**
     * An int, not a boolean, starting at 0.
     */
    public int hasFavor = 0;
    public String word = "";
    /**
     * Starts as an empty Phonogram rather than null, so its four strings can be read on a new
     * instance.
     */
    public Phonogram phonogram = new Phonogram();
    /**
     * Each list below starts empty, so iterating a new instance runs zero times instead of
     * throwing.
     */
    public List<ParaphraseItem> paraphrase = new ArrayList<ParaphraseItem>();
    public List<SentenceItem> sentence = new ArrayList<SentenceItem>();
    public List<ChangeItem> change = new ArrayList<ChangeItem>();
    public List<WordDiffListItem> wordDiffList = new ArrayList<WordDiffListItem>();
    public List<FrequencyItem> frequency = new ArrayList<FrequencyItem>();
    public String etyma = "";
    public List<ExamItem> exam = new ArrayList<ExamItem>();


    /**
     * Two parallel pairs, ENG and USA, each made of a phonogram string and a pronun string; all
     * four default to empty.
     */
    public static class Phonogram implements Serializable {
        public String phonogramENG = "";
        public String pronunENG = "";
        public String phonogramUSA = "";
        public String pronunUSA = "";
    }

    public static class ParaphraseItem implements Serializable {
        public String property = "";
        public String meaning = "";
    }

    public static class SentenceItem implements Serializable {
        public String year = "";
        public String eregion = "";
        public String English = "";
        public String Chinese = "";
        public String pronun = "";
    }

    public static class ChangeItem implements Serializable {
        public String property = "";
        public String word = "";
    }

    public static class WordDiffListItem implements Serializable {
        public String title = "";
        public String content = "";
    }

    public static class FrequencyItem implements Serializable {
        public String year = "";
        /**
         * times is an int defaulting to 0, so a year with no count set reads as zero.
         */
        public int times = 0;
    }

    /**
     * Each exam entry holds its own list of ExamContentItem, so the exam data is a list of lists,
     * both levels empty by default.
     */
    public static class ExamItem implements Serializable {
        public String examName = "";
        public List<ExamContentItem> examContent = new ArrayList<ExamContentItem>();

        public static class ExamContentItem implements Serializable {
            public String tag = "";
            public String content = "";
            public String sample = "";
            public String translation = "";
        }
    }


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String word;

        /**
         * Private, and it keeps word exactly as passed, null or empty included.
         */
        private Input(String word){
        	__aClass = DictionarySearch.class;
            this.word = word;
            __url = "/napi/dictionary/search";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String word) {
            // The single String argument is wrapped in a one-element Object array with a matching
            // one-element Class array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 17987,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(word);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17985,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// The map has exactly one entry, whose key is word.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("word", word);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17986,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // word is the only value, so it goes straight to appendConverted, which returns
				 // the finished string.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/search?&word=", builder);
				 return RatingBundleReader.appendConverted(word, builder);
	      
	    }
    }
}
