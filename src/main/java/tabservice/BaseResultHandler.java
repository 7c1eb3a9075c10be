package tabservice;

/**
 * What the AI tab service hands out as its tab's click handler (AITabService.getClickListener). No
 * caller calls a member of it, so it declares none.
 */
public interface BaseResultHandler {
}
