package com.lanlavo.libprint.ui.hybrid.js.model;

import com.lanlavo.libprint.ui.module.base.IProguard;

/**
 * Description：Web 服务器请求的基础Model
 */

public class BaseWebModel implements IProguard {
}
