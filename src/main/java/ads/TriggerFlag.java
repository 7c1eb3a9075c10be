/*
 * Flag that can be marked and later queried to tell whether something has fired.
 */
package ads;

public interface TriggerFlag {
    void markTriggered();

    boolean isTriggered();
}
