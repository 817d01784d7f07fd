package com.qs.assets;

/**
 * Stand-in for the device settings of the shared asset library: the device tier, 0 (weakest) to 2.
 * A desktop is tier 2.
 */
public class AssetsValues {
    public static int performance = 2;
}
