/*
 * Exposes one shared, content-free Object that callers compare only by identity.
 */
package cz.brinolio.lib.rxmvp.util;

public class Notification {
    public static final Object INSTANCE = new Object();
}
