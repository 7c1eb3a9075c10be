package patch;

/**
 * Marks a class that only holds a Robust hook field for methods patched in its name.
 */
public interface PatchHolder {
}
