/*
 * Enum of context menu choices, the last being E_CONTEXTMENU_NONE.
 */
package com.alvato.billiard.config;

public enum ContextMenuOption {
   E_CONTEXTMENU_OVERHEAD,
   E_CONTEXTMENU_ZOOMOUT,
   E_CONTEXTMENU_ZOOMIN,
   E_CONTEXTMENU_MOVEBALL,
   E_CONTEXTMENU_NONE
}
