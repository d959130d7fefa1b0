/*
 * Callback that SplashAdHelper calls to leave the splash screen at once.
 */
package app.content.gen;

public interface SkipListener {
    void skipNextPager();
}
