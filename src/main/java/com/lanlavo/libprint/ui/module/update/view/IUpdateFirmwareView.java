/*
 * Declares a view type that adds no members to BaseView, so it serves only as its own distinct
 * type.
 */
package com.lanlavo.libprint.ui.module.update.view;

import com.lanlavo.libprint.ui.module.base.BaseView;

public interface IUpdateFirmwareView extends BaseView {
}
