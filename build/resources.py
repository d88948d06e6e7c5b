#!/usr/bin/env python3
"""Makes the R classes (compiled into target/classes) and the resource APK that Robolectric loads, with Debian's aapt (aapt 1),
from src/main/AndroidManifest.xml, src/main/res and the res/ of every Android library (AAR) on the
class path. Called by Maven (generate-sources) as: resources.py TARGET_DIR CLASSPATH

aapt 1 predates forms that newer AARs use, so each AAR's res/ is copied with them rewritten:
<id name="x"/> becomes <item type="id" name="x"/>, each <macro> is put in where it is used, an
attribute named twice in one styleable stands once (an android: one without a format), a layout
may name an id before the view that declares it, a dimen may be a fraction, what names an
android: attribute past API 29 is taken out, and folders for APIs past 29 stay out.
The legacy support library (com.android.support) keeps its classes but not its res/, whose
attributes clash with AndroidX's and Material's."""
import hashlib, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGES = ["com.brivalor.service", "com.brivalor.library", "com.brivalor.toolkit",
            "com.amazonaws.ivs.broadcast", "net.ossrs.yasea"]
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
ID = re.compile(r'<id name="([^"]+)"\s*/>')
FRACTION = re.compile(r'<dimen name="([^"]+)">([\d.]+%)</dimen>')
STYLEABLE = re.compile(r"<declare-styleable .*?</declare-styleable>", re.S)
ANDROID_FORMAT = re.compile(r'<attr format="[^"]*" (name="android:)')
ATTR = re.compile(r'\s*<attr name="([^"]+)"\s*/>')


def framework_attrs():
    """The android: attributes that framework-res.apk (API 29) makes public."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x40000000", dump))


def newer_attrs(text, known, dropped):
    """Takes out what names an android: attribute newer than API 29: a styleable's entry (noted in
    dropped, so that its R field can still be given), a style's item, an XML attribute."""
    def styleable(m):
        def attr(a):
            if a.group(1) in known:
                return a.group(0)
            dropped.append((m.group(1), a.group(1)))
            return ""
        return re.sub(r'\s*<attr name="android:(\w+)"\s*/>', attr, m.group(0))
    text = re.sub(r'<declare-styleable name="(\w+)".*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def api(name):
    """The API level that a res/ folder asks for (values-v31 -> 31); framework-res.apk is API 29."""
    level = re.search(r"-v(\d+)(/|-)", name)
    return int(level.group(1)) if level else 0


def dedupe(styleable):
    """A styleable that names one attribute twice: aapt 1 refuses it, so each stands once."""
    seen = set()
    styleable = ANDROID_FORMAT.sub(r"<attr \1", styleable)

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return ATTR.sub(once, styleable)


def unpack(aar, folder, known, dropped):
    """The AAR's res/ with aapt 1's rewrites, and its package name."""
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        files = {n: z.read(n) for n in z.namelist()
                 if n.startswith("res/") and not n.endswith("/") and api(n) <= 29}
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    macros = {}
    for name, data in files.items():
        if name.endswith(".xml"):
            macros.update(MACRO.findall(data.decode("utf-8")))
    for name, data in files.items():
        if name.endswith(".xml"):
            text = ID.sub(r'<item type="id" name="\1"/>', MACRO.sub("", data.decode("utf-8")))
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = newer_attrs(STYLEABLE.sub(lambda m: dedupe(m.group(0)), text), known, dropped)
            text = FRACTION.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            if "/layout" in name:
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        path = os.path.join(folder, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "dropped"), "w") as f:
        f.write("".join(f"{styleable} {attr}\n" for styleable, attr in dropped))
    with open(os.path.join(folder, "package"), "w") as f:
        f.write(package)


def alias_dropped(path, dropped):
    """Gives the R field of each dropped android: entry (ColorStateListItem_android_lStar) the index
    of the library's own attribute of that name in the same styleable, where it has one."""
    with open(path) as f:
        text = f.read()
    fields = []
    for styleable, attr in dropped:
        own = re.search(rf"public static (final )?int {styleable}_{attr}\s*=\s*(\d+);", text)
        name = f"{styleable}_android_{attr}"
        if own and f" {name}=" not in text and f" {name} =" not in text and name not in fields:
            fields.append(name)
            text = text.replace(own.group(0), own.group(0) + f"\n        public static {own.group(1) or ''}int {name}={own.group(2)};", 1)
    with open(path, "w") as f:
        f.write(text)


# aapt 1 requires attr to be the first type (0x7f01); the app's own ids put anim there and attr at
# 0x7f04 (res/values/public.xml gives them to aapt swapped), so the APK and R swap the two back.
SWAP = {0x01: 0x04, 0x04: 0x01}
REFERENCES = {0x01, 0x02, 0x07, 0x08}  # Res_value types that hold a resource id


def swapped(rid):
    kind = rid >> 16 & 0xFF
    return rid & 0xFF00FFFF | SWAP[kind] << 16 if rid >> 24 == 0x7F and kind in SWAP else rid


def swap_id(buf, at):
    struct.pack_into("<I", buf, at, swapped(struct.unpack_from("<I", buf, at)[0]))


def swap_value(buf, at):
    """A Res_value (size, res0, dataType, data) at `at`."""
    if buf[at + 3] in REFERENCES:
        swap_id(buf, at + 4)


def swap_table(buf):
    """resources.arsc: the type ids of the package's type chunks, the order of its type names, and
    every reference in its entries."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200:
            type_strings = pos + struct.unpack_from("<I", buf, pos + 268)[0]
            offsets = type_strings + struct.unpack_from("<H", buf, type_strings + 2)[0]
            first, fourth = struct.unpack_from("<I", buf, offsets)[0], struct.unpack_from("<I", buf, offsets + 12)[0]
            struct.pack_into("<I", buf, offsets, fourth)
            struct.pack_into("<I", buf, offsets + 12, first)
            child = pos + header
            while child < pos + size:
                ckind, cheader, csize = struct.unpack_from("<HHI", buf, child)
                if ckind in (0x0201, 0x0202) and buf[child + 8] in SWAP:
                    buf[child + 8] = SWAP[buf[child + 8]]
                if ckind == 0x0201:
                    count, start = struct.unpack_from("<II", buf, child + 12)
                    for i in range(count):
                        offset = struct.unpack_from("<I", buf, child + cheader + 4 * i)[0]
                        if offset == 0xFFFFFFFF:
                            continue
                        entry = child + start + offset
                        esize, flags = struct.unpack_from("<HH", buf, entry)
                        if flags & 0x0001:
                            swap_id(buf, entry + 8)
                            for j in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                                swap_id(buf, entry + esize + 12 * j)
                                swap_value(buf, entry + esize + 12 * j + 4)
                        else:
                            swap_value(buf, entry + esize)
                child += csize
        pos += size


def swap_xml(buf):
    """A compiled XML file: its resource map and every attribute's or text's value."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for at in range(pos + header, pos + size, 4):
                swap_id(buf, at)
        elif kind == 0x0102:
            ext = pos + header
            start, attr_size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + attr_size * i + 12)
        elif kind == 0x0104:
            swap_value(buf, pos + header + 4)
        pos += size


def swap_apk(apk):
    with zipfile.ZipFile(apk) as z:
        entries = [(info, bytearray(z.read(info))) for info in z.infolist()]
    for info, data in entries:
        if info.filename == "resources.arsc":
            swap_table(data)
        elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
            swap_xml(data)
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            z.writestr(info, bytes(data))


def inputs(classpath):
    """What the resources are made from: the class path and each res/ and assets/ file's name, size
    and time."""
    files = [os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.abspath(__file__)]
    for res in ("src/main/res", "src/main/assets"):
        for folder, _, names in os.walk(os.path.join(ROOT, res)):
            files += [os.path.join(folder, n) for n in names]
    stamps = [f"{f} {os.stat(f).st_size} {os.stat(f).st_mtime_ns}" for f in sorted(files)]
    return hashlib.sha256("\n".join([classpath, *stamps]).encode()).hexdigest()


def swap_r(path):
    with open(path) as f:
        text = f.read()
    text = re.sub(r"0x7f0([14])", lambda m: "0x7f0" + ("4" if m.group(1) == "1" else "1"), text)
    with open(path, "w") as f:
        f.write(text)


def main(target, classpath):
    aars, gen, out = (os.path.join(target, d) for d in ("aar", "generated-sources/r", "robolectric"))
    stamp, digest = os.path.join(target, "resources.stamp"), inputs(classpath)
    if os.path.isfile(stamp) and open(stamp).read() == digest and os.path.isfile(os.path.join(target, "classes/com/tortenia/brivalor/android/R.class")):
        return
    for d in (gen, out):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(out, "com/android/tools"))
    os.makedirs(gen)
    sources, packages, dropped, known = [], list(PACKAGES), [], None
    for jar in classpath.split(os.pathsep):
        aar = jar[:-len(".jar")] + ".aar"
        if not os.path.isfile(aar) or "/com/android/support/" in aar:
            continue
        folder = os.path.join(aars, os.path.basename(aar)[:-len(".aar")])
        if not os.path.isfile(os.path.join(folder, "package")):
            known = known or framework_attrs()
            unpack(aar, folder, known, [])
        dropped += [line.split() for line in open(os.path.join(folder, "dropped"))]
        if os.path.isdir(os.path.join(folder, "res")):
            sources += ["-S", os.path.join(folder, "res")]
            packages.append(open(os.path.join(folder, "package")).read())
    apk = os.path.join(out, "resources.ap_")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
                    "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                    "-S", os.path.join(ROOT, "src/main/res"), *sources, "-I", FRAMEWORK,
                    "-A", os.path.join(ROOT, "src/main/assets"),
                    "--extra-packages", ":".join(dict.fromkeys(packages)), "-F", apk], check=True)
    swap_apk(apk)
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            alias_dropped(os.path.join(folder, "R.java"), dropped)
            swap_r(os.path.join(folder, "R.java"))
    r_files = [os.path.join(d, "R.java") for d, _, files in os.walk(gen) if "R.java" in files]
    subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-d", os.path.join(target, "classes"), *r_files], check=True)
    with open(os.path.join(out, "com/android/tools/test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                "android_custom_package=com.tortenia.brivalor.android\n")
    with open(stamp, "w") as f:
        f.write(digest)


if __name__ == "__main__":
    main(*sys.argv[1:])
