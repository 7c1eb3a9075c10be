// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): told the outcome
// of a token request.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener extends QuickLoginListener {
}
