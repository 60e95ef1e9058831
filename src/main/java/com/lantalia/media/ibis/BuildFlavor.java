package com.lantalia.media.ibis;

/**
 * Compared with ModeConstants.FLAVOR to switch flavor-specific behaviour.
 */
public enum BuildFlavor {
  BASE, OKSUSU, TVING, TVBANK
}
