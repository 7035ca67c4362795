// Prepares AARs for a Gradle-less build, run by the pom (exec-maven-plugin) as a single-file Java program:
//   java build/AarPrep.java key=value ...
// 1. unzips every AAR listed by dependency:build-classpath (Maven order) into work/<name>/
// 2. copies each AAR's classes.jar (+ libs/*.jar) content into target/classes (test-only AARs: target/test-classes)
// 3. makes the AARs' res/ digestible by aapt v1 (see patchRes), merges assets
// 4. runs aapt: app res first (highest priority), then AAR res in Maven order, --extra-packages for every
//    library that has an R.txt, -> R.java for all packages (same ids) + the resources APK
// 5. writes com/android/tools/test_config.properties for Robolectric's binary resources mode
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The static fields below are shared state that main fills in a fixed order. opt is set first. fw
 * is loaded by loadFramework before patchRes reads it. macros is collected from every AAR before
 * any file is inlined. removedStyleableAttrs is filled either by patchValues or from
 * styleable-fixes.txt, and fixStyleables reads it.
 */
public class AarPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Holds the key=value command-line arguments. req throws for required keys, and the other keys
     * fall back to defaults through getOrDefault.
     */
    static Map<String, String> opt = new HashMap<>();
    static Set<String> fw = new HashSet<>();              // public framework resources, "attr/name"
    /**
     * The API level of the framework that aapt links against, 29 unless given. Version qualifiers
     * above it are deleted from AAR res, and framework attrs above it are re-added to R.styleable.
     */
    static int fwApi;
    /**
     * Maps a macro name to its trimmed text, gathered from every main AAR before any file is
     * patched, so that a macro defined in one AAR can be inlined in another. A later definition
     * with the same name overwrites an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Maps a styleable name as declared (dots kept, e.g. "Foo.Bar") to the android: attr names
     * removed from it. Because it is a TreeMap, styleable-fixes.txt is written in sorted order.
     */
    static Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
    /**
     * Counts the files rewritten by patchRes and is only used for the log line.
     */
    static int patched = 0;
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a later duplicate key overrides an earlier
        // one. An argument without '=' makes substring(0, -1) throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        Path work = Paths.get(req("work"));
        Files.createDirectories(work);
        List<Path> mainAars = readList(req("aarList"));
        List<Path> testAars = readList(opt.getOrDefault("testAarList", ""));
        // An AAR on both lists is handled only as main, so its classes go to target/classes and
        // its res reaches aapt.
        testAars.removeAll(mainAars);
        fwApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
        // Must run before patchRes, because fwKnown answers from the fw set this fills.
        loadFramework(Paths.get(req("framework")), work);

        // 1. unzip (only when the AAR changed), 3. patch res
        String stampAll = mainAars.stream().map(AarPrep::stamp).collect(Collectors.joining("\n"));
        // stampAll holds one line per AAR (path, size, mtime), so any change to the list, its
        // order or any file makes the run fresh. A missing main.stamp reads as null, so the first
        // run is always fresh.
        boolean fresh = !stampAll.equals(readOr(work.resolve("main.stamp"), null));
        List<Path> dirs = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path aar : mainAars) {
            // uniqueName records each name in names, which the test loop below shares. Two AARs
            // with the same derived name get work dirs "x" and "x-2".
            Path dir = work.resolve(uniqueName(aar, names));
            dirs.add(dir);
            // The dir is wiped before unzipping so that files from an older version of the AAR
            // don't linger.
            if (fresh) { deleteTree(dir); unzip(aar, dir, n -> true); }
        }
        if (fresh) {
            // All macros from every AAR must be known before any patchRes call, since inlining
            // uses the whole map.
            for (Path d : dirs) collectMacros(d.resolve("res"));
            for (Path d : dirs) patchRes(d.resolve("res"));
            log("patched " + patched + " resource files, inlined " + macros.size() + " macros");
            // The styleable fixes are persisted because a later non-fresh run skips patchValues
            // but still needs them for fixStyleables. Each line holds the styleable name followed
            // by its attr names, space-separated.
            Files.write(work.resolve("styleable-fixes.txt"), removedStyleableAttrs.entrySet().stream()
                    .map(x -> x.getKey() + " " + String.join(" ", x.getValue())).collect(Collectors.toList()));
        } else if (Files.exists(work.resolve("styleable-fixes.txt"))) {
            // On a non-fresh run the map is restored from the saved file. Lines with only a
            // styleable name and no attrs are ignored.
            for (String l : Files.readAllLines(work.resolve("styleable-fixes.txt"))) {
                String[] p = l.trim().split(" ");
                if (p.length > 1) removedStyleableAttrs.put(p[0], new TreeSet<>(Arrays.asList(p).subList(1, p.length)));
            }
        }
        // 2. classes: every main AAR's classes.jar + libs/*.jar into target/classes, which every class path has
        if (fresh) deleteTree(Paths.get(req("classes")));   // the AAR list changed: no older class may stay behind
        // With force false this copy is skipped when target/classes already carries a stamp
        // listing the same dirs.
        copyClasses(dirs, Paths.get(req("classes")), fresh);
        List<Path> testDirs = new ArrayList<>();
        for (Path aar : testAars) {
            // Each test AAR is unpacked under work/test with its own .stamp, so a change
            // re-unpacks only that AAR.
            Path dir = work.resolve("test").resolve(uniqueName(aar, names));
            testDirs.add(dir);
            if (!stamp(aar).equals(readOr(dir.resolve(".stamp"), null))) {
                deleteTree(dir);
                // Only classes.jar and libs/ are extracted, so test-only AAR resources never reach
                // aapt.
                unzip(aar, dir, n -> n.equals("classes.jar") || n.startsWith("libs/"));
                Files.writeString(dir.resolve(".stamp"), stamp(aar));
            }
        }
        // force is true, so test-only classes are re-copied on every run.
        copyClasses(testDirs, Paths.get(req("testClasses")), true);

        // assets: AARs' in reverse priority, app's last (wins)
        Path assets = Paths.get(req("mergedAssets"));
        // The merged assets are rebuilt on every run. copyTree overwrites existing files, so
        // whatever is copied later wins: with AARs A then B in Maven order, B is copied first and
        // A overwrites it, and the app assets overwrite both.
        deleteTree(assets);
        Files.createDirectories(assets);
        List<Path> rev = new ArrayList<>(dirs);
        Collections.reverse(rev);
        for (Path d : rev) copyTree(d.resolve("assets"), assets);
        // A comma-separated list of app asset dirs; copyTree ignores entries that are not
        // directories.
        for (String a : opt.getOrDefault("assets", "").split(",")) if (!a.isBlank()) copyTree(Paths.get(a.trim()), assets);

        // 4. aapt
        List<String> pkgs = new ArrayList<>();
        // The order of the -S options added below sets precedence: app res, then the generated
        // ids/type pins, then AAR res in Maven order. --auto-add-overlay lets the later dirs add
        // resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", req("manifest"), "-I", req("framework")));
        List<Path> appRes = new ArrayList<>();
        // A comma-separated list of app res dirs; entries that are not directories are dropped
        // silently.
        for (String r : req("res").split(",")) if (Files.isDirectory(Paths.get(r.trim()))) appRes.add(Paths.get(r.trim()));
        // A one-element array so that liftTypeOne can report the free type id it used; 0 means no
        // type was lifted.
        int[] liftedType = {0};
        // From here on appRes may be the rewritten copies under work/app-res instead of the
        // original dirs.
        appRes = liftTypeOne(appRes, work.resolve("app-res"), liftedType);
        for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }
        List<Path> allRes = new ArrayList<>(appRes);
        for (Path d : dirs) if (Files.isDirectory(d.resolve("res"))) allRes.add(d.resolve("res"));
        // allRes includes the app res and every AAR res; pinTypes scans them all for id references
        // and resource types.
        Path pins = pinTypes(appRes, allRes, work.resolve("type-pins/res"));
        if (pins != null) { cmd.add("-S"); cmd.add(pins.toString()); }
        for (Path d : dirs) {
            Path res = d.resolve("res");
            // An AAR res dir that holds no regular file is not passed to aapt.
            if (Files.isDirectory(res) && !isEmptyDir(res)) { cmd.add("-S"); cmd.add(res.toString()); }
            Path rtxt = d.resolve("R.txt");
            // If the AAR ships an R.txt, a non-empty one decides whether it needs an R class;
            // without R.txt, any file under res counts.
            boolean hasR = Files.exists(rtxt) ? Files.size(rtxt) > 0 : Files.isDirectory(res) && !isEmptyDir(res);
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            // Packages keep their first-seen order and duplicates are dropped.
            if (hasR && pkg != null && !pkgs.contains(pkg)) pkgs.add(pkg);
        }
        for (String x : opt.getOrDefault("extraPackages", "").split(",")) if (!x.isBlank() && !pkgs.contains(x.trim())) pkgs.add(x.trim());
        // The app's own package is removed so that it is not also listed as an extra package.
        pkgs.remove(opt.get("package"));
        // aapt takes the extra packages as one colon-separated list.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // -A is passed only when the merged assets contain at least one file.
        if (!isEmptyDir(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path rDir = Paths.get(req("rDir"));
        // rDir is wiped so that R.java files of packages no longer listed don't survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = Paths.get(req("apk"));
        // --output-text-symbols writes R.txt into the APK's directory, which is where
        // moveTypeToOne looks for it.
        cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", apk.getParent().toString(), "-F", apk.toString()));
        // The command is saved with shell line continuations so it can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        log("aapt: " + dirs.size() + " AARs, " + pkgs.size() + " extra R packages (command in " + work.resolve("aapt-command.txt") + ")");
        // inheritIO makes aapt's own error output appear in the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, see above; command: " + work.resolve("aapt-command.txt"));
        // Runs only after aapt succeeded, and rewrites both the APK and the generated R files.
        if (liftedType[0] != 0) moveTypeToOne(apk, rDir, liftedType[0]);

        // Does nothing when no framework attr was removed from a styleable.
        fixStyleables(rDir);

        // 5. Robolectric's test_config.properties
        Path tc = Paths.get(req("testClasses")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(tc.getParent());
        // These are the keys Robolectric reads. The merged manifest defaults to the app manifest
        // given to aapt.
        Files.writeString(tc, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + Paths.get(opt.getOrDefault("mergedManifest", req("manifest"))).toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + req("package") + "\n");
        // The stamp is written last, so if any earlier step throws, the next run is fresh again
        // and redoes the unzip and the patching.
        if (fresh) Files.writeString(work.resolve("main.stamp"), stampAll);
        if (opt.containsKey("srcIn")) mirrorSources();
    }

    // ---------------------------------------------------------------- sources in the build
    // srcOut mirrors srcIn (symbolic links) less the files named in the out-list (a path a line, relative to the
    // project; '#' starts a comment): kotlinc and javac compile the mirror.
    static void mirrorSources() throws IOException {
        // base resolves the entries of the out-list.
        Path in = Paths.get(req("srcIn")), out = Paths.get(req("srcOut")), base = Paths.get(req("baseDir"));
        Set<Path> excluded = new HashSet<>();
        Path list = Paths.get(req("outList"));
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                // Strips '#' and everything after it, so both full-line and trailing comments are
                // ignored.
                String t = l.replaceAll("#.*", "").trim();
                // An entry matches a source file only if base.resolve gives an absolute path,
                // because the walk below compares absolute, normalized paths.
                if (!t.isEmpty()) excluded.add(base.resolve(t).normalize());
            }
        // The mirror is rebuilt from scratch, so a file newly added to the out-list disappears
        // from it.
        deleteTree(out);
        // classes compiled from the project's own sources are newer than the AAR classes' stamp: drop them, so that
        // a file taken out of the build leaves no class behind for the others to compile against
        Path classes = Paths.get(req("classes")), stampFile = classes.resolve("META-INF/aar-classes.stamp");
        // The stamp's mtime is the time copyClasses last wrote the AAR classes, so any file newer
        // than it came from compiling the project. Without a stamp, nothing is deleted.
        if (Files.exists(stampFile)) {
            FileTime aarTime = Files.getLastModifiedTime(stampFile);
            try (Stream<Path> s = Files.walk(classes)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!f.equals(stampFile) && Files.getLastModifiedTime(f).compareTo(aarTime) > 0) Files.delete(f);
            }
        }
        int n = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (excluded.contains(f.toAbsolutePath().normalize())) continue;
            Path t = out.resolve(in.relativize(f));
            Files.createDirectories(t.getParent());
            // Links point at the absolute source path, so edits in srcIn show through. The target
            // can't already exist because the mirror was just deleted.
            Files.createSymbolicLink(t, f.toAbsolutePath());
            n++;
        }
        log("sources: " + n + " in the build, " + excluded.size() + " on " + list.getFileName());
    }

    // ---------------------------------------------------------------- R.styleable entries for attrs newer than aapt's framework
    // AAR code reads e.g. R.styleable.ColorStateListItem_android_lStar (API 31): aapt couldn't link android:lStar, so put
    // its id (from android-all's android.R$attr) back into the styleable array, sorted, and renumber the indexes.
    static void fixStyleables(Path rDir) throws Exception {
        if (removedStyleableAttrs.isEmpty()) return;
        Map<String, Integer> ids = new HashMap<>();
        // A null parent makes android.R$attr load only from the androidAll jar, not from this
        // program's class path.
        try (var cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(req("androidAll")).toUri().toURL()}, null)) {
            Class<?> attrClass = cl.loadClass("android.R$attr");
            for (Set<String> names : removedStyleableAttrs.values())
                for (String n : names) {
                    // getInt(null) reads the static int constant. An attr missing here is only
                    // warned about and stays out of the array.
                    try { ids.put(n, attrClass.getField(n).getInt(null)); }
                    catch (NoSuchFieldException e) { System.err.println("[aar-prep] WARNING android:" + n + " unknown to android-all too"); }
                }
        }
        List<Path> rFiles;
        // Every R.java is patched, since aapt writes the same styleables into every package's R.
        try (Stream<Path> s = Files.walk(rDir)) { rFiles = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path f : rFiles) {
            String t = Files.readString(f);
            for (var en : removedStyleableAttrs.entrySet()) {
                // R.styleable field names replace dots with underscores: "Foo.Bar" becomes
                // Foo_Bar.
                String st = en.getKey().replace('.', '_');
                // group(1) is the array declaration head, group(2) the comma-separated ids,
                // group(3) the closing "};".
                Matcher am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(st) + " = \\{)([^}]*)(\\};)").matcher(t);
                if (!am.find()) continue;
                List<Long> vals = new ArrayList<>();
                // Long.decode reads the 0x-prefixed hex values; long values let the comparison
                // below treat ids as unsigned.
                for (String v : am.group(2).split(",")) if (!v.isBlank()) vals.add(Long.decode(v.trim()));
                Map<String, Integer> idx = new LinkedHashMap<>();
                Matcher im = Pattern.compile("public static final int " + Pattern.quote(st) + "_(\\w+) = (\\d+);").matcher(t);
                int end = t.indexOf("public static final int[] ", am.end());
                // Index fields are searched only up to the next array declaration, so for
                // styleable Foo the field Foo_Bar_x, which belongs to the array Foo_Bar, is not
                // taken as Foo's attr "Bar_x".
                im.region(am.end(), end < 0 ? t.length() : end);
                while (im.find()) idx.put(im.group(1), Integer.parseInt(im.group(2)));
                // byIndex maps an array position to the attr suffix of its index field; positions
                // without a field stay null.
                List<String> byIndex = new ArrayList<>(Collections.nCopies(vals.size(), (String) null));
                for (var x : idx.entrySet()) if (x.getValue() < byIndex.size()) byIndex.set(x.getValue(), x.getKey());
                for (String n : en.getValue()) {
                    Integer id = ids.get(n);
                    // The attr is skipped when its id is unknown, or when it already has an index
                    // field, so the same attr is never inserted twice.
                    if (id == null || idx.containsKey("android_" + n)) continue;
                    int pos = 0;
                    while (pos < vals.size() && vals.get(pos) < (id & 0xffffffffL)) pos++;
                    vals.add(pos, (long) id);
                    byIndex.add(pos, "android_" + n);
                }
                StringBuilder arr = new StringBuilder("\n            ");
                // Each id is printed as eight hex digits, e.g. 0x01010500.
                for (int i = 0; i < vals.size(); i++) arr.append(i == 0 ? "" : ", ").append(String.format("0x%08x", vals.get(i)));
                arr.append("\n        ");
                StringBuilder fields = new StringBuilder();
                for (int i = 0; i < byIndex.size(); i++)
                    if (byIndex.get(i) != null && !idx.containsKey(byIndex.get(i)))
                        fields.append("\n        public static final int ").append(st).append("_").append(byIndex.get(i)).append(" = ").append(i).append(";");
                // Splices the rebuilt array and the new fields over the old array declaration.
                t = t.substring(0, am.start()) + am.group(1) + arr + am.group(3) + fields + t.substring(am.end());
                // Existing fields whose position moved are renumbered by exact text replacement.
                // For example, with attrs a=0 and b=1, inserting android_lStar at 1 turns "_b =
                // 1;" into "_b = 2;".
                for (int i = 0; i < byIndex.size(); i++) {
                    String n = byIndex.get(i);
                    if (n == null || !idx.containsKey(n) || idx.get(n) == i) continue;
                    t = t.replace("public static final int " + st + "_" + n + " = " + idx.get(n) + ";",
                            "public static final int " + st + "_" + n + " = " + i + ";");
                }
            }
            // Each R.java is rewritten, including those in which no styleable was found.
            Files.writeString(f, t);
        }
        log("re-added " + ids.size() + " framework attrs above API " + fwApi + " to R.styleable: " + ids.keySet());
    }

    // ---------------------------------------------------------------- pinned ids (res/values/public.xml)
    // aapt v1 aborts with "First type is not attr!" unless type 0x01 is attr or empty, and fills the type ids the
    // app's public.xml leaves free with the remaining types in arbitrary order. So when the app pins anything, every
    // resource type present gets a type id: aapt2's numbering (types present, in this order, from 0x01) where free,
    // 0x01 only for attr, else the next free id. An id pinned by <public type="id"> must also be declared in values.
    static final List<String> AAPT2_TYPE_ORDER = List.of("anim", "animator", "array", "attr", "bool", "color", "dimen",
            "drawable", "font", "fraction", "id", "integer", "interpolator", "layout", "menu", "mipmap", "navigation",
            "plurals", "raw", "string", "style", "transition", "xml");

    /**
     * Returns a res dir that is added as an extra -S. It always holds values/generated-ids.xml,
     * plus values/type-pins.xml when the app pins any type.
     */
    static Path pinTypes(List<Path> appRes, List<Path> allRes, Path out) throws Exception {
        Map<String, Integer> pinned = new TreeMap<>();
        List<String> pinnedIds = new ArrayList<>();
        Pattern pub = Pattern.compile("<public\\s+([^>]*)/?>");
        for (Path r : appRes) for (Path f : valuesFiles(r)) {
            Matcher m = pub.matcher(Files.readString(f));
            while (m.find()) {
                // The app's <public> tags are read from the raw text of every values*.xml file,
                // not through an XML parser.
                String type = attr(m.group(1), "type"), name = attr(m.group(1), "name"), id = attr(m.group(1), "id");
                if (type == null || id == null) continue;
                // The type id is the second byte of the resource id: 0x7f020005 gives 0x02.
                int t = (Integer.decode(id) >> 16) & 0xff;
                Integer prev = pinned.put(type, t);
                // If one type is pinned at two different type ids, no consistent numbering exists,
                // so the run stops.
                if (prev != null && prev != t) throw new IllegalStateException("public.xml: type " + type + " pinned to two type ids");
                if (type.equals("id")) pinnedIds.add(name);
            }
        }
        // The whole type-pins dir is recreated on every run.
        deleteTree(out.getParent());
        // aapt v1 rejects forward references (@id/x before @+id/x): declare every id referenced anywhere up front
        Set<String> ids = new TreeSet<>();
        // Captures both @id/x and @+id/x; names may contain dots.
        Pattern idRef = Pattern.compile("@\\+?id/([\\w.]+)");
        for (Path r : allRes) try (Stream<Path> s = Files.walk(r)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = idRef.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every id referenced in any app or AAR XML file is declared as a plain <item type="id">,
        // which makes forward references resolvable.
        for (String n : ids) idsXml.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/generated-ids.xml"), idsXml.append("</resources>\n"));
        // Without pins, only the ids file is produced.
        if (pinned.isEmpty()) return out;
        // present keeps one resource name per type, because every <public> entry written below
        // needs a name.
        Map<String, String> present = new TreeMap<>();      // type -> one resource name of that type
        for (Path r : allRes) scanTypes(r, present);
        List<String> todo = new ArrayList<>(present.keySet());
        todo.removeAll(pinned.keySet());
        todo.sort(Comparator.comparingInt(t -> AAPT2_TYPE_ORDER.indexOf(t) < 0 ? 999 : AAPT2_TYPE_ORDER.indexOf(t)));
        List<String> ordered = new ArrayList<>(present.keySet());
        ordered.addAll(pinned.keySet());
        // ordered lists every present or pinned type in aapt2 order; index + 1 is the id aapt2
        // would assign. For example, with anim, attr, layout and string present and string pinned
        // at 0x04, ordered is [anim, attr, layout, string].
        ordered = ordered.stream().distinct().sorted(Comparator.comparingInt(t -> AAPT2_TYPE_ORDER.indexOf(t) < 0 ? 999 : AAPT2_TYPE_ORDER.indexOf(t))).collect(Collectors.toList());
        Set<Integer> used = new HashSet<>(pinned.values());
        // 0x01 is reserved unless attr itself is pinned there, so an unpinned non-attr type never
        // gets 0x01.
        if (!"attr".equals(typeAt(pinned, 1))) used.add(1);   // keep 0x01 for attr or empty
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by AarPrep: type pins -->\n<resources>\n");
        for (String t : todo) {
            int want = ordered.indexOf(t) + 1;
            if (t.equals("attr") && !used.contains(1)) want = 1;
            int id = want;
            // On a clash, the lowest free id from 0x02 is used. In the example above: anim wants
            // 0x01 and gets 0x02, attr wants 0x02 and gets 0x03, layout wants 0x03 and gets 0x05,
            // and 0x01 stays empty.
            if (used.contains(id)) { id = 2; while (used.contains(id)) id++; }
            used.add(id);
            // Pins entry 0 of the type (0x7fTT0000), using the sample name found for that type.
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", t, present.get(t), id));
            log("type " + t + " -> 0x" + Integer.toHexString(id) + (id == want ? "" : " (aapt2 would use 0x" + Integer.toHexString(want) + ")"));
        }
        xml.append("</resources>\n");
        Files.writeString(out.resolve("values/type-pins.xml"), xml);
        return out;
    }

    // ---------------------------------------------------------------- type 0x01 for a type other than attr
    // The code keeps numeric ids of type 0x01 (anim, as aapt2 numbers types), but aapt v1 aborts ("First type is
    // not attr!") unless type 0x01 is attr or empty. So app res whose public.xml pins a non-attr type at 0x01 is
    // copied with that type pinned at a free type id instead; after aapt, moveTypeToOne moves it into the empty
    // type 0x01 (resources table, compiled XML, R classes), keeping the pinned entry ids.
    static List<Path> liftTypeOne(List<Path> appRes, Path work, int[] lifted) throws Exception {
        Pattern pub = Pattern.compile("<public\\s+[^>]*/?>");
        String type = null;
        // 0x01 starts as used, so the free-id search below begins at 0x02 and skips every pinned
        // type id.
        Set<Integer> used = new HashSet<>(List.of(1));
        for (Path r : appRes) for (Path f : valuesFiles(r)) {
            Matcher m = pub.matcher(Files.readString(f));
            while (m.find()) {
                String t = attr(m.group(), "type"), id = attr(m.group(), "id");
                if (t == null || id == null) continue;
                int ti = (Integer.decode(id) >> 16) & 0xff;
                // If more than one non-attr type is pinned at 0x01, the last one read is the one
                // lifted.
                if (ti == 1 && !t.equals("attr")) type = t;
                else used.add(ti);
            }
        }
        if (type == null) return appRes;
        // free is the lowest type id ≥ 2 not pinned by any other type. For example, with anim at
        // 0x01, string at 0x02 and layout at 0x03, free is 0x04.
        int free = 2;
        while (used.contains(free)) free++;
        lifted[0] = free;
        deleteTree(work);
        List<Path> out = new ArrayList<>();
        for (Path r : appRes) {
            // The copies are named 0, 1, … so that they keep the order of the original -S dirs.
            Path copy = work.resolve(String.valueOf(out.size()));
            copyTree(r, copy);
            for (Path f : valuesFiles(copy)) {
                String text = Files.readString(f);
                Matcher m = pub.matcher(text);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    String tag = m.group();
                    if (type.equals(attr(tag, "type")))
                        tag = tag.replaceFirst("id\\s*=\\s*\"0x7f01", String.format("id=\"0x7f%02x", free));
                    // quoteReplacement keeps any '$' or '\' in the tag from being read as group
                    // references.
                    m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                m.appendTail(sb);
                Files.writeString(f, sb.toString());
            }
            out.add(copy);
        }
        log("type " + type + " pinned at 0x01: aapt gets it at 0x" + Integer.toHexString(free) + ", moved to 0x01 afterwards");
        return out;
    }

    static void moveTypeToOne(Path apk, Path rDir, int from) throws IOException {
        // The rewritten APK goes to a temp file and is moved over the original only after every
        // entry is written.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b = in.getInputStream(e).readAllBytes();
                // Both patchers edit the byte array in place; all other entries are copied
                // unchanged.
                if (e.getName().equals("resources.arsc")) moveTypeInTable(b, from);
                else if (e.getName().endsWith(".xml")) moveTypeInXml(b, from);
                // A new entry is created so that the old sizes and CRC are not carried over.
                // STORED entries need size, compressed size and CRC set before putNextEntry; for
                // deflated entries the stream computes them.
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    n.setSize(b.length);
                    n.setCompressedSize(b.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        // R classes and R.txt: the moved type's ids
        String hex = String.format("0x7f%02x", from);
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(rDir)) { s.filter(x -> x.toString().endsWith("R.java")).forEach(files::add); }
        if (Files.exists(apk.resolveSibling("R.txt"))) files.add(apk.resolveSibling("R.txt"));
        for (Path f : files) Files.writeString(f, Files.readString(f).replace(hex, "0x7f01"));
    }

    /**
     * Little-endian readers and writer, matching the byte order of the compiled resource formats.
     */
    static int u16(byte[] b, int o) { return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8; }
    static int u32(byte[] b, int o) { return u16(b, o) | u16(b, o + 2) << 16; }
    static void put32(byte[] b, int o, int v) { for (int i = 0; i < 4; i++) b[o + i] = (byte) (v >> (8 * i)); }

    /** A Res_value at o: a reference into the moved type now points into type 0x01. */
    static void moveValue(byte[] b, int o, int from) {
        // In a Res_value, dataType sits at +3 and data at +4. Only reference types 0x01 and 0x07
        // pointing into type from of package 0x7f are moved: with from 4, 0x7f040012 becomes
        // 0x7f010012.
        int type = b[o + 3] & 0xff, data = u32(b, o + 4);
        if ((type == 0x01 || type == 0x07) && (data >>> 16) == (0x7f00 | from)) put32(b, o + 4, (data & 0xffff) | 0x7f010000);
    }

    static void moveTypeInTable(byte[] b, int from) {
        // Walks the table's child chunks: the header size is at +2 and each chunk's size at +4.
        // Chunks that are not packages (0x0200), such as the global string pool, are skipped.
        for (int pkg = u16(b, 2); pkg < b.length; pkg += u32(b, pkg + 4)) {
            if (u16(b, pkg) != 0x0200) continue;
            // type names: swap the "<empty>" at index 0 with the moved type's name
            int pool = pkg + u32(b, pkg + 268), offsets = pool + u16(b, pool + 2);
            // Type id n has its name at index n-1, so swapping offsets 0 and from-1 names type 1
            // after the moved type and gives slot from the former empty name.
            int a = u32(b, offsets), c = u32(b, offsets + 4 * (from - 1));
            put32(b, offsets, c);
            put32(b, offsets + 4 * (from - 1), a);
            // A package's own chunks (type specs and types) start after its header.
            for (int ch = pkg + u16(b, pkg + 2); ch < pkg + u32(b, pkg + 4); ch += u32(b, ch + 4)) {
                int kind = u16(b, ch);
                // 0x0202 is a type spec and 0x0201 a type chunk; both keep the type id byte at +8,
                // so both are renumbered.
                if (kind != 0x0201 && kind != 0x0202) continue;
                if ((b[ch + 8] & 0xff) == from) b[ch + 8] = 1;
                if (kind != 0x0201) continue;
                // In a type chunk, the entry count is at +12, the start of the entries at +16, and
                // the offset array follows the chunk header.
                int count = u32(b, ch + 12), entries = ch + u32(b, ch + 16), index = ch + u16(b, ch + 2);
                for (int i = 0; i < count; i++) {
                    int off = u32(b, index + 4 * i);
                    // An offset of -1 (0xFFFFFFFF) marks an absent entry.
                    if (off == -1) continue;
                    int e = entries + off;
                    // Without the complex flag (0x0001), a single Res_value follows the entry
                    // header. Otherwise the entry holds a map count at +12 and 12-byte map items,
                    // each a 4-byte name followed by a Res_value.
                    if ((u16(b, e + 2) & 0x0001) == 0) { moveValue(b, e + u16(b, e), from); continue; }
                    int n = u32(b, e + 12);
                    for (int m = 0, map = e + u16(b, e); m < n; m++, map += 12) moveValue(b, map + 4, from);
                }
            }
        }
    }

    static void moveTypeInXml(byte[] b, int from) {
        // Only compiled binary XML (chunk type 0x0003) is touched; plain-text .xml files in the
        // APK fail this check and are left alone.
        if (b.length < 8 || u16(b, 0) != 0x0003) return;
        for (int ch = u16(b, 2); ch < b.length; ch += u32(b, ch + 4)) {
            int kind = u16(b, ch), ext = ch + u16(b, ch + 2);
            // 0x0104 is a CDATA chunk, whose typed value follows the 4-byte data string index.
            // 0x0102 is a start element, whose attributes start at the offset stored at +8, with
            // the attribute size at +10 and the count at +12.
            if (kind == 0x0104) moveValue(b, ext + 4, from);
            if (kind != 0x0102) continue;
            int start = ext + u16(b, ext + 8), size = u16(b, ext + 10), count = u16(b, ext + 12);
            // Within each attribute, the typed value comes after the namespace, name and raw-value
            // indexes, 12 bytes in.
            for (int i = 0; i < count; i++) moveValue(b, start + i * size + 12, from);
        }
    }

    /**
     * Returns the first type pinned at the given id, or null when none is.
     */
    static String typeAt(Map<String, Integer> m, int id) {
        return m.entrySet().stream().filter(e -> e.getValue() == id).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * Returns the first double-quoted value of the named attribute in the tag text, or null when
     * it is absent.
     */
    static String attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attrs);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Collects the .xml files directly inside every values* dir (values, values-v21, …); a missing
     * res dir gives an empty list.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(res)) return out;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).collect(Collectors.toList()))
                try (Stream<Path> f = Files.list(d)) { f.filter(x -> x.toString().endsWith(".xml")).forEach(out::add); }
        }
        return out;
    }

    static void scanTypes(Path res, Map<String, String> present) throws Exception {
        if (!Files.isDirectory(res)) return;
        List<Path> typeDirs;
        try (Stream<Path> s = Files.list(res)) { typeDirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path td : typeDirs) {
            // The type is the dir name before its first qualifier: drawable-hdpi gives drawable.
            // The stored name is the file name without its extensions, so ic.9.png gives ic.
            // Hidden files are skipped, and the first name found for a type is kept.
            String type = td.getFileName().toString().split("-")[0];
            if (type.equals("values")) continue;
            try (Stream<Path> f = Files.list(td)) {
                f.filter(Files::isRegularFile).map(x -> x.getFileName().toString()).filter(n -> !n.startsWith("."))
                        .findFirst().ifPresent(n -> present.putIfAbsent(type, n.replaceAll("\\..*$", "")));
            }
        }
        // Tags mapped to "" declare no resource of their own and are skipped. Tags not in the map
        // are their own type, so <string> gives string.
        Map<String, String> tagType = Map.of("string-array", "array", "integer-array", "array", "array", "array",
                "declare-styleable", "", "public", "", "eat-comment", "", "skip", "", "add-resource", "", "macro", "");
        for (Path f : valuesFiles(res)) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
            for (Element e : children(doc.getDocumentElement())) {
                String tag = e.getTagName(), name = e.getAttribute("name");
                if (tag.equals("declare-styleable")) {
                    // Inside a styleable, an attr with a format or child values defines a new
                    // attr, while a bare name only references one; android: attrs are never
                    // counted.
                    for (Element a : children(e))
                        if (!a.getAttribute("name").contains(":") && (a.hasAttribute("format") || a.hasChildNodes()))
                            present.putIfAbsent("attr", a.getAttribute("name"));
                    continue;
                }
                // For <item>, the type comes from its type attribute.
                String type = tag.equals("item") ? e.getAttribute("type") : tagType.getOrDefault(tag, tag);
                if (!type.isEmpty() && !name.isEmpty() && !name.contains(":")) present.putIfAbsent(type, name);
            }
        }
    }

    // ---------------------------------------------------------------- aapt v1 compatibility of AAR resources
    static final Pattern VERSION_Q = Pattern.compile("^v(\\d+)$");
    static final Pattern FW_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?(\\w+)");

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path vd : s.filter(d -> d.getFileName().toString().startsWith("values")).collect(Collectors.toList()))
                try (Stream<Path> f = Files.list(vd)) {
                    for (Path x : f.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        String t = Files.readString(x);
                        // Only macros whose body is plain text, with no child elements, are
                        // collected.
                        Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>").matcher(t);
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
        }
    }

    static String inlineMacros(String t) {
        // Up to ten rounds resolve macros that refer to other macros. An unknown macro is left as
        // written, which keeps the loop running to its limit.
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/(\\w+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static void patchRes(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        List<Path> typeDirs;
        try (Stream<Path> s = Files.list(res)) { typeDirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path td : typeDirs) {
            String dn = td.getFileName().toString();
            // qualifiers for platform versions above the framework aapt links against
            boolean tooNew = Arrays.stream(dn.split("-")).map(VERSION_Q::matcher)
                    .anyMatch(m -> m.matches() && Integer.parseInt(m.group(1)) > fwApi);
            if (tooNew) { deleteTree(td); continue; }
            // Files under raw are copied verbatim by aapt and are not patched.
            if (dn.startsWith("raw")) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(td)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                String orig = Files.readString(f, StandardCharsets.UTF_8);
                String t = inlineMacros(orig);
                // values files go through the DOM-based patch; every other XML file only has
                // unknown android: attributes stripped.
                t = dn.startsWith("values") ? patchValues(t, f) : patchXmlFile(t);
                if (!t.equals(orig)) { Files.writeString(f, t, StandardCharsets.UTF_8); patched++; }
            }
        }
    }

    static boolean fwKnown(String type, String name) {
        // A null type is read as attr.
        return fw.contains((type == null ? "attr" : type) + "/" + name);
    }

    /** non-values XML (layout, drawable, color...): drop android: attributes the framework doesn't know */
    static String patchXmlFile(String t) {
        // Each match includes the leading whitespace, so removing an attribute leaves no double
        // space behind.
        Matcher m = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fwKnown("attr", m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static String patchValues(String t, Path f) throws Exception {
        // A plain text check lets most values files skip XML parsing entirely.
        boolean suspicious = t.contains("<macro") || t.contains("<id ") || t.contains("declare-styleable") || t.contains("%</dimen>")
                || t.contains("android:") || t.contains("<public");
        if (!suspicious) return t;
        var dbf = DocumentBuilderFactory.newInstance();
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(t.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        boolean changed = false;
        // children returns a list built before the loop, so removing or replacing nodes does not
        // disturb the iteration.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) { remove(e); changed = true; continue; }
            if (tag.equals("id")) {                    // <id name="x"/> is aapt2-only
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
                changed = true;
                continue;
            }
            // For example, <dimen name="x">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="x">50%</item>.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {   // aapt2 allows fractions in dimen
                Element item = doc.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                changed = true;
                continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    if (!a.getTagName().equals("attr")) continue;
                    String n = a.getAttribute("name");
                    // The first declaration of each attr in a styleable is kept; later ones are
                    // removed.
                    if (!seen.add(n)) { remove(a); changed = true; continue; }  // duplicates: aapt v1 error
                    if (n.startsWith("android:")) {
                        // substring(8) drops the "android:" prefix.
                        if (!fwKnown("attr", n.substring(8))) {   // re-added to R.styleable after aapt (fixStyleables)
                            removedStyleableAttrs.computeIfAbsent(e.getAttribute("name"), k -> new TreeSet<>()).add(n.substring(8));
                            remove(a); changed = true; continue;
                        }
                        // Inside a styleable, a framework attr may only be referenced, so its
                        // format and its enum/flag children are removed.
                        if (a.hasAttribute("format") || a.hasChildNodes()) { // re-declaring a framework attr
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            changed = true;
                        }
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    // A style item is removed when it names an unknown framework attr, or when its
                    // value refers to an unknown framework resource.
                    if ((n.startsWith("android:") && !fwKnown("attr", n.substring(8))) || !fwRefsKnown(item.getTextContent())) {
                        remove(item); changed = true;
                    }
                }
                if (e.hasAttribute("parent") && !fwRefsKnown(e.getAttribute("parent"))) { e.removeAttribute("parent"); changed = true; }
                continue;
            }
            if (!fwRefsKnown(e.getTextContent())) {
                System.err.println("[aar-prep] WARNING " + f + ": " + tag + " " + e.getAttribute("name")
                        + " refers to a framework resource above API " + fwApi + "; value emptied");
            }
        }
        // When nothing changed, the original text is returned with its formatting intact.
        if (!changed) return t;
        var tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static boolean fwRefsKnown(String s) {
        Matcher m = FW_REF.matcher(s);
        while (m.find()) {
            String type = m.group(1);
            // A '?' reference without a type means an attr; an '@' reference without a type is not
            // checked.
            if (s.charAt(m.start()) == '?' && type == null) type = "attr";
            if (type == null) continue;
            if (!fwKnown(type, m.group(2))) return false;
        }
        return true;
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static void remove(Node n) { n.getParentNode().removeChild(n); }

    static void loadFramework(Path fwApk, Path work) throws Exception {
        // The cache's first line is the framework APK's stamp, and each further line is a public
        // "type/name".
        Path cache = work.resolve("framework-public.txt");
        String key = stamp(fwApk);
        List<String> lines = Files.exists(cache) ? Files.readAllLines(cache) : List.of();
        if (lines.isEmpty() || !lines.get(0).equals(key)) {
            Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", fwApk.toString())
                    .redirectErrorStream(true).start();
            List<String> out = new ArrayList<>();
            out.add(key);
            // Flag 0x40000000 in a spec line marks the resource as public.
            Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+): flags=0x(\\w+)");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(l);
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) out.add(m.group(1));
                }
            }
            // A dump yielding fewer than 1000 lines, counting the key line, is treated as a
            // failure.
            if (p.waitFor() != 0 || out.size() < 1000) throw new IllegalStateException("aapt dump resources " + fwApk + " failed");
            Files.write(cache, out);
            lines = out;
        }
        // The first line is the stamp, so it is skipped.
        fw.addAll(lines.subList(1, lines.size()));
    }

    // ---------------------------------------------------------------- files
    static void copyClasses(List<Path> dirs, Path classes, boolean force) throws IOException {
        Path stampFile = classes.resolve("META-INF/aar-classes.stamp");
        // The stamp lists the unpacked dirs, not the content of the jars.
        String st = dirs.stream().map(Path::toString).collect(Collectors.joining("\n"));
        if (!force && st.equals(readOr(stampFile, null))) return;
        Files.createDirectories(classes);
        for (Path d : dirs) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path j : jars)
                unzip(j, classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
        }
        Files.createDirectories(stampFile.getParent());
        // The stamp is written after all copying, so its mtime marks the newest AAR class;
        // mirrorSources relies on that.
        Files.writeString(stampFile, st);
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path would fall outside dest, e.g. "../x", is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Copies the bytes of the current entry only, replacing any file already there.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so every directory is empty by the
            // time it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static boolean isEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return true;
        // A directory that contains only subdirectories counts as empty.
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // Takes the first package="..." found anywhere in the manifest text.
        Matcher x = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    /** group.artifact-version from the local-repository layout, else the file name */
    static String uniqueName(Path aar, Set<String> used) {
        // For example, ~/.m2/repository/com/foo/bar/1.0/bar-1.0.aar gives com.foo.bar-1.0. Outside
        // the local repository, only the file name without .aar is used.
        String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path v = aar.getParent(), a = v == null ? null : v.getParent();
        String name = base;
        if (a != null && a.getParent() != null) {
            Path repo = Paths.get(opt.getOrDefault("localRepo", System.getProperty("user.home") + "/.m2/repository"));
            Path g = a.getParent();
            name = (g.startsWith(repo) ? repo.relativize(g).toString().replace('/', '.') + "." : "") + base;
        }
        String n = name;
        // Suffixes start at -2, so a second "bar-1.0" becomes "bar-1.0-2".
        for (int i = 2; !used.add(n); i++) n = name + "-" + i;
        return n;
    }

    static String stamp(Path f) {
        // The stamp combines path, size and mtime. An unreadable file gives a "missing" stamp,
        // which changes again once the file appears.
        try { return f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis(); }
        catch (IOException e) { return f + " missing"; }
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (file.isEmpty() || !Files.exists(Paths.get(file))) return out;
        // Entries are split on the platform path separator, the form in which
        // dependency:build-classpath writes the list.
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static String readOr(Path p, String dflt) {
        // Any IOException, such as a missing file, yields the default.
        try { return Files.readString(p); } catch (IOException e) { return dflt; }
    }

    static String req(String k) {
        String v = opt.get(k);
        // Fails fast with the name of the missing key=value argument.
        if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static void log(String s) { System.out.println("[aar-prep] " + s); }
}
