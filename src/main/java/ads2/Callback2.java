/*
 * Interface that adds no members of its own to AdController.
 */
package ads2;

import ad.alrato.AdController;

public interface Callback2 extends AdController {}
