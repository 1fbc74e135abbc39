/*
 * Checks that the two command-line main methods each print one expected host name, by swapping
 * System.out for an in-memory stream while each of them runs.
 */
package com.pro.shop;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The two command-line programs print the host of the URL they name. */
public class CommandLineMainsTest {

    private static String run(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            // Restored in finally so a main that throws does not leave output redirected for the
            // tests that follow.
            System.setOut(old);
        }
        // Trimmed so the trailing line break from println does not break the comparison.
        return out.toString().trim();
    }

    @Test
    public void demoMainPrintsTheHostThatFromUrlGives() {
        assertEquals("news.qq.com", run(() -> DemoMain.main(new String[0])));
    }

    @Test
    public void testMainPrintsTheHostThatGetUrlStrGives() {
        assertEquals("news.qq.com", run(() -> com.pro.ywsh.Test.main(new String[0])));
    }
}
