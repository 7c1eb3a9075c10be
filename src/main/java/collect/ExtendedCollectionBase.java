/*
 * Empty subclass of DefaultCollectionBase that adds no members.
 */
package collect;

public class ExtendedCollectionBase extends DefaultCollectionBase {

}
