/*
 * Holds the mod identifier and a shared logger named after it; the private constructor keeps the
 * class from being instantiated.
 */
package com.lorroria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LorroRia {
    public static final String MOD_ID = "lorroria";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private LorroRia() {
    }
}
