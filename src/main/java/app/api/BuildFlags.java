/*
 * Exposes one constant build switch, enabled, fixed to true.
 */
package app.api;

final public class BuildFlags {
    final static public Boolean enabled = true;
}
