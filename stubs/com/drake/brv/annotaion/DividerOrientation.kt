// Stand-in for BRV (com.drake.brv, not served by any registry): which gaps DefaultDecoration adds.
package com.drake.brv.annotaion

/** HORIZONTAL: lines between rows; VERTICAL: lines between columns; GRID: both. */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
