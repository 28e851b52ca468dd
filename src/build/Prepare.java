/*
 * Reads two files of AAR paths, then walks every AAR of the second: jars go into classes or
 * test-classes, and for AARs also in the first file the res entries are extracted and the manifest
 * package is collected when R.txt is non-empty. Each extracted res folder is appended to one aapt
 * command that starts with the app's own manifest and res. aapt runs once, after the loop, so
 * every library folder is already on its command line.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources: unpacks the classes of every AAR dependency onto the
 * class path (test-only AARs into test-classes), and runs aapt over the app's and the libraries'
 * resources to make the R classes and the resource APK that Robolectric loads.
 * Arguments: the target folder, the AARs of the compile scope, the AARs of the test scope.
 */
public class Prepare {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches only an id tag whose sole attribute is name, e.g. <id name="x"/> or <id name="x" />;
     * any other form passes through unchanged.
     */
    private static final Pattern SHORT_ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        // An AAR found in both lists counts as compile scope; one found only in the second goes to
        // test-classes and contributes no resources.
        List<String> main = read(args[1]);
        List<String> all = read(args[2]);
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        Set<String> packages = new HashSet<>();
        for (String aar : all) {
            boolean isMain = main.contains(aar);
            Path classes = target.resolve(isMain ? "classes" : "test-classes");
            // Named by the AAR's file name, e.g. target/aar/lib.aar/res, so two AARs with equal
            // file names share one folder.
            Path res = target.resolve("aar").resolve(Paths.get(aar).getFileName().toString()).resolve("res");
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (isMain && name.startsWith("res/") && !entry.isDirectory()) {
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        if (name.endsWith(".xml")) {
                            String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                            // <id name="title"/> becomes <item type="id" name="title"/>, the
                            // resource form of the same id.
                            Files.writeString(out, SHORT_ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>"));
                        } else {
                            Files.copy(zip.getInputStream(entry), out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
                ZipEntry rTxt = zip.getEntry("R.txt");
                // getSize is -1 when the size is unknown, which skips the AAR just as an empty
                // R.txt does.
                if (isMain && rTxt != null && rTxt.getSize() > 0) {
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                            StandardCharsets.UTF_8);
                    Matcher matcher = PACKAGE.matcher(manifest);
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                }
            }
            if (Files.isDirectory(res)) {
                aapt.add("-S");
                aapt.add(res.toString());
            }
        }
        Path r = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(r);
        // --extra-packages joins the packages with ':', e.g. a.lib:b.lib, so aapt also writes an R
        // class in each library package.
        aapt.addAll(Arrays.asList("-A", "src/main/assets", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", r.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static List<String> read(String file) throws IOException {
        String text = Files.readString(Paths.get(file)).trim();
        // Splits on File.pathSeparator, which is ':' on Unix; a blank file yields an empty list
        // rather than one empty path.
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(java.io.File.pathSeparator));
    }

    private static void unjar(InputStream jar, Path into) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
            // Skipping each jar's MANIFEST.MF keeps the jars from overwriting one another's
            // manifest in the output.
            if (entry.isDirectory() || entry.getName().equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            Path out = into.resolve(entry.getName());
            Files.createDirectories(out.getParent());
            // Copies just the current entry, since reads stop at its end; a same-named file from
            // an earlier jar is replaced.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
