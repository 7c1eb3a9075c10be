package com.lanlavo.libprint.ui.module.base;

import java.io.Serializable;

/**
 * Bean 若存在混淆的问题，实现此接口
 */

public interface IProguard extends Serializable {
}
