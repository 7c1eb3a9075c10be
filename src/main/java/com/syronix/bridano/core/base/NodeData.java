/*
 * Data carried by one node: its JSON payload, which is null until assigned, and its string
 * attributes by name.
 */
package com.syronix.bridano.core.base;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class NodeData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsonObject jsonData;
    public final HashMap<String, String> attributes = new HashMap<>();
}
