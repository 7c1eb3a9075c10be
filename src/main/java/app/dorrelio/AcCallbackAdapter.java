/*
 * Empty final subclass of Callback that adds no behaviour of its own.
 */
package app.dorrelio;

import com.baidu.techain.ac.Callback;

public final class AcCallbackAdapter extends Callback {}
