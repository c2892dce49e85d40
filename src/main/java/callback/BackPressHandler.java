/*
 * ResultActivity asks its fragment through canFinish, and a false answer swallows the back press.
 */
package callback;

/** A screen part that may refuse the back press. */
public interface BackPressHandler {
    boolean canFinish();
}
