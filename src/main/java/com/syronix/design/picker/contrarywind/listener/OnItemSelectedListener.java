package com.syronix.design.picker.contrarywind.listener;

/**
 * Told the index of the item a wheel settles on after the user scrolls it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
