/*
 * Empty subclass of CollectionUtils2 that adds no members.
 */
package collect;

public class DefaultCollectionBase extends CollectionUtils2 {

}
