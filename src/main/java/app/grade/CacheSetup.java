/*
 * Builds an ExoPlayer upstream object from a newly made factory and the given context, reads the
 * shared state instance, then creates two maps and a set and empties the maps; the constructor
 * keeps no fields.
 */
package app.grade;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import state.SharedState;

public final class CacheSetup implements TaskGroup.CountDownListener {
    public CacheSetup(Context context) {
        com.google.android.exoplayer2.upstream.c_2.a_2 factory = new com.google.android.exoplayer2.upstream.c_2.a_2();
        new com.google.android.exoplayer2.upstream.b_2.a_2(context, factory);
        // The value is read but not used.
        Object shared = SharedState.instance;
        HashMap<String, Object> mapA = new HashMap<>();
        new HashSet<>();
        HashMap<String, Object> _allExistingTypes = new HashMap<>();
        mapA.clear();
        _allExistingTypes.clear();
    }
}
