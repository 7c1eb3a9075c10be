/*
 * The mode is fixed at ONLINE, so isSandbox returns false; PRE_SANDBOX and SANDBOX both count as
 * sandbox.
 */
package pay.core;

public final class RunMode {
   public static final RunMode.Mode currentMode = RunMode.Mode.ONLINE;

   public static boolean isSandbox() {
      return currentMode == RunMode.Mode.PRE_SANDBOX || currentMode == RunMode.Mode.SANDBOX;
   }

   public static enum Mode {
      ONLINE,
      PRE_SANDBOX,
      SANDBOX;
   }
}
