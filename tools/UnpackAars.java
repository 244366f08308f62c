/*
 * For each AAR in the folder, every .jar entry is expanded into the classes folder, and every res/
 * entry is copied under a folder named after the AAR. A later file replaces an earlier one at the
 * same path, so a class found in several jars ends up as the one written last.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no AAR on a class path, so this unpacks each AAR's classes.jar (and
 * libs/*.jar) into a classes folder, and its res/ into RES_DIR/NAME/res.
 * Usage: java UnpackAars.java AAR_DIR CLASSES_DIR RES_DIR
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[1]);
        try (var aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                // Drops every ".aar" in the name, so "core-1.0.aar" gives "core-1.0".
                String name = aar.getFileName().toString().replace(".aar", "");
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        if (e.isDirectory()) {
                            continue;
                        }
                        if (e.getName().endsWith(".jar")) {
                            // The nested jar is read into memory so it can be read again as a zip
                            // stream.
                            unjar(zip.getInputStream(e).readAllBytes(), classes);
                        } else if (e.getName().startsWith("res/")) {
                            write(zip.getInputStream(e), Paths.get(args[2], name).resolve(e.getName()));
                        }
                    }
                }
            }
        }
    }

    private static void unjar(byte[] jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Manifests and signature files of the jars are not copied.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    write(in, out.resolve(e.getName()));
                }
            }
        }
    }

    private static void write(InputStream in, Path target) throws IOException {
        Files.createDirectories(target.getParent());
        // On a ZipInputStream this stops at the end of the current entry and leaves the stream
        // open, so unjar can go on to the next entry.
        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
    }
}
