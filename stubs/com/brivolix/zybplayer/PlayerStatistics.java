// Stand-in for the native player SDK's statistics (the SDK and its native library are not
// available): filled by the native side.
package com.brivolix.zybplayer;

public class PlayerStatistics {
}
