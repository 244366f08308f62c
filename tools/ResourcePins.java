/*
 * Reads resource numbers from the R source files into a map keyed "type/name", then walks the
 * resource tree, copying each file to the output while recording which names each resource type
 * holds. public.xml gets one entry per held name that has a number in that map. The number map
 * must be complete before the walk results are matched against it. Ids that the existing
 * values/ids.xml does not already declare are spliced in before its closing tag, or written into a
 * new file when it has none.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: copies res/ to the output folder and adds values/public.xml and values/ids.xml,
 * which pin every resource that res/ holds to the number that the first commit's R files
 * (R.java, R.2.java .. R.6.java) give it. anim and attr are left to aapt, which needs attr as
 * type 0x01 where those files put anim; styleable is no resource.
 * Usage: java ResourcePins.java RFILES_DIR RES_DIR OUT_DIR
 */
public class ResourcePins {
    private static final Set<String> UNPINNED = Set.of("anim", "attr", "styleable");
    private static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    /**
     * Accepts hex or decimal literals, both of which Long.decode handles later: "0x7f040001"
     * becomes 2130968577.
     */
    private static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Group 2 is the attribute text up to the first '>', so a trailing '/' of a self-closing tag
     * lands there harmlessly.
     */
    private static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|string|color|dimen|style|bool|integer|array|plurals|item)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Map<String, Long> numbers = new TreeMap<>();
        try (Stream<Path> files = Files.list(Paths.get(args[0]))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                // Matches R.java and R.2.java but not R.txt; a key found in several files keeps
                // the value read last.
                if (name.matches("R(\\.\\d+)?\\.java")) {
                    readNumbers(Files.readString(f, StandardCharsets.UTF_8), numbers);
                }
            }
        }
        Path res = Paths.get(args[1]);
        Path out = Paths.get(args[2]);
        Map<String, Set<String>> held = new TreeMap<>();
        Set<String> ids = new TreeSet<>();
        if (Files.isDirectory(res)) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    if (Files.isRegularFile(f)) {
                        Path target = out.resolve(res.relativize(f).toString());
                        Files.createDirectories(target.getParent());
                        Files.copy(f, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        collect(f, held, ids);
                    }
                }
            }
        }
        // Joins ids referenced as @+id/ with id items declared in values files, so each is pinned
        // once.
        held.computeIfAbsent("id", k -> new TreeSet<>()).addAll(ids);
        Path ownIds = res.resolve("values").resolve("ids.xml");
        String own = Files.isRegularFile(ownIds) ? Files.readString(ownIds, StandardCharsets.UTF_8) : "";
        // Stays -1 when there is no own ids.xml or it lacks a closing tag, which selects a fresh
        // file below.
        int end = own.lastIndexOf("</resources>");
        StringBuilder publicXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Set<String>> e : held.entrySet()) {
            for (String name : e.getValue()) {
                // R fields use underscores where resource names have dots, so style "Theme.App" is
                // looked up as "style/Theme_App"; names without a number, including all anim and
                // attr, are skipped.
                Long number = numbers.get(e.getKey() + "/" + name.replace('.', '_'));
                if (number == null) {
                    continue;
                }
                publicXml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n",
                        e.getKey(), name, number));
                // Plain text test: name="x" on any element of the own file counts as already
                // declared.
                if (e.getKey().equals("id") && !own.contains("name=\"" + name + "\"")) {
                    idsXml.append(String.format("  <item type=\"id\" name=\"%s\" />%n", name));
                }
            }
        }
        Path values = out.resolve("values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("public.xml"), publicXml + "</resources>\n");
        if (end < 0) {
            Files.writeString(values.resolve("ids.xml"), idsXml + "</resources>\n");
        } else {
            // Keeps only the new item lines of idsXml (header and opening tag cut off) and lets
            // the own file supply the closing tag.
            Files.writeString(values.resolve("ids.xml"), own.substring(0, end)
                    + idsXml.substring(idsXml.indexOf("<resources>\n") + "<resources>\n".length()) + own.substring(end));
        }
    }

    /**
     * The current type is the last nested class seen; fields before the first non-R class are
     * ignored, and closing braces are not tracked.
     */
    private static void readNumbers(String source, Map<String, Long> numbers) {
        String type = null;
        for (String line : source.split("\n")) {
            Matcher c = CLASS.matcher(line);
            if (c.find() && !c.group(1).equals("R")) {
                type = c.group(1);
            }
            Matcher m = FIELD.matcher(line);
            if (type != null && !UNPINNED.contains(type) && m.find()) {
                numbers.put(type + "/" + m.group(1), Long.decode(m.group(2)));
            }
        }
    }

    private static void collect(Path f, Map<String, Set<String>> held, Set<String> ids) throws IOException {
        // Drops qualifiers, so "values-v21" becomes "values" and "drawable-hdpi" becomes
        // "drawable".
        String folder = f.getParent().getFileName().toString().split("-")[0];
        String file = f.getFileName().toString();
        // Non-XML files are still registered by file name below but are not scanned.
        String text = file.endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : "";
        Matcher id = NEW_ID.matcher(text);
        while (id.find()) {
            ids.add(id.group(1));
        }
        if (!folder.equals("values")) {
            // The name ends at the first dot, so "icon.9.png" gives "icon".
            held.computeIfAbsent(folder, k -> new TreeSet<>()).add(file.substring(0, file.indexOf('.')));
            return;
        }
        Matcher v = VALUE.matcher(text);
        while (v.find()) {
            Matcher n = NAME.matcher(v.group(2));
            if (!n.find()) {
                continue;
            }
            String type = v.group(1);
            // Items without a type attribute, such as style entries like name="android:textColor",
            // are skipped.
            if (type.equals("item")) {
                Matcher t = TYPE.matcher(v.group(2));
                if (!t.find()) {
                    continue;
                }
                type = t.group(1);
            } else if (type.endsWith("-array")) {
                type = "array";
            }
            held.computeIfAbsent(type, k -> new TreeSet<>()).add(n.group(1));
        }
    }
}
