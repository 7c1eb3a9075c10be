package event;

/**
 * The event handed to the composition search page's save callback (DelegatingCallback.call):
 * the page then asks its current result page to save the composition. The callback reads no
 * member of it.
 */
public final class CompositionEvent {
}
