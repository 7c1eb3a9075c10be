// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): told the outcome
// of a number prefetch.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener extends QuickLoginListener {
}
