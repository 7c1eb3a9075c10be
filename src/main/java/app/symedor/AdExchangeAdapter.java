/*
 * Declares a final ad-info type that adds no members to AdInfoBase.
 */
package app.symedor;

import ads.AdInfoBase;

public final class AdExchangeAdapter extends AdInfoBase {

}
