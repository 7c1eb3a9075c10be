/*
 * Marker type with no members of its own; implementers only gain Serializable.
 */
package com.lanlavo.libprint.ui.hybrid.web.model;

import java.io.Serializable;

public interface PreviewContentModel extends Serializable {

}
