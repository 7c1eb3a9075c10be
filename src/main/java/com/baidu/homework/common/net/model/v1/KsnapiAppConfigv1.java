/*
 * Describes a request to "/ksnapi/app/config" keyed only by gradeId, and a deeply nested reply of
 * app settings. The reply has ad SDK lists with timeouts, survey limits, live-lesson tabs, a call
 * strategy and rewarded-video configuration for the home, search and player screens. Every reply
 * field starts as 0, false, "" or a new object or list, so a fresh reply tree contains no nulls.
 * Unlike the other Input classes here, the constructor takes no arguments and buildInput sets
 * gradeId afterwards. getParams and toString read that one field, and each method first returns a
 * PatchProxy result when isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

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

public class KsnapiAppConfigv1 implements Serializable {

    /**
     * muid and homeGuideLimitDay are ints defaulting to 0. All five nested sections are created
     * eagerly, so for example ad.kp can be read without a null check.
     */
    public Ad ad = new Ad();    public NpsGlobalConf npsGlobalConf = new NpsGlobalConf();    public LiveLesson liveLesson = new LiveLesson();    public int muid = 0;    public int homeGuideLimitDay = 0;    public CallStrategy callStrategy = new CallStrategy();    public MotivateVideo motivateVideo = new MotivateVideo();    
    public static class Ad implements Serializable {
        /**
         * sy, kp and jgy list the same SDK item (name, id, priority). The three timeouts and
         * resumeInterval are longs defaulting to zero.
         */
        public List<KpItem> sy = new ArrayList<KpItem>();        public List<KpItem> kp = new ArrayList<KpItem>();        public List<KpItem> jgy = new ArrayList<KpItem>();        public long syTimeout = 0;        public long kpTimeout = 0;        public long jgyTimeout = 0;        public long resumeInterval = 0;        
        public static class KpItem implements Serializable {
            /**
             * priority is a long; the class does not sort by it, so any ordering is left to the
             * caller.
             */
            public java.lang.String sdkName = "";            public java.lang.String sdkId = "";            public long priority = 0;        }
    }
    public static class NpsGlobalConf implements Serializable {
        /**
         * Both limits are ints and default to 0.
         */
        public int userStaySeconds = 0;        public int userBlockedDays = 0;    }
    public static class LiveLesson implements Serializable {
        public List<TabListItem> tabList = new ArrayList<TabListItem>();    
        public static class TabListItem implements Serializable {
            /**
             * Each tab pairs an int grade id with a url string; the list starts empty.
             */
            public int gradeId = 0;            public java.lang.String url = "";        }
    }
    public static class CallStrategy implements Serializable {
        /**
         * Both values are longs defaulting to 0.
         */
        public long expire = 0;        public long hit = 0;    
    }
    public static class MotivateVideo implements Serializable {
        /**
         * isLowPurchaseIntent defaults to false. config is created eagerly, along with all four of
         * its sections.
         */
        public boolean isLowPurchaseIntent = false;        public Config config = new Config();        
        public static class Config implements Serializable {
            public Common common = new Common();            public Home home = new Home();            public Search search = new Search();            public Player player = new Player();            
            public static class Common implements Serializable {
                /**
                 * Holds the values shared by every screen: perAdCount and dailyLimit default to 0,
                 * and limitText defaults to "".
                 */
                public int perAdCount = 0;                public int dailyLimit = 0;                public java.lang.String limitText = "";            }
            public static class Home implements Serializable {
                public Popup popup = new Popup();                public Banner banner = new Banner();                
                public static class Popup implements Serializable {
                    /**
                     * maxExposureCount and exposureIntervalSeconds default to 0. Popup declares
                     * its own AutoPlay and Text classes, so editing them leaves Banner and Player
                     * untouched.
                     */
                    public int maxExposureCount = 0;                    public int exposureIntervalSeconds = 0;                    public AutoPlay autoPlay = new AutoPlay();                    public Text text = new Text();                    
                    public static class AutoPlay implements Serializable {
                        /**
                         * Popup.AutoPlay, Banner.AutoPlay and Player.AutoPlay are three separate
                         * classes with identical fields. A field added to one does not appear in
                         * the others.
                         */
                        public boolean enabled = false;                        public int probability = 0;                        public int countdownSeconds = 0;                    }
                    public static class Text implements Serializable {
                        public Empty empty = new Empty();                        public Available available = new Available();                        
                        public static class Empty implements Serializable {
                            /**
                             * Popup texts carry a subtitle, which the Banner and Player Empty
                             * classes do not have.
                             */
                            public java.lang.String title = "";                            public java.lang.String subtitle = "";                            public java.lang.String countdownText = "";                            public java.lang.String buttonText = "";                        }
                        public static class Available implements Serializable {
                            public java.lang.String title = "";                            public java.lang.String subtitle = "";                            public java.lang.String countdownText = "";                            public java.lang.String buttonText = "";                        }
                    }
                }
                public static class Banner implements Serializable {
                    /**
                     * Banner has no exposure limits of its own, unlike Popup; it holds only
                     * autoPlay and text.
                     */
                    public AutoPlay autoPlay = new AutoPlay();                    public Text text = new Text();                    
                    public static class AutoPlay implements Serializable {
                        public boolean enabled = false;                        public int probability = 0;                        public int countdownSeconds = 0;                    }
                    public static class Text implements Serializable {
                        /**
                         * Banner text has a third state, limit, which carries only a title and a
                         * button text. Popup and Search have only empty and available.
                         */
                        public Empty empty = new Empty();                        public Available available = new Available();                        public Limit limit = new Limit();                        
                        public static class Empty implements Serializable {
                            public java.lang.String title = "";                            public java.lang.String countdownText = "";                            public java.lang.String buttonText = "";                        }
                        public static class Available implements Serializable {
                            public java.lang.String title = "";                            public java.lang.String countdownText = "";                            public java.lang.String buttonText = "";                        }
                        public static class Limit implements Serializable {
                            public java.lang.String title = "";                            public java.lang.String buttonText = "";                        }
                    }
                }
            }
            public static class Search implements Serializable {
                /**
                 * Search has no autoPlay section; its texts have only a title and a button text
                 * per state.
                 */
                public Text text = new Text();                
                public static class Text implements Serializable {
                    public Empty empty = new Empty();                    public Available available = new Available();                    
                    public static class Empty implements Serializable {
                        public java.lang.String title = "";                        public java.lang.String buttonText = "";                    }
                    public static class Available implements Serializable {
                        public java.lang.String title = "";                        public java.lang.String buttonText = "";                    }
                }
            }
            public static class Player implements Serializable {
                /**
                 * Player text has only the empty state. No available or limit text is declared for
                 * this screen.
                 */
                public AutoPlay autoPlay = new AutoPlay();                public Text text = new Text();                
                public static class AutoPlay implements Serializable {
                    public boolean enabled = false;                    public int probability = 0;                    public int countdownSeconds = 0;                }
                public static class Text implements Serializable {
                    public Empty empty = new Empty();                    
                    public static class Empty implements Serializable {
                        public java.lang.String title = "";                        public java.lang.String countdownText = "";                        public java.lang.String buttonText = "";                    }
                }
            }
        }
    }

    public static class Input extends InputBase {
        /**
         * The constructor takes no values; gradeId keeps its initializer value of 0 until
         * buildInput assigns it.
         */
        private Input() {
            __aClass = KsnapiAppConfigv1.class;
            __url = "/ksnapi/app/config";
            __pid = "zybksfxx";
            __method = 1;
        }

        public static Input buildInput(int gradeId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, null, changeQuickRedirect, true, 18135, new Class[] { Integer.TYPE }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            // The Input is created first and gradeId is set afterwards. A PatchProxy result with
            // isSupported set skips both steps.
            Input input = new Input();
            input.gradeId = gradeId;
            return input;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18132, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            Map<String , Object> params = new HashMap<String , Object>();
            // The map has a single entry, and gradeId is boxed to an Integer.
            params.put( "gradeId" , gradeId );
            return params;
        }

        public int gradeId = 0;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18133, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            // The path already ends with the only key, so gradeId is appended as digits; for
            // example, 7 gives "...config?&gradeId=7".
            StringHelper.appendEncoded(__pid, "/ksnapi/app/config?&gradeId=", sb);
            sb.append(gradeId);
            return sb.toString();
        }


    }
}
