// Build step run by exec-maven-plugin at generate-sources: `java AndroidPrep.java <basedir> <target>`.
// 1. copies src/main/java, less the files listed in src/build/not-in-build.txt, to target/src-main;
// 2. unzips the AARs that maven-dependency-plugin listed, puts their classes into target/classes
//    (test-only AARs into target/test-classes) and copies their res/ with the fixes that aapt v1 needs;
// 3. runs Debian's aapt: target/android/resources.ap_ for Robolectric, the app's R and a slim R per library.
// Files are written only when their bytes change.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every method shares the static paths that main sets, so main must assign base, target and
 * android before any other method runs.
 */
public class AndroidPrep {
    /**
     * The bare name is handed to ProcessBuilder, so the aapt binary is looked up on the PATH.
     */
    static final String AAPT = "aapt";
    /**
     * Passed to aapt with -I so that android: resources and attributes resolve when the app and
     * library resources are packaged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target, android;
    /**
     * Counts only the writes that changed a file; main prints it at the end, so a run where
     * everything is up to date prints 0.
     */
    static int written;

    public static void main(String[] args) throws Exception {
        // Absolute paths matter here: unzip and extractJar compare normalized entry paths against
        // these directories with startsWith.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        android = target.resolve("android");
        copySources();
        List<String> main = readList(android.resolve("aars-main.txt"));
        List<String> all = readList(android.resolve("aars-all.txt"));
        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> libPackages = new LinkedHashMap<>();
        // A TreeSet keeps the ids sorted and free of duplicates, so ids.xml comes out
        // byte-identical between runs and write can skip it.
        Set<String> ids = new TreeSet<>();
        int n = 0;
        // n counts every AAR, test-only ones included, so each AAR keeps the same index in aars/
        // and res/; for example, the fourth AAR, core-1.0.aar, unpacks to aars/003-core-1.0.
        for (String aar : all) {
            // An AAR listed in aars-all.txt but absent from aars-main.txt is treated as test-only.
            boolean testOnly = !main.contains(aar);
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = android.resolve("aars").resolve(String.format("%03d-%s", n, name));
            unzip(Paths.get(aar), dir);
            Path out = target.resolve(testOnly ? "test-classes" : "classes");
            extractJar(dir.resolve("classes.jar"), out);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // The jars are sorted so that, where two jars hold the same entry, the later
                    // one overwrites the earlier in a fixed order.
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) extractJar(j, out);
                }
            }
            // A test-only AAR contributes classes only: no resources and no slim R.
            if (!testOnly) {
                Path res = dir.resolve("res");
                // A res folder that holds only empty subfolders is skipped, so aapt never gets a
                // -S for it.
                if (Files.isDirectory(res) && hasFiles(res)) {
                    Path fixed = android.resolve("res").resolve(String.format("%03d-%s", n, name));
                    copyRes(res, fixed, ids);
                    resDirs.add(fixed);
                }
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // An AAR gets a slim R only when it has both a package attribute and an R.txt; the
                // LinkedHashMap keeps the AARs in list order.
                if (pkg != null && Files.exists(dir.resolve("R.txt"))) libPackages.put(dir.resolve("R.txt"), pkg);
            }
            n++;
        }
        Path appRes = base.resolve("src/main/res");
        // The app's own ids are added as well, so ids.xml declares every @id or @+id name that
        // appears in the library or app XML.
        if (Files.isDirectory(appRes)) collectIds(appRes, ids);
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idx.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        idx.append("</resources>\n");
        write(android.resolve("res-ids/values/ids.xml"), idx.toString().getBytes(StandardCharsets.UTF_8));
        runAapt(resDirs);
        writeLibraryRs(libPackages);
        System.out.println("AndroidPrep: written " + written);
    }

    // ---- sources ----
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path dst = target.resolve("src-main");
        Set<String> out = new HashSet<>();
        // The list file must exist. Each entry is a path relative to src/main/java with forward
        // slashes, and blank lines and lines starting with # are ignored.
        for (String l : Files.readAllLines(base.resolve("src/build/not-in-build.txt"))) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
        }
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so that paths produced on Windows still match the
                // list entries.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (out.contains(rel)) continue;
                Path d = dst.resolve(rel);
                keep.add(d);
                // write leaves unchanged files alone, which keeps their timestamps for incremental
                // compilation.
                write(d, Files.readAllBytes(p));
            }
        }
        // Any file in src-main that was not copied in this run is deleted, such as one that was
        // just added to not-in-build.txt.
        if (Files.isDirectory(dst)) {
            try (Stream<Path> s = Files.walk(dst)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(p)) Files.delete(p);
            }
        }
    }

    // ---- AARs ----
    static List<String> readList(Path p) throws IOException {
        // A missing or blank list yields an empty, mutable list.
        if (!Files.exists(p)) return new ArrayList<>();
        String s = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new ArrayList<>();
        // Entries are separated by the platform path separator: ':' on Unix and ';' on Windows.
        return new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    static void unzip(Path zip, Path dir) throws IOException {
        Path stamp = dir.resolve(".stamp");
        // The signature combines path, size and modification time. If it equals the stored stamp,
        // the AAR was already unpacked and the whole extraction is skipped.
        String sig = zip + ":" + Files.size(zip) + ":" + Files.getLastModifiedTime(zip).toMillis();
        if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(sig)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path f = dir.resolve(e.getName()).normalize();
                // An entry such as ../x normalizes to a path outside dir and is skipped.
                if (!f.startsWith(dir)) continue;
                // readAllBytes reads only the current entry, up to the next getNextEntry.
                write(f, in.readAllBytes());
            }
        }
        // The stamp is written last, so an unpack that was cut short is redone on the next run.
        write(stamp, sig.getBytes(StandardCharsets.UTF_8));
    }

    static void extractJar(Path jar, Path out) throws IOException {
        // An AAR without classes.jar adds no classes.
        if (!Files.exists(jar)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // && binds tighter than ||, so .SF and .RSA files are skipped only under META-INF.
                // Other META-INF files, apart from the manifest, are still copied.
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA"))) continue;
                Path f = out.resolve(name).normalize();
                if (!f.startsWith(out)) continue;
                write(f, in.readAllBytes());
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A regex finds the first package="..." in the text without parsing the XML; for example,
        // package="a.b" gives a.b, and no match gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    // ---- aapt v1 fixes ----
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    /**
     * (?s) lets . cross newlines, and the lazy body stops at the first closing tag, so each
     * styleable is matched on its own. Group 1 is the open tag, group 2 the body and group 3 the
     * close tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)");
    /**
     * Group 1 holds the attr tag's attributes. Group 2 is either a self-closing end or a body
     * running up to the first </attr>.
     */
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\s([^>]*?)(/>|>.*?</attr>)");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    static void copyRes(Path res, Path fixed, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                byte[] data = Files.readAllBytes(p);
                String rel = res.relativize(p).toString();
                // Every XML file is scanned for ids, but only files under values folders (values,
                // values-v21 and so on) are rewritten; all other files are copied byte for byte.
                if (p.toString().endsWith(".xml")) {
                    String x = new String(data, StandardCharsets.UTF_8);
                    collect(x, ids);
                    if (rel.startsWith("values")) x = fixValues(x);
                    data = x.getBytes(StandardCharsets.UTF_8);
                }
                write(fixed.resolve(rel), data);
            }
        }
    }

    /**
     * Only scans for ids; aapt reads the app's res folder in place, so nothing is copied.
     */
    static void collectIds(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()))
                collect(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), ids);
        }
    }

    static void collect(String x, Set<String> ids) {
        // For example, @+id/title adds title, while @android:id/x matches nothing, because the
        // pattern needs id/ right after @ or @+.
        Matcher m = ID_REF.matcher(x);
        while (m.find()) ids.add(m.group(1));
    }

    static String fixValues(String x) {
        // 1. <id name="x"/> -> <item type="id" name="x"/>
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // This second form handles an id written with an empty body, such as <id name="x"></id>.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // 2. and 3. inside styleables: no format on android: attributes, no duplicate attributes
        Matcher m = STYLEABLE.matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // seen is reset for each styleable, so the same attr in two different styleables is
            // kept in both.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuffer body = new StringBuffer();
            while (a.find()) {
                String rep = a.group();
                Matcher nm = NAME.matcher(a.group(1));
                // An attr without a name counts as "", so only the first such attr in a styleable
                // is kept.
                String name = nm.find() ? nm.group(1) : "";
                // A repeated name is dropped entirely. For android: names, only the first format
                // attribute is removed; for example, <attr name="android:textColor"
                // format="color"/> becomes <attr name="android:textColor"/>.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = rep.replaceFirst("\\s+format=\"[^\"]*\"", "");
                // quoteReplacement makes any $ or \ in the XML be taken literally rather than as
                // group references.
                a.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        // Text outside the styleables is carried over unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- aapt ----
    static void runAapt(List<Path> resDirs) throws Exception {
        Path extraSrc = base.resolve("src/build/framework-extra");
        Path extraDir = android.resolve("framework-extra");
        // The stub manifest gives src/build/framework-extra the package name android. The
        // resulting apk is then passed as a second -I next to FRAMEWORK.
        write(extraDir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
        Path extraApk = android.resolve("framework-extra.apk");
        exec(List.of(AAPT, "package", "-f", "-x", "-M", extraDir.resolve("AndroidManifest.xml").toString(),
                "-S", extraSrc.toString(), "-F", extraApk.toString()));
        Path gen = android.resolve("aapt-gen");
        Files.createDirectories(gen);
        // -m creates package folders under aapt-gen for R.java. --output-text-symbols writes R.txt
        // into the android folder, which writeLibraryRs reads.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", extraApk.toString(),
                "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.ap_").toString(),
                "--auto-add-overlay", "--no-version-vectors"));
        Path appRes = base.resolve("src/main/res");
        // The -S order is the app's res first, then the libraries in list order, then res-ids
        // last.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(android.resolve("res-ids").toString());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Saves the full command, formatted with shell line continuations.
        write(android.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd).getBytes(StandardCharsets.UTF_8));
        exec(cmd);
        Path out = target.resolve("generated-sources/aapt");
        // Generated sources are copied with write, so an unchanged R.java keeps its timestamp.
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()))
                write(out.resolve(gen.relativize(p)), Files.readAllBytes(p));
        }
    }

    static void exec(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot stall on a full pipe; stderr is merged
        // into the same stream.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String l : out.split("\n"))
            if (!l.isBlank() && !l.contains("entry count inconsistent") && !l.contains("is beyond type entryCount") && !l.contains("No default translation")) System.out.println(l);
        // The filtered output is printed first, then a nonzero exit code throws and fails the
        // build.
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");
    }

    // ---- one slim R per library package: the AAR's symbols, the app's values ----
    static void writeLibraryRs(Map<Path, String> libs) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(android.resolve("R.txt"))) {
            // For example, "int id title 0x7f0a0001" maps "id title" to "int 0x7f0a0001". The
            // limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole in f[3].
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        // Nested TreeMaps sort packages, types and names, and they merge libraries that share a
        // package.
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        for (Map.Entry<Path, String> e : libs.entrySet()) {
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
            for (String l : Files.readAllLines(e.getKey())) {
                String[] f = l.split(" ", 4);
                if (f.length < 3) continue;
                String v = values.get(f[1] + " " + f[2]);
                // Only symbols that the app's R.txt also lists are written, each with the app's
                // value.
                if (v != null) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
            }
        }
        Path out = target.resolve("generated-sources/aapt");
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : byPkg.entrySet()) {
            // One package is excluded here, so no slim R.java is written for it.
            if (e.getKey().equals("com.jallavo.android.luvda")) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> s : t.getValue().entrySet()) {
                    String[] tv = s.getValue().split(" ", 2);
                    // An int[] value gets a prefix, so "{ 0x1, 0x2 }" becomes "new int[]{ 0x1, 0x2
                    // }"; an int value is used as it stands.
                    String val = tv[0].equals("int[]") ? "new int[]" + tv[1] : tv[1];
                    sb.append("    public static final ").append(tv[0]).append(' ').append(s.getKey()).append(" = ").append(val).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // For example, package a.b goes to generated-sources/aapt/a/b/R.java.
            write(out.resolve(e.getKey().replace('.', '/')).resolve("R.java"), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void write(Path p, byte[] data) throws IOException {
        // When the file already has these exact bytes, nothing is written and the counter does not
        // move.
        if (Files.exists(p) && Arrays.equals(Files.readAllBytes(p), data)) return;
        Files.createDirectories(p.getParent());
        Files.write(p, data);
        written++;
    }
}
