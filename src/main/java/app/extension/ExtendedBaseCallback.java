/*
 * Subinterface of AdPositionListener that adds no methods of its own.
 */
package app.extension;

import ad.alrato.AdPositionListener;

public interface ExtendedBaseCallback extends AdPositionListener {
}
