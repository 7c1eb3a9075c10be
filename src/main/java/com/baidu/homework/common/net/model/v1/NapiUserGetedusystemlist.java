/*
 * Models the "/napi/user/getedusystemlist" call. Input builds a request with no parameters, bound
 * to the "napi" id, and records the outer class as __aClass. The outer class holds a nested list:
 * edu systems, each with periods, each with classes. Every Input method first calls Robust's
 * PatchProxy and, when the result is supported, returns the patched value instead of running its
 * own body.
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

public class NapiUserGetedusystemlist implements Serializable {

public static class Input extends InputBase {
public static ChangeQuickRedirect changeQuickRedirect;
@Override
public Map<String, Object> getParams() {
// When a patch handles this method its map is returned; otherwise an empty map is built, so the
// request carries no parameters.
PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15486, new Class[0], Map.class);
if (result.isSupported) {
return (Map<String, Object>) result.result;
}
Map<String, Object> params = new HashMap<>();

return params;
}
/**
 * Private, so instances come only from buildInput. toString passes __pid to
 * NetworkConfig.resolveAddress to form the host part of the URL.
 */
private Input () {
this.__aClass = NapiUserGetedusystemlist.class;
this.__url = "/napi/user/getedusystemlist";
this.__pid = "napi";
this.__method = 1;

}
@Override
public String toString() {
PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15487, new Class[0], String.class);
if (result.isSupported) {
return (String) result.result;
}
// The URL ends in a bare '?' because there are no query parameters to append.
return NetworkConfig.resolveAddress(this.__pid) + "/napi/user/getedusystemlist?";
}

public static Input buildInput() {
	 PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15488, new Class[0], Input.class);
	 if (result.isSupported) {
    return (Input) result.result;
	 }
return new Input();
}
}

/**
 * Each level of the nested structure starts with an empty list rather than null, so a new instance
 * can be iterated at once.
 */
public static class EduSystemListItem implements Serializable {
public String eduSystem = "";
public static class EduListItem implements Serializable {
public int periodId = 0;
public String periodTitle = "";
public static class PeriodListItem implements Serializable {
public int classId = 0;
public String className = "";

}
public List<PeriodListItem> periodList = new ArrayList<PeriodListItem>();

}
public List<EduListItem> eduList = new ArrayList<EduListItem>();

}
public String defaultTitle = "";
public String editToast = "";
public List<EduSystemListItem> eduSystemList = new ArrayList<EduSystemListItem>();
public List<Integer> eduSystem54List = new ArrayList<Integer>();
public List<Integer> eduSystem63List = new ArrayList<Integer>();
public List<Integer> eduSystemMixList = new ArrayList<Integer>();
/** 学段列表最后修改时间 */
public long eduSystemListLastEditTime = 0;

}
