#!/usr/bin/env python3
"""Android build steps Maven lacks (run from the project root, after maven-dependency-plugin wrote
target/aars.txt and target/aars-test.txt):
unpack AAR classes into target/(test-)classes, build resources with aapt v1, write and compile R
classes, write Robolectric's test_config.properties."""
import io, os, re, shutil, subprocess, zipfile

APP = "com.example.savefromNew"
FW = "/usr/share/android-framework-res/framework-res.apk"
T = os.path.abspath("target")
CLASSES, TEST_CLASSES = T + "/classes", T + "/test-classes"


def aars(name):
    text = open(f"{T}/{name}").read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for e in jar.infolist():
            if e.is_dir():
                continue
            out = os.path.join(dest, e.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            mode = "ab" if e.filename.startswith("META-INF/services/") else "wb"
            with open(out, mode) as f:
                f.write(jar.read(e))


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unpack_jar(io.BytesIO(z.read(n)), dest)


FW_ATTRS = None


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+)", out))


ANDROID_ATTR = re.compile(r'\s+android:(\w+)="[^"]*"')


def fix_xml(text, values, macros):
    """Rewrites one library XML file so that aapt v1 and API 29's framework-res accept it."""
    text = ANDROID_ATTR.sub(lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>|<item name="android:(\w+)"[^>/]*>.*?</item>',
                  lambda m: m.group(0) if (m.group(1) or m.group(2)) in FW_ATTRS else "", text, flags=re.S)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    if not values:
        return text.replace("@id/", "@+id/")
    text = re.sub(r"<macro [^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id (name=\"\w+\")\s*/>", r'<item type="id" \1/>', text)
    text = re.sub(r"<id (name=\"\w+\")>(.*?)</id>", r'<item type="id" \1>\2</item>', text)
    text = re.sub(r'<dimen (name="\w+")>([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for a in re.split(r"(?=<attr )|(?=</declare-styleable>)", m.group(0)):
            n = re.match(r'<attr [^>]*?name="([\w:]+)"', a)
            if n:
                name = n.group(1)
                if name.startswith("android:"):
                    if name[8:] not in FW_ATTRS:
                        continue
                    a = re.sub(r'\s+format="[^"]*"', "", a)
                if name in seen:
                    continue
                seen.add(name)
            out.append(a)
        return "".join(out)
    return re.sub(r"<declare-styleable .*?</declare-styleable>", styleable, text, flags=re.S)


def extract_res(aar, dest):
    """Copies an AAR's res/ (rewritten) to dest; returns (package, R.txt text) or None without res."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        package = re.search(r'package="([\w.]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        if not names:
            return package, rtxt, False
        macros = {}
        for n in names:
            if n.startswith("res/values") and n.endswith(".xml"):
                for k, v in re.findall(r'<macro name="(\w+)">(.*?)</macro>', z.read(n).decode(), re.S):
                    macros[k] = v.strip()
        for n in names:
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)(-|$)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                data = fix_xml(data.decode(), folder.startswith("values"), macros).encode()
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            open(out, "wb").write(data)
        return package, rtxt, True


def parse_rtxt(text):
    """R.txt lines -> {(type, name): (javatype, value)}."""
    syms = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(package, syms, src):
    by_type = {}
    for (typ, name), (jt, value) in sorted(syms.items()):
        by_type.setdefault(typ, []).append(f"public static final {jt} {name}={value};")
    body = "".join(f"public static final class {t}{{\n" + "\n".join(f) + "\n}\n" for t, f in by_type.items())
    path = os.path.join(src, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(f"package {package};\npublic final class R{{\n{body}}}\n")
    return path


def main():
    global FW_ATTRS
    runtime = aars("aars.txt")
    test_only = [a for a in aars("aars-test.txt") if a not in runtime]
    for d in (CLASSES, TEST_CLASSES):
        shutil.rmtree(d + "/META-INF/services", ignore_errors=True)
    for a in runtime:
        unpack_classes(a, CLASSES)
    for a in test_only:
        unpack_classes(a, TEST_CLASSES)

    FW_ATTRS = framework_attrs()
    shutil.rmtree(T + "/aar-res", ignore_errors=True)
    libs, res_dirs = {}, []
    for i, a in enumerate(runtime):
        dest = f"{T}/aar-res/{i}"
        package, rtxt, has_res = extract_res(a, dest)
        libs.setdefault(package, []).append(rtxt)
        if has_res:
            res_dirs += ["-S", dest + "/res"]
    gen = T + "/aapt-gen"
    os.makedirs(gen, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                    "-M", "src/main/AndroidManifest.xml", "-I", FW, "-S", "src/main/res", *res_dirs,
                    "-F", T + "/resources.ap_", "-J", gen, "--output-text-symbols", T], check=True)

    final = parse_rtxt(open(T + "/R.txt").read())
    src = T + "/r-src"
    shutil.rmtree(src, ignore_errors=True)
    files = [write_r(APP, final, src)]
    for package, texts in libs.items():
        own = {}
        for text in texts:
            for key in parse_rtxt(text):
                typ, name = key
                if key in final:
                    own[key] = final[key]
                elif typ == "styleable" and "_android_" in name:
                    # attrs that API 29 lacks (android:lStar) were dropped: read the library's own attr
                    alt = (typ, name.replace("_android_", "_", 1))
                    if alt in final:
                        own[key] = final[alt]
        if own and package != APP:
            files.append(write_r(package, own, src))
    subprocess.run(["javac", "-nowarn", "--release", "17", "-d", CLASSES, *files], check=True)

    os.makedirs(TEST_CLASSES + "/com/android/tools", exist_ok=True)
    with open(TEST_CLASSES + "/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
                f"android_resource_apk={T}/resources.ap_\nandroid_custom_package={APP}\n")


if __name__ == "__main__":
    main()
