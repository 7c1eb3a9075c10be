/*
 * Builds log tags from the first letter of a class's simple name.
 */
package app.print.support;

public class ClassTag {
    public static String classTag(Class<?> clazz) {
        return "LanlavoSDK --> [" + clazz.getSimpleName().substring(0, 1) + ".class]";
    }
}
