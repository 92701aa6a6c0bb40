/*
 * Builds the resources with aapt2, then checks that the symbol lines it writes match the int
 * fields in R's nested classes, ignoring order.
 */
package com.garvenex.DustbinTrucktransportsim3d;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void aapt2LinksResourcesAtTheIdsOfR() throws Exception {
        String link = "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
                + " -I /usr/share/android-framework-res/framework-res.apk"
                + " --manifest src/main/AndroidManifest.xml --output-text-symbols target/R.txt"
                + " -o target/app.apk target/res.zip";
        // sh -c runs the && chain; a nonzero exit from either command fails the test before any
        // symbols are read.
        assertEquals(0, new ProcessBuilder("sh", "-c", link).inheritIO().start().waitFor());
        Set<String> expected = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads static int fields; a value of 255 becomes 0x000000ff.
                expected.add(String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null)));
            }
        }
        // Comparing sets ignores line order and repeated lines.
        assertEquals(expected, new HashSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
    }
}
