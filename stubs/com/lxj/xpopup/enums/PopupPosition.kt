// Stand-in for XPopup (not served by any registry): side a drawer popup opens from.
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right }
