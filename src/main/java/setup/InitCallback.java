package setup;

/**
 * Callback kept by app.cronet.InstanceHolder for the network engine's start-up. Nothing in the
 * program calls a member of it.
 */
public interface InitCallback {
}
