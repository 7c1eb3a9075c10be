/*
 * Callback contract for account changes: either a whole JSON snapshot that may be null, or a
 * single non-null key and value update.
 */
package app.account;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface AccountListener {

    void onDataChanged(@Nullable JSONObject jsonObject);

    void update(@NotNull String key, @NotNull String value);
  }
