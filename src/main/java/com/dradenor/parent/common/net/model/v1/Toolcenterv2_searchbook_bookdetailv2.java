/*
 * Describes one request and its response for a book-detail lookup. Input carries the request
 * fields and reports them two ways: as a parameter map through getParams and as an encoded
 * path-and-query string through toString. The outer class is the response shape: raw text in
 * content, flagged by isEncrypted, or parsed fields in decryptdata, whose nested classes model
 * sibling editions, answer images and a recursive catalog. Input is built only through buildInput.
 * Each Input method first hands the call to PatchProxy.proxy, and when the returned result has
 * isSupported set, that result is returned in place of the method's own work.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

/**
 * 爬书详情
 */
public class Toolcenterv2_searchbook_bookdetailv2 implements Serializable {

    /**
     * The request model; its constructor fills the InputBase fields, tying the request to the
     * outer class and to URL.
     */
    public static class Input extends InputBase {
		public String bookId; // 爬书列表返回的bookID
		public String grade; // 年级
		public String sdkVersion;
		public String JFVIP_Readlimit_251106;
		public String fromKd;
		public long hitAbFromKd;

        public static final String URL = "/toolcenterv2/searchbook/bookdetailv2";

        /**
         * Private, so buildInput is the only way to get an Input; values are stored as given, with
         * no null or empty checks.
         */
        private Input(String bookId,String grade,String sdkVersion,String JFVIP_Readlimit_251106,String fromKd,long hitAbFromKd) {
            __aClass = Toolcenterv2_searchbook_bookdetailv2.class;
            __url = URL;
            __pid =  "toolcenter";
            __method = 1;
			this.bookId = bookId;
			this.grade = grade;
			this.sdkVersion = sdkVersion;
			this.JFVIP_Readlimit_251106 = JFVIP_Readlimit_251106;
			this.fromKd = fromKd;
			this.hitAbFromKd = hitAbFromKd;
        }

        /**
         * product a Input object
         * @return Input
         */
        public static Input buildInput(String bookId,String grade,String sdkVersion,String JFVIP_Readlimit_251106,String fromKd,long hitAbFromKd) {
			// The arguments are passed with hitAbFromKd boxed, together with their declared types
			// and the return type; a supported result replaces building a new Input.
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bookId, grade, sdkVersion, JFVIP_Readlimit_251106, fromKd, new Long(hitAbFromKd)}, null, changeQuickRedirect, true, 50508, new Class[]{String.class, String.class, String.class, String.class, String.class, long.class}, Input.class);
			if (patchProxyResult.isSupported) {
				return (Input) patchProxyResult.result;
			}
			return new Input(bookId,grade,sdkVersion,JFVIP_Readlimit_251106,fromKd,hitAbFromKd);
        }

			/**
			 * The one static handle that every Input method passes to PatchProxy.proxy.
			 */
			public static ChangeQuickRedirect changeQuickRedirect;
			/**
			 * get request params.
			 */
			public Map<String,Object> getParams(){
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50506, new Class[0], Map.class);
				if (patchProxyResult.isSupported) {
					return (Map<String, Object>) patchProxyResult.result;
				}
				// Keys match the field names; HashMap allows null values, so a field left null is
				// still sent as a key with a null value, and hitAbFromKd is boxed to a Long.
				HashMap<String,Object> params = new HashMap<String, Object>();
				params.put("bookId", this.bookId);
				params.put("grade", this.grade);
				params.put("sdkVersion", this.sdkVersion);
				params.put("JFVIP_Readlimit_251106", this.JFVIP_Readlimit_251106);
				params.put("fromKd", this.fromKd);
				params.put("hitAbFromKd", this.hitAbFromKd);
				return params;
			}

			/**
			 * 把参数拼成query string
			 */
			public String toString(){
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50507, new Class[0], String.class);
				if (patchProxyResult.isSupported) {
					return (String) patchProxyResult.result;
				}
				// Each PreferenceHelper call gets one field value along with the key text of the
				// next field, so keys and values interleave in the order bookId, grade,
				// sdkVersion, JFVIP_Readlimit_251106, fromKd; the leading "?&" comes from the path
				// literal.
				StringBuilder b = new StringBuilder();
				StringHelper.appendEncoded(__pid, "/toolcenterv2/searchbook/bookdetailv2?&bookId=", b);
				PreferenceHelper.appendEncodedPart(bookId, "&grade=", b);
				PreferenceHelper.appendEncodedPart(grade, "&sdkVersion=", b);
				PreferenceHelper.appendEncodedPart(sdkVersion, "&JFVIP_Readlimit_251106=", b);
				PreferenceHelper.appendEncodedPart(JFVIP_Readlimit_251106, "&fromKd=", b);
				PreferenceHelper.appendEncodedPart(fromKd, "&hitAbFromKd=", b);
				// hitAbFromKd goes in as a plain decimal with no encoding, e.g. 0 makes the string
				// end in "&hitAbFromKd=0".
				b.append(this.hitAbFromKd);

				return b.toString();
			}

    }


    /**
     * Parsed response body; the constructor makes it non-null, so readers need no null check
     * unless something assigns null later.
     */
    public Decryptdata decryptdata;
		public String content = "";  //加密数据
		public boolean isEncrypted = false;  //是否是加密数据标记
		

    /**
     * Puts the wrapper in the unencrypted state, with empty content and a fresh Decryptdata
     * holding only defaults.
     */
    public Toolcenterv2_searchbook_bookdetailv2() {
        this.isEncrypted = false;
        this.content = "";
        this.decryptdata = new Decryptdata();
    }
	
    /**
     * Scalars default to 0 or the empty string, lists to empty ArrayLists and nested objects to
     * fresh instances, so a field absent from the response reads as zero or empty.
     */
    public static class Decryptdata implements Serializable {
		
			public int agentSwitch = 0; // 教辅详情agent查询接口是否开启
		
			public long isOnline = 0; // 是否在线
		
			public long isExist = 0; // 本地资源库数据是否存在
		
			public long bookType = 0; // 书籍类型
		
			public InnerCase innerCase = new InnerCase();
			public static class InnerCase implements Serializable {
				public long isInner = 0; // 1. 内教版；0. 外教版；
				public String source = ""; // 内教版上报的省份
				public String updateTime = ""; // 内教版上传的年份
			}
		
			public String bookId = ""; // 书籍id
		
			public String name = ""; // 书名
		
			public String subject = ""; // 科目名称
		
			public long subjectId = 0; // 科目id
		
			public String grade = ""; // 年级名称
		
			public long gradeId = 0; // 年级id
		
			public String term = ""; // 学期名称
		
			public long termId = 0; // 学期id
		
			public String version = ""; // 版本名称
		
			public long year = 0; // 出版年份
		
			public String cover = ""; // 封面
		
			public String coverOriginal = ""; // 封面原图
		
			public String coverContent = ""; // 封底
		
			public long doCount = 0; // 教辅搜索次数
		
			/**
			 * Has no initializer, so unlike the other strings here it is null when absent.
			 */
			public String freeBookId; // 免费书籍Id
		
			public String upUname = ""; // 上传者用户名
		
			public long hasAnswer = 0; // 0表示暂无答案，1表示有答案
		
			public List<String> answers = new ArrayList<String>(); // 答案图，fs Url
		
			public List<String> oriAnswers = new ArrayList<String>(); // 原始答案图，fs Url
		
			public long isCollected = 0; // 是否自己收藏；0：未收藏，1：已收藏
		
			public long collectTime = 0; // 收藏时间
		
			public long isWinterHomework = 0; // 是否属于寒假作业时间段
		
			public String sid = ""; // 用户此次爬书的答案搜索唯一标识
		
			/**
			 * Sibling editions of the same book; the one being viewed is marked through isCurrent.
			 */
			public MultiVersionInfo multiVersionInfo = new MultiVersionInfo();
			public static class MultiVersionInfo implements Serializable {
				public List<MultiVersionListItem> multiVersionList = new ArrayList<MultiVersionListItem>();
				public static class MultiVersionListItem implements Serializable {
					public String bookId = ""; // 书籍id
					public long isCurrent = 0; // 当前查看的书籍传1
					public String versionName = ""; // 书籍版本名称
					public String name = ""; // 书籍名称
					public String label = ""; // 外教版|内教版
				}
			}
		
			/**
			 * answerListTotal is kept separately, and nothing here ties it to this list's size.
			 */
			public List<AnswerListItem> answerList = new ArrayList<AnswerListItem>();
			public static class AnswerListItem implements Serializable {
				public String origin = ""; // 原始长图，fs Url String
				public String thumbnail = ""; // 缩略图，fs Url String
				public long w = 0; // 长图宽
				public long h = 0; // 长图高
			}
		
			public long answerListTotal = 0; // 答案总数量
		
			public String vipLabel = ""; // vip标签
		
			public boolean isVipBook = false; // 是否vip书籍
		
			public long fromKdRights = 0; // fromKd权益类型
		
			public long catalogHasAnswer = 0; // catalog中是否有答案
		
			public long isHomeworkDigital = 0; // 是否数字课程书籍 1：是，0：不是
		
			public List<CatalogItem> catalog = new ArrayList<CatalogItem>();
			public static class CatalogItem implements Serializable {
				public String title = ""; // 目录内容
				public long index = 0; // 目录序号
				public long isAnswer = 0; // 是否有答案
				/**
				 * Reuses CatalogItem, so the catalog is a tree of any depth; a leaf has an empty
				 * list, not null.
				 */
				public List<CatalogItem> children = new ArrayList<CatalogItem>();
			}
		
			public AnswerAnalysisInfo answerAnalysisInfo = new AnswerAnalysisInfo();
		public static class AnswerAnalysisInfo implements Serializable {
				public int hasAnalysis = 0; //是否有解析 0无，1有
			}
		public long hasRelatedBook = 0; // 是否有配套教辅，0-无；1-有
 

    }

}
