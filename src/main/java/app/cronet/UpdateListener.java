/*
 * Observer callback that receives the registry that changed and an extra argument.
 */
package app.cronet;

public interface UpdateListener {
     void update(ListenerRegistry listenerRegistry, Object arg);
}
