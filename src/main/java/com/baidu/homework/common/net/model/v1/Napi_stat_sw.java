/*
 * Models the "/napi/stat/sw" call, which sends one grade value and holds a list of switch entries.
 * Each entry has a flag string and two int fields. Input is created only through
 * buildInput(grade). getParams sends the grade as a map entry and toString puts it in the query
 * string. As in the other model, each Input method first defers to a supported PatchProxy result.
 */
package com.baidu.homework.common.net.model.v1;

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

public class Napi_stat_sw implements Serializable {

public static class Input extends InputBase {
public static ChangeQuickRedirect changeQuickRedirect;
public int grade;
@Override
public Map<String, Object> getParams() {
PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15495, new Class[0], Map.class);
if (result.isSupported) {
return (Map<String, Object>) result.result;
}
Map<String, Object> params = new HashMap<>();
// Uses the same key as the query string in toString. Because grade is an int, a grade of 0 is
// still sent.
params.put("grade", this.grade);

return params;
}
private Input (int grade) {
this.__aClass = Napi_stat_sw.class;
this.__url = "/napi/stat/sw";
this.__pid = "napi";
this.__method = 1;

this.grade = grade;
}
@Override
public String toString() {
PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15496, new Class[0], String.class);
if (result.isSupported) {
return (String) result.result;
}
// Example: with grade 3 this returns the resolved napi address followed by
// "/napi/stat/sw?&grade=3". The '&' right after '?' is part of the literal.
return NetworkConfig.resolveAddress(this.__pid) + "/napi/stat/sw?&grade=" + this.grade;
}

public static Input buildInput(int grade) {
	 // The int is boxed into the argument array so a patch receives it, and int.class describes
	 // that parameter's type.
	 PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade)}, null, changeQuickRedirect, true, 15497, new Class[]{int.class}, Input.class);
	 if (result.isSupported) {
    return (Input) result.result;
	 }
return new Input(grade);
}
}

public static class SwitchesItem implements Serializable {
public String flag = "";
public int sw = 0;
public int fSync = 0;

}
/**
 * Starts as an empty list rather than null.
 */
public List<SwitchesItem> switches = new ArrayList<SwitchesItem>();

}
