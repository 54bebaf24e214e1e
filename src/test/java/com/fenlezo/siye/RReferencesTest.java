package com.fenlezo.siye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every R.type.name that the code in src/main/java uses (through com.fenlezo.siye.R,
 * com.fenlezo.lib.R or io.rong.mcenter.R; android.R is left out) must be a field of the
 * generated com.fenlezo.siye.R, which holds the same resources as the other two.
 */
public class RReferencesTest {

    private static final Pattern REF = Pattern.compile(
            "(?<![\\w.])(?:(?:com\\.fenlezo\\.(?:siye|lib)|io\\.rong\\.mcenter)\\.)?R\\.(\\w+)\\.(\\w+)");
    // Comments are skipped; string literals are matched first so that "//" inside them stays.
    private static final Pattern COMMENT = Pattern.compile("(\"(?:\\\\.|[^\"\\\\])*\")|//[^\\n]*|/\\*[\\s\\S]*?\\*/");

    @Test
    public void everyResourceReferenceExists() throws IOException {
        Set<String> missing = new TreeSet<>();
        int count = 0;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                String code = COMMENT.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                        .replaceAll("$1");
                Matcher m = REF.matcher(code);
                while (m.find()) {
                    count++;
                    if (!exists(m.group(1), m.group(2))) {
                        missing.add("R." + m.group(1) + "." + m.group(2));
                    }
                }
            }
        }
        assertTrue("no R references found", count > 0);
        assertTrue("missing: " + missing, missing.isEmpty());
    }

    /** MeFragment's click list names cl_bg by its number. */
    @Test
    public void numberedClickIdKeepsItsValue() {
        assertEquals(2131230965, R.id.cl_bg);
    }

    private static boolean exists(String type, String name) {
        try {
            Class.forName("com.fenlezo.siye.R$" + type).getField(name);
            return true;
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            return false;
        }
    }
}
