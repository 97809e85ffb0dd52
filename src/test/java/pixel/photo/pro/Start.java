package pixel.photo.pro;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs MainActivity under Robolectric (StartScreen), which prints the screen and writes
 * its screenshot. Robolectric's main thread is not a daemon, so this ends the JVM itself.
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits 1 when any test failed, and also when none ran, so an empty run does not count as
        // success.
        System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
    }
}
