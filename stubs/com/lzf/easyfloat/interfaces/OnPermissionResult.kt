// Replacement for the floating window library (com.lzf.easyfloat, not served by any registry): told whether
// the overlay permission is granted.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
