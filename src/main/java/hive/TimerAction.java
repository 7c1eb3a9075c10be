package hive;

/**
 * The template engine's timer, as HiveActions.timer() hands it out (BridaNoConfig.JsonTimer).
 */
public interface TimerAction {
}
