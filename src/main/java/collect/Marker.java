/*
 * Empty class with no members.
 */
package collect;

public class Marker {
}
