/*
 * Declares a single callback for reloading the current web page.
 */
package app.view;

public interface WebRefreshable {

    void refreshPage();

}
