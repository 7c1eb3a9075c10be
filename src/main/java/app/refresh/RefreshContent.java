/*
 * Exposes the content ViewGroup and a chainable switch for nested scrolling.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshContent {

  @NonNull
  ViewGroup getLayout();

  RefreshContent setEnableNestedScroll(boolean enableNestedScrollHelper);
}
