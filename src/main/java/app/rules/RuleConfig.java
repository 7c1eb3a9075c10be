/*
 * Looks up string values in a JSON config whose answers can vary by request parameters. load
 * parses the config and records three things: its .groups object, its .rules array and every key
 * defined inside any group. getValue asks findMatchingGroup for the first rule whose conditions
 * all pass matchesCondition. It reads the key from that rule's group, or from the top level when
 * no rule matches. matchesCondition may first rewrite a rule text that contains '$', using a
 * lookup and cache shared process-wide under one lock.
 */
package app.rules;

import android.support.v4.media.TextHelper;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/* 规则配置 */
public final class RuleConfig extends ConfigBase {
    /**
     * Shared by all instances and guarded by locking on sharedState itself. cache maps an
     * unrewritten rule text to its rewritten form, and lookup supplies the values.
     */
    public static final class SharedState {
        public HashMap cache;
        public Lookup lookup;
    }

    public interface Lookup {}

    public static final SharedState sharedState;

    /**
     * Replaces the lookup without clearing the cache, so rule texts already rewritten keep their
     * earlier results.
     */
    public static final void setLookup(RuleContext lookup) {
        synchronized (sharedState) {
            sharedState.lookup = lookup;
        }
    }

    /**
     * An empty rule or value never matches. Otherwise the value matches through the membership
     * test below or, if it is numeric, through an inclusive range.
     */
    public static boolean matchesCondition(String name, String ruleDefine, String paramValue) {
        if (TextUtils.isEmpty(ruleDefine) || TextUtils.isEmpty(paramValue)) return false;

        synchronized (sharedState) {
            // Rewriting needs an installed lookup and a '$' in the rule. The result is cached
            // under the original text, so later calls with that text skip the matcher.
            if (sharedState.lookup != null && ruleDefine.indexOf('$') != -1) {
                String result = (String) sharedState.cache.get(ruleDefine);
                if (result != null) {
                    ruleDefine = result;
                } else {
                    Matcher m = Pattern.compile("").matcher(ruleDefine);
                    StringBuffer sb = new StringBuffer();

                    // Each match's group 1 is resolved through the RuleContext provider and
                    // inserted literally via quoteReplacement. A null value skips
                    // appendReplacement, so the matched text stays and is copied by the next
                    // append.
                    while (m.find()) {
                        String s = m.group(1);
                        RuleContext context = (RuleContext) sharedState.lookup;
                        HashMap extras = new HashMap();
                        String value = context.provider.getRawValue(s, null, extras);
                        if (value != null) {
                            m.appendReplacement(sb, Matcher.quoteReplacement(value));
                        }
                    }

                    m.appendTail(sb);
                    sharedState.cache.put(ruleDefine, sb.toString());
                    if (com.baidu.cyberplayer.sdk.c_2.e()) {
                        result = (String) sharedState.cache.get(ruleDefine);
                    }
                    ruleDefine = (String) sharedState.cache.get(ruleDefine);
                }
            }
        }

        // network_type 为特殊情况，比较前规则和参数值都去掉 mobile
        if (TextUtils.equals(name, "network_type")) {
            if (ruleDefine.contains("mobile")) {
                ruleDefine = ruleDefine.replace("mobile", "");
            }
            if (paramValue.contains("mobile")) {
                paramValue = paramValue.replace("mobile", "");
            }
        }

        // If the membership test fails, only a digit value such as "12" or "2.5" can still match.
        if (!TextHelper.c(";", ruleDefine, ";").contains(";" + paramValue + ";")) {
            if (paramValue.matches("^[0-9]+(.[0-9]+)?$")) {
                // The rule must split on '_' into exactly two numbers. "1.5_3" accepts 2 and 3 but
                // not 3.1, while "1_2_3" or an unparsable part gives false.
                String[] ruleDefineArray = ruleDefine.split("_");
                if (ruleDefineArray == null || ruleDefineArray.length != 2) return false;

                try {
                    float begin = Float.parseFloat(ruleDefineArray[0]);
                    float end = Float.parseFloat(ruleDefineArray[1]);
                    float value = Float.parseFloat(paramValue);
                    return value >= begin && value <= end;
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    // 规则所在的组
    private static final String VAR_GROUP = ".group";
    // 存储条件的位置
    private static final String VAR_CONDITIONS = ".conditions";
    /**
     * Top-level keys: .groups maps each group name to its own values, and .rules is the ordered
     * array that findMatchingGroup walks.
     */
    private static final String VAR_GROUPS = ".groups";
    private static final String VAR_RULES = ".rules";

    /**
     * Keys defined in any group, rebuilt by load. A key outside this set never runs rule matching.
     */
    public final HashSet groupedKeys = new HashSet();
    public final HashMap digestCache = new HashMap();
    public String configJson;
    public JSONObject root;
    public JSONObject groups;
    public JSONArray rules;

    public static void logEntries(Map params) {
        if (com.baidu.cyberplayer.sdk.c_2.d() && params != null && params.size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                StringBuilder builder = new StringBuilder();
                builder.append((String) androidx.constraintlayout.core.parser.StatTextHelper.a(builder, (String) entry.getKey(),
                        "", entry));
            }
        }
    }

    /**
     * Returns "" when config parts or params are missing, when key is in no group, or on any
     * exception; a non-object rule entry, for example, ends the whole search. Example: rules [{os:
     * ios} to g1, {} to g2] with params {ver: 2} skip g1 because os is absent. They return g2,
     * since an empty conditions object passes.
     */
    public final String findMatchingGroup(String key, Map<String, String> params) {
        try {
            if (root == null || params == null || params.isEmpty() || groups == null) {
                return "";
            }

            if (rules == null || !groupedKeys.contains(key)) {
                return "";
            }

            rulesLoop:
            for (int i = 0; i < rules.length(); ++i) {
                JSONObject rule = rules.optJSONObject(i);
                String group = rule.optString(VAR_GROUP);
                JSONObject conditions = rule.optJSONObject(VAR_CONDITIONS);
                if (TextUtils.isEmpty(group) || conditions == null) continue;

                Iterator conditionKeys = conditions.keys();
                if (conditionKeys == null) continue;

                // 所有条件都满足时才使用该组
                while (conditionKeys.hasNext()) {
                    String paramName = (String) conditionKeys.next();
                    if (!params.containsKey(paramName)) continue rulesLoop;

                    String paramValue = (String) params.get(paramName);
                    String ruleDefine = conditions.optString(paramName);
                    if (!matchesCondition(paramName, ruleDefine, paramValue)) continue rulesLoop;
                }

                return group;
            }
        } catch (Exception e) {
            // ignore
        }

        return "";
    }

    /**
     * Keys and values are joined in insertion order with no separator, so the same pairs in
     * another order give a different digest.
     */
    public final String digestParams(LinkedHashMap<String, String> map) {

        StringBuilder paramBuilder = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            paramBuilder.append(entry.getKey());
            paramBuilder.append((String) entry.getValue());
        }

        String paramStr = paramBuilder.toString();
        if (digestCache.containsKey(paramStr)) {
            return (String) digestCache.get(paramStr);
        }

        String result = "";

        try {
            MessageDigest digestor = MessageDigest.getInstance("");
            byte[] value = digestor.digest(paramStr.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();

            // Each byte, masked to 0..255, becomes two lowercase hex digits with a 0 added below
            // 16. Byte 10 gives "0a", and byte -1 gives "ff".
            for (int i = 0; i < value.length; ++i) {
                int bit = value[i] & 255;
                if (bit < 16) {
                    builder.append("0");
                }

                builder.append(Integer.toHexString(bit));
            }

            result = builder.toString();
        } catch (Exception e) {
            // ignore
        }

        // The result is stored even when an exception left it empty, so that string is never
        // digested again.
        digestCache.put(paramStr, result);
        return result;
    }

    /**
     * A null source, or a string that fails to parse, returns early and keeps root, groups, rules
     * and groupedKeys from the previous load. A bad string is still stored in configJson.
     */
    public final void load(Object source) {
        if (source != null) {
            if (source instanceof JSONObject) {
                root = (JSONObject) source;
            } else {
                configJson = (String) source;

                try {
                    root = new JSONObject(configJson);
                } catch (Exception e) {
                    return;
                }
            }
            if (root != null) {
                groups = root.optJSONObject(VAR_GROUPS);
                rules = root.optJSONArray(VAR_RULES);
                // Cleared only after a good parse, then refilled from every group's own keys.
                groupedKeys.clear();
                if (groups != null) {
                    Iterator groupIterator = groups.keys();
                    if (groupIterator != null) {
                        while (groupIterator.hasNext()) {
                            String groupName = (String) groupIterator.next();
                            JSONObject items = groups.optJSONObject(groupName);
                            Iterator itemIterator = items.keys();
                            if (itemIterator != null) {
                                while (itemIterator.hasNext()) {
                                    String itemKey = (String) itemIterator.next();
                                    groupedKeys.add(itemKey);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final String getValue(String key, Map params) {
        if (root != null) {
            String group = findMatchingGroup(key, params);
            if (TextUtils.isEmpty(group)) {
                String value = root.optString(key);
                logEntries(params);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } else {
                if (groups != null) {
                    JSONObject items = groups.optJSONObject(group);
                    if (items != null) {
                        String value = items.optString(key);
                        logEntries(params);
                        if (!TextUtils.isEmpty(value)) {
                            return value;
                        }
                    }
                }
            }
        }

        return "#NULL#";
    }

    static {
        // Created at class load, so every static call and every instance locks the same object.
        sharedState = new SharedState();
        sharedState.cache = new HashMap();
    }

    public RuleConfig(String name) {
        super(name);
    }
}
