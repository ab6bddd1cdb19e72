#!/usr/bin/env python3
"""Prepares the Maven build of the app; run it before mvn (README gives the command).

1. Installs what a new machine lacks (Debian's aapt and android-framework-res).
2. Installs the Maven core extension named in .mvn/extensions.xml: one plexus ArtifactHandler that
   puts dependencies of type aar on the class path as jars.
3. Lists the dependency graph (dependency:tree -Dverbose only collects POMs) and pins the highest
   version requested of each artifact in the BOM that pom.xml imports.
4. Fetches each AAR, writes its classes.jar (with libs/*.jar) as the jar beside it in the local
   repository, and keeps its res/ (cleaned of what aapt 1 can't read) and R.txt under target/.
5. Makes R with aapt from src/main/res and the libraries' res; the libraries' R classes, made from
   their R.txt with the ids of this link, are compiled into a jar of their own.
6. Writes Robolectric's test_config.properties and copies the sources of src/main/java and
   stubs/libs (the stand-ins of libraries that can't be had) that build-excludes.txt does not keep
   out of the build into target/build-src. scripts/outlist.py works that file out.
"""
import hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / "target"
M2 = Path(os.environ.get("M2_REPO", Path.home() / ".m2" / "repository"))
FRAMEWORK = Path("/usr/share/android-framework-res/framework-res.apk")
WORK = Path.home() / ".cache" / "heychina-prep"   # outside the project: no extension there
BOM = ("local.build", "heychina-bom", "1.0")
APP_PACKAGE = "com.belmevex.heychina"
MVN = ["mvn", "-B", "-q"]


def log(*a):
    print("[prep]", *a, flush=True)


def run(cmd, cwd=None, check=True):
    r = subprocess.run(cmd, cwd=cwd, capture_output=True, text=True)
    if check and r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
        raise SystemExit(f"failed: {' '.join(map(str, cmd[:6]))} ...")
    return r


def m2_dir(g, a, v):
    return M2.joinpath(*g.split("."), a, v)


# ---------------------------------------------------------------- 1. tools
def ensure_tools():
    if shutil.which("aapt") and FRAMEWORK.exists():
        return
    log("installing aapt and android-framework-res")
    run(["apt-get", "update", "-qq"])
    run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"])


# ---------------------------------------------------------------- 2. extension
COMPONENTS = """<?xml version="1.0" encoding="UTF-8"?>
<component-set>
  <components>
    <component>
      <role>org.apache.maven.artifact.handler.ArtifactHandler</role>
      <role-hint>aar</role-hint>
      <implementation>org.apache.maven.artifact.handler.DefaultArtifactHandler</implementation>
      <configuration>
        <type>aar</type>
        <extension>jar</extension>
        <language>java</language>
        <addedToClasspath>true</addedToClasspath>
      </configuration>
    </component>
  </components>
</component-set>
"""


def pom_xml(g, a, v, packaging="jar", body=""):
    return (f'<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">\n'
            f"  <modelVersion>4.0.0</modelVersion>\n  <groupId>{g}</groupId>\n  <artifactId>{a}</artifactId>\n"
            f"  <version>{v}</version>\n  <packaging>{packaging}</packaging>\n{body}</project>\n")


def install_extension():
    d = m2_dir("local.build", "aar-handler", "1.0")
    jar = d / "aar-handler-1.0.jar"
    if jar.exists():
        return
    d.mkdir(parents=True, exist_ok=True)
    with zipfile.ZipFile(jar, "w") as z:
        z.writestr("META-INF/plexus/components.xml", COMPONENTS)
    (d / "aar-handler-1.0.pom").write_text(pom_xml("local.build", "aar-handler", "1.0"))


def install_placeholders():
    """The BOM and the library R jar must exist before Maven reads the pom; later steps fill them."""
    if not (m2_dir(*BOM) / f"{BOM[1]}-{BOM[2]}.pom").exists():
        write_bom({})
    libjar = TARGET / "library-r.jar"
    if not libjar.exists():
        TARGET.mkdir(exist_ok=True)
        with zipfile.ZipFile(libjar, "w") as z:
            z.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n")
        (TARGET / "r/.stamp").unlink(missing_ok=True)


# ---------------------------------------------------------------- 3. versions
def write_bom(pins):
    d = m2_dir(*BOM)
    d.mkdir(parents=True, exist_ok=True)
    deps = "".join(
        f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"{'<type>' + t + '</type>' if t != 'jar' else ''}</dependency>\n"
        for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
    body = f"  <dependencyManagement>\n    <dependencies>\n{deps}    </dependencies>\n  </dependencyManagement>\n"
    text = pom_xml(*BOM, packaging="pom", body=body)
    p = d / f"{BOM[1]}-{BOM[2]}.pom"
    if not p.exists() or p.read_text() != text:
        p.write_text(text)


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((1, int(p), "") if p.isdigit() else (0, 0, p))
    # a release sorts above its own pre-releases (1.0.0 > 1.0.0-rc01)
    return (out, 1 if all(p.isdigit() for p in parts) else 0)


LINE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|provided|test|system|import)")


def dependency_tree():
    out = TARGET / "dep-tree.txt"
    TARGET.mkdir(exist_ok=True)
    r = run(MVN + ["org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose",
                   f"-DoutputFile={out}"], cwd=ROOT, check=False)
    found = {}
    if r.returncode != 0:
        # a hard range ([x,x]) that nearest-wins can't meet: pin what the message names and retry
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout + r.stderr, re.S)
        if not m:
            sys.stderr.write(r.stdout[-10000:] + r.stderr[-5000:])
            raise SystemExit("dependency:tree failed")
        for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):(?:jar|aar):\[?([\w.\-]+)", m.group(1)):
            found.setdefault((g, a), set()).add(v)
        return found, False
    for line in out.read_text().splitlines():
        m = LINE.search(line)
        if not m:
            continue
        vs = found.setdefault((m.group(1), m.group(2)), set())
        vs.add(m.group(4))
        vs.update(re.findall(r"(?:version managed from|omitted for conflict with) \[?([\w.\-]+)", line))
    return found, True


def pin_versions():
    pins = {}
    for _ in range(60):
        found, complete = dependency_tree()
        new = dict(pins)
        for ga, vs in found.items():
            vs = {v for v in vs if not v.startswith("[")}
            best = max(vs | ({pins[ga]} if ga in pins else set()), key=vkey)
            new[ga] = best
        if new == pins and complete:
            break
        pins = new
        write_bom(pins)
    return pins


# ---------------------------------------------------------------- 4. AARs
def packaging(g, a, v):
    p = m2_dir(g, a, v) / f"{a}-{v}.pom"
    if not p.exists():
        return None
    m = re.search(r"<packaging>\s*([\w.]+)\s*</packaging>", p.read_text(errors="replace"))
    return m.group(1) if m else "jar"


def fetch_aars(aars):
    missing = [(g, a, v) for g, a, v in aars if not (m2_dir(g, a, v) / f"{a}-{v}.aar").exists()]
    if not missing:
        return
    log(f"fetching {len(missing)} AARs")
    WORK.mkdir(parents=True, exist_ok=True)
    deps = "".join(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>\n" for g, a, v in missing)
    (WORK / "pom.xml").write_text(pom_xml("local.build", "aar-fetch", "1.0",
                                          body=f"  <dependencies>\n{deps}  </dependencies>\n"))
    run(MVN + ["org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"], cwd=WORK)


PLAIN_DRAWABLE = ('<shape xmlns:android="http://schemas.android.com/apk/res/android">'
                  '<solid android:color="#00000000"/></shape>\n')
PLAIN_ANIMATOR = '<set xmlns:android="http://schemas.android.com/apk/res/android"/>\n'
BAD_DIR = re.compile(r"-v(\d+)$")


def clean_res(src_zip, prefix, dest):
    """Copies an AAR's res/ into dest, leaving out what aapt 1 (API 29) can't read."""
    macros = {}
    for name in src_zip.namelist():
        if name.startswith(prefix + "values") and name.endswith(".xml"):
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', src_zip.read(name).decode("utf-8")):
                macros[k] = v.strip()
    for name in src_zip.namelist():
        if not name.startswith(prefix) or name.endswith("/"):
            continue
        rel = name[len(prefix):]
        folder = rel.split("/")[0]
        m = BAD_DIR.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        if folder.startswith("navigation"):
            continue
        data = src_zip.read(name)
        if rel.endswith(".xml"):
            text = data.decode("utf-8")
            if "<aapt:attr" in text:
                # inline resources: a transparent placeholder keeps the references to the file valid
                if folder.startswith("drawable"):
                    text = PLAIN_DRAWABLE
                elif folder.startswith("animator"):
                    text = PLAIN_ANIMATOR
                else:
                    continue
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if not folder.startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>", "", text, flags=re.S)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>|<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'(<attr name="android:[\w]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[\w]+")', r"<attr \1", text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r"<id (name=\"[^\"]*\")\s*/>", r'<item type="id" \1/>', text)
            data = text.encode("utf-8")
        out = dest / rel
        out.parent.mkdir(parents=True, exist_ok=True)
        out.write_bytes(data)


def unpack_aars(aars):
    res_root = TARGET / "aar-res"
    stamp = res_root / ".stamp"
    key = "\n".join(sorted(f"{g}:{a}:{v}" for g, a, v in aars)) + tree_hash([Path(__file__)])
    libs = []
    fresh = stamp.exists() and stamp.read_text() == key
    if not fresh and res_root.exists():
        shutil.rmtree(res_root)
    for g, a, v in sorted(aars):
        aar = m2_dir(g, a, v) / f"{a}-{v}.aar"
        jar = m2_dir(g, a, v) / f"{a}-{v}.jar"
        with zipfile.ZipFile(aar) as z:
            names = set(z.namelist())
            if not jar.exists() or jar.stat().st_mtime < aar.stat().st_mtime:
                merged = io.BytesIO()
                seen = set()
                with zipfile.ZipFile(merged, "w", zipfile.ZIP_DEFLATED) as out:
                    inner = ["classes.jar"] + sorted(n for n in names if n.startswith("libs/") and n.endswith(".jar"))
                    for j in inner:
                        if j not in names:
                            continue
                        with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                            for e in cj.infolist():
                                if e.filename not in seen and not e.filename.endswith("/"):
                                    seen.add(e.filename)
                                    out.writestr(e.filename, cj.read(e.filename))
                jar.write_bytes(merged.getvalue())
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            m = re.search(r'package="([\w.]+)"', manifest)
            pkg = m.group(1) if m else None
            dest = res_root / f"{g}_{a}"
            if not fresh and any(n.startswith("res/") and not n.endswith("/") for n in names):
                clean_res(z, "res/", dest / "res")
            if not fresh and "R.txt" in names:
                dest.mkdir(parents=True, exist_ok=True)
                (dest / "R.txt").write_bytes(z.read("R.txt"))
            libs.append((pkg, dest))
    res_root.mkdir(parents=True, exist_ok=True)
    stamp.write_text(key)
    return libs


# ---------------------------------------------------------------- 5. R
def app_res_dirs():
    return [ROOT / "src/main/res"]


def tree_hash(paths):
    h = hashlib.sha256()
    for base in paths:
        if not base.exists():
            continue
        if base.is_file():
            h.update(str(base).encode()); h.update(base.read_bytes()); continue
        for p in sorted(base.rglob("*")):
            if p.is_file():
                h.update(str(p.relative_to(base)).encode())
                h.update(p.read_bytes())
    return h.hexdigest()


def library_r(pkg, rtxt, ids):
    """One library's R from its R.txt, with the ids of this link. A styleable array is rebuilt from
    its index fields (each names its attr; framework ids stay as the library gives them, android:lStar
    included, which aapt 1 can't link), sorted, and each index field points at its attr's new place."""
    classes, styleables, current = {}, {}, None
    for l in rtxt.splitlines():
        parts = l.split(" ", 3)
        if len(parts) != 4:
            continue
        kind, typ, name, value = parts
        if typ != "styleable":
            if (typ, name) in ids:
                classes.setdefault(typ, []).append(f"    public static {kind} {name} = {ids[(typ, name)][1]};\n")
        elif kind == "int[]":
            current = name
            styleables[name] = ([int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", value)], [])
        elif current and name.startswith(current + "_"):
            old, fields = styleables[current]
            attr, index = name[len(current) + 1:], int(value)
            if attr.startswith("android_") and index < len(old) and old[index]:
                fields.append((name, old[index]))
            elif ("attr", attr) in ids:
                fields.append((name, int(ids[("attr", attr)][1], 16)))
    for name, (_, fields) in sorted(styleables.items()):
        new = sorted({i for _, i in fields})
        lines = classes.setdefault("styleable", [])
        lines.append(f"    public static int[] {name} = {{ {', '.join(f'0x{i:08x}' for i in new)} }};\n")
        lines += [f"    public static int {f} = {new.index(i)};\n" for f, i in fields]
    body = "".join(f"  public static final class {t} {{\n{''.join(fs)}  }}\n" for t, fs in sorted(classes.items()))
    return f"package {pkg};\n\npublic final class R {{\n{body}}}\n"


def make_r(libs):
    gen = TARGET / "generated-sources/r"
    rdir = TARGET / "r"
    manifest = ROOT / "src/main/AndroidManifest.xml"
    lib_res = [d / "res" for _, d in libs if (d / "res").exists()]
    key = tree_hash(app_res_dirs() + [manifest, ROOT / "src/main/assets"]) + str(lib_res)
    stamp = rdir / ".stamp"
    libjar = TARGET / "library-r.jar"
    if stamp.exists() and stamp.read_text() == key and libjar.exists() and (gen / "com/belmevex/heychina/R.java").exists():
        return
    for d in (gen, rdir):
        if d.exists():
            shutil.rmtree(d)
        d.mkdir(parents=True)
    assets = ROOT / "src/main/assets"
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", str(rdir / "app"),
           "-M", str(manifest), "-I", str(FRAMEWORK), "-F", str(TARGET / "resources.ap_"),
           "--output-text-symbols", str(rdir)]
    for d in app_res_dirs() + lib_res:
        if d.exists():
            cmd += ["-S", str(d)]
    if assets.exists():
        cmd += ["-A", str(assets)]
    (rdir / "app").mkdir()
    r = run(cmd, check=False)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-30000:])
        raise SystemExit("aapt failed")
    shutil.copytree(rdir / "app", gen, dirs_exist_ok=True)
    # the libraries' R classes: their own symbols (R.txt) with the ids of this link
    ids = {}
    for line in (rdir / "R.txt").read_text().splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            ids[(parts[1], parts[2])] = (parts[0], parts[3])
    src = rdir / "lib-src"
    done = set()
    for pkg, d in libs:
        rtxt = d / "R.txt"
        if not pkg or pkg in done or pkg == APP_PACKAGE or not rtxt.exists():
            continue
        done.add(pkg)
        out = src.joinpath(*pkg.split("."), "R.java")
        out.parent.mkdir(parents=True, exist_ok=True)
        out.write_text(library_r(pkg, rtxt.read_text(), ids))
    classes_dir = rdir / "lib-classes"
    classes_dir.mkdir()
    files = [str(p) for p in src.rglob("*.java")]
    if files:
        (rdir / "sources.txt").write_text("\n".join(files))
        run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", str(classes_dir), "@" + str(rdir / "sources.txt")])
    with zipfile.ZipFile(libjar, "w", zipfile.ZIP_DEFLATED) as z:
        for p in classes_dir.rglob("*.class"):
            z.write(p, p.relative_to(classes_dir).as_posix())
    stamp.write_text(key)


# ---------------------------------------------------------------- 6. tests and sources
def robolectric_config():
    d = TARGET / "robolectric-config/com/android/tools"
    d.mkdir(parents=True, exist_ok=True)
    (d / "test_config.properties").write_text(
        f"android_merged_manifest={ROOT / 'src/main/AndroidManifest.xml'}\n"
        f"android_merged_assets={ROOT / 'src/main/assets'}\n"
        f"android_resource_apk={TARGET / 'resources.ap_'}\n"
        f"android_custom_package={APP_PACKAGE}\n")


def excluded():
    out = []
    for line in (ROOT / "build-excludes.txt").read_text().splitlines():
        line = line.split("#", 1)[0].strip()
        if line:
            out.append(line)
    return out


def copy_sources():
    dest = TARGET / "build-src"
    if dest.exists():
        shutil.rmtree(dest)
    ex = excluded()
    exact = set(ex)
    prefixes = tuple(e for e in ex if e.endswith("/"))
    n = 0
    for p in sorted(p for base in ("src/main/java", "stubs/libs") for p in (ROOT / base).rglob("*")):
        if not p.is_file() or p.suffix not in (".kt", ".java"):
            continue
        rel = p.relative_to(ROOT).as_posix()
        if rel in exact or rel.startswith(prefixes):
            continue
        out = dest / rel.split("/", 3 if rel.startswith("src/") else 2)[-1]
        out.parent.mkdir(parents=True, exist_ok=True)
        shutil.copy2(p, out)
        n += 1
    log(f"{n} source files in the build, {len(exact)} entries kept out")


def main():
    ensure_tools()
    install_extension()
    install_placeholders()
    pin_versions()
    # the versions the build resolves: the verbose tree also names those it omitted for a conflict
    used = {(m.group(1), m.group(2), m.group(4)) for m in map(LINE.search, (TARGET / "dep-tree.txt").read_text().splitlines())
            if m and "omitted for" not in m.string}
    aars = sorted({(g, a, v) for g, a, v in used if packaging(g, a, v) == "aar"})
    fetch_aars(aars)
    libs = unpack_aars(aars)
    if "--no-r" not in sys.argv:
        make_r(libs)
        robolectric_config()
    copy_sources()


if __name__ == "__main__":
    main()
