/*
 * Fetches one page of a practice paper. The reply holds the paging values pn and rn, with rn
 * starting at 20, and a profile that describes the paper: question-type groups, feedback types,
 * counts, title and exam and video flags. Alongside the profile it carries materials with begin
 * and end indexes, the user's answers, the question list, hasMore, isFinish, solveTime and
 * beginIndex. Input carries six ints and two strings. getParams boxes the ints into the map.
 * toString appends the ints directly and passes only the two strings, id and tids, to the helper.
 */
package com.baidu.homework.common.net.model.v1;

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

public class PaperFormat implements Serializable {

	/**
	 * pn
	 **/
	public  int pn = 0;
 
	/**
	 * rn
	 **/
	public  int rn = 20;
 
	/**
	 * profile
	 **/
	public Profile profile = new Profile();

	/**
	 * profile
	 **/
	public static class Profile implements Serializable {

		/**
		 * paperType
		 **/
		public  int paperType = 0;
	 
		/**
		 * courseId
		 **/
		public  int courseId = 0;
	 
		/**
		 * pdf
		 **/
		public  int pdf = 0;
	 
		/**
		 * type
		 **/
		public  int type = 0;
	 
		/**
		 * quitItems(结束小报告)
		 **/
		public QuitItems quitItems = new QuitItems();

		/**
		 * quitItems(结束小报告)
		 **/
		public static class QuitItems implements Serializable {

			/**
			 * section(结束小报告模块)
			 **/
			public  String section = "";
		 
			/**
			 * motto(格言)
			 **/
			public Motto motto = new Motto();

			/**
			 * motto(格言)
			 **/
			public static class Motto implements Serializable {

				/**
				 * text
				 **/
				public  String text = "";

				/**
				 * user
				 **/
				public  String user = "";

			}

		}

		/**
		 * tType
		 **/
		public List<TTypeItem> tType = new ArrayList<TTypeItem>();

		/**
		 * tType
		 **/
		public static class TTypeItem implements Serializable {

			/**
			 * 题型名称
			 **/
			public  String name = "";
		 
			/**
			 * 题型题数
			 **/
			public  int count = 0;
		 
			/**
			 * 其中的小题信息
			 **/
			public List<InfoItem> info = new ArrayList<InfoItem>();

			/**
			 * 其中的小题信息
			 **/
			public static class InfoItem implements Serializable {

				/**
				 * subTnum
				 **/
				public  int subTnum = 0;

				/**
				 * materialIdx
				 **/
				public  int materialIdx = 0;

			}

			/**
			 * desc
			 **/
			public  String desc = "";
		 
		}
	 
		/**
		 * feedBackTypes
		 **/
		public List<FeedBackTypesItem> feedBackTypes = new ArrayList<FeedBackTypesItem>();

		/**
		 * feedBackTypes
		 **/
		public static class FeedBackTypesItem implements Serializable {

			/**
			 * id
			 **/
			public  int id = 0;
		 
			/**
			 * name
			 **/
			public  String name = "";
		 
		}
	 
		/**
		 * count
		 **/
		public  int count = 0;
	 
		/**
		 * tidCount
		 **/
		public  int tidCount = 0;
	 
		/**
		 * title
		 **/
		public  String title = "";
	 
		/**
		 * examType
		 **/
		public  int examType = 0;
	 
		/**
		 * videoFlag
		 **/
		public  int videoFlag = 0;
	 
	}
	
	/**
	 * materials
	 **/
	public List<MaterialsItem> materials = new ArrayList<MaterialsItem>();

	/**
	 * materials
	 **/
	public static class MaterialsItem implements Serializable {

		/**
		 * content
		 **/
		public  String content = "";
	 
		/**
		 * beginIdx
		 **/
		public  int beginIdx = 0;
	 
		/**
		 * endIdx
		 **/
		public  int endIdx = 0;
	 
	}
	 
	/**
	 * userAnswerList
	 **/
	public List<UserAnswerListItem> userAnswerList = new ArrayList<UserAnswerListItem>();

	/**
	 * userAnswerList
	 **/
	public static class UserAnswerListItem implements Serializable {

		/**
		 * tid
		 **/
		public  String tid = "";
	 
		/**
		 * index
		 **/
		public  int index = 0;
	 
		/**
		 * myChoice
		 **/
		public  String myChoice = "";
	 
		/**
		 * judge
		 **/
		public  int judge = 0;
	 
		/**
		 * 答题时长
		 **/
		public  int during = 0;
	 
		/**
		 * ext
		 **/
		public  String ext = "";
	 
		/**
		 * favorId 整道题的收藏ID
		 **/
		public  int favorId = 0;
	 
	}
	
	/**
	 * tList
	 **/
	public List<TListItem> tList = new ArrayList<TListItem>();

	/**
	 * tList
	 **/
	public static class TListItem implements Serializable {

		/**
		 * tid
		 **/
		public  String tid = "";
	 
		/**
		 * content
		 **/
		public  String content = "";
	 
		/**
		 * analyze
		 **/
		public  String analyze = "";
	 
		/**
		 * index
		 **/
		public  int index = 0;
	 
		/**
		 * qType
		 **/
		public  int qType = 0;
	 
		/**
		 * myChoice
		 **/
		public  String myChoice = "";
	 
	}
	 
	/**
	 * hasMore
	 **/
	public boolean hasMore = false;
 
	/**
	 * isFinish
	 **/
	public  int isFinish = 0;
 
	/**
	 * solveTime
	 **/
	public  int solveTime = 0;
 
	/**
	 * beginIndex
	 **/
	public  int beginIndex = 0;
 

	public static class Input extends InputBase {


        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * type
		 **/
		public int type;

		/**
		 * id
		 **/
		public String id;

		/**
		 * pn
		 **/
		public int pn;

		/**
		 * rn
		 **/
		public int rn;

		/**
		 * isOnlyList
		 **/
		public int isOnlyList;

		/**
		 * tids
		 **/
		public String tids;

		/**
		 * difficulty
		 **/
		public int difficulty;

		/**
		 * fromPage
		 **/
		public int fromPage;


		/**
		 * Only buildInput calls this constructor. It stores the eight values unchanged, so paging
		 * values such as pn and rn are not checked here.
		 */
		private Input(int type, String id, int pn, int rn, int isOnlyList, String tids, int difficulty, int fromPage) {			

			__aClass = PaperFormat.class;
			__url = "/practice/evaluation/format";
			__pid = "apiprac";
			__method = 1;

			this.type = type;
			this.id = id;
			this.pn = pn;
			this.rn = rn;
			this.isOnlyList = isOnlyList;
			this.tids = tids;
			this.difficulty = difficulty;
			this.fromPage = fromPage;
		}

		/**
		 * 构造Input类对象的方法
		 * @param type type
		 * @param id id
		 * @param pn pn
		 * @param rn rn
		 * @param isOnlyList isOnlyList
		 * @param tids tids
		 * @param difficulty difficulty
		 * @param fromPage fromPage
		 */
		public static Input buildInput(int type, String id, int pn, int rn, int isOnlyList, String tids, int difficulty, int fromPage) {
            // Each int is boxed for the argument array and listed as Integer.TYPE in the class
            // array, so the patch lookup sees the primitive int signature of this method.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type),id,new Integer(pn),new Integer(rn),new Integer(isOnlyList),tids,new Integer(difficulty),new Integer(fromPage)}, null, changeQuickRedirect, true, 18221, new Class[]{Integer.TYPE,String.class,Integer.TYPE,Integer.TYPE,Integer.TYPE,String.class,Integer.TYPE,Integer.TYPE}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			// Without a patch, a plain Input is returned with the arguments in their declared
			// order.
			return new Input(type, id, pn, rn, isOnlyList, tids, difficulty, fromPage);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18219, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// The int fields are autoboxed to Integer. Each key is present even when its value is
			// 0, so a fresh page request with pn 0 still sends pn.
			data.put("type",type);
			
			data.put("id",id);
			
			data.put("pn",pn);
			
			data.put("rn",rn);
			
			data.put("isOnlyList",isOnlyList);
			
			data.put("tids",tids);
			
			data.put("difficulty",difficulty);
			
			data.put("fromPage",fromPage);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18220, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The literal ends at the type key. type is an int and is appended directly, without
			// the helper.
			StringHelper.appendEncoded(__pid, "/practice/evaluation/format?&type=", sb);			
			
			sb.append(type);
			sb.append("&id=");

            // Only the String fields go through the helper. Here id is written, followed by the pn
            // key prefix.
            PreferenceHelper.appendEncodedPart(id, "&pn=", sb);

            // pn, rn and isOnlyList are ints appended as plain numbers, each after its literal
            // key.
            sb.append(pn);

            sb.append("&rn=");
			sb.append(rn);

            sb.append("&isOnlyList=");
			sb.append(isOnlyList);
			sb.append("&tids=");

            // tids is the second String field and goes through the helper, followed by the
            // difficulty key prefix.
            PreferenceHelper.appendEncodedPart(tids, "&difficulty=", sb);

            sb.append(difficulty);

            // With difficulty 1 and fromPage 3, the string ends in difficulty=1&fromPage=3.
            return sb.append("&fromPage=").append(fromPage).toString();
		}
	}
}
