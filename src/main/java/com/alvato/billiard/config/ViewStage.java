/*
 * Enum of nine display stages, from E_WHATTOSHOW_OVERHEAD to E_WHATTOSHOW_COMPUTERSHOT; reordering
 * shifts the ordinals of later constants.
 */
package com.alvato.billiard.config;

public enum ViewStage {
   E_WHATTOSHOW_OVERHEAD,
   E_WHATTOSHOW_PRESHOT,
   E_WHATTOSHOW_FRONTLOC,
   E_WHATTOSHOW_MOVETOCUE,
   E_WHATTOSHOW_WATCHMOVEMENT,
   E_WHATTOSHOW_PAUSE,
   E_WHATTOSHOW_DRAWLABELS,
   E_WHATTOSHOW_CALLPOCKET,
   E_WHATTOSHOW_COMPUTERSHOT
}
