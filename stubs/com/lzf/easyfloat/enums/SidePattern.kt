// Replacement for the floating window library (com.lzf.easyfloat, not served by any registry): where a
// dragged float settles: DEFAULT where it was let go, RESULT_HORIZONTAL at the nearer side edge.
package com.lzf.easyfloat.enums

enum class SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
