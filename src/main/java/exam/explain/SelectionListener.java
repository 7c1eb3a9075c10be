/*
 * Callback contract that receives an int and a string when an item is selected.
 */
package exam.explain;

public interface SelectionListener {
    void onSelected(int i, String str);
}
