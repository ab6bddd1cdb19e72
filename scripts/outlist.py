#!/usr/bin/env python3
"""Works out which sources compile and rewrites the "not yet compiling" part of build-excludes.txt.

Run scripts/prep.py first (it makes R and the class path). Compiles every Kotlin and Java source of
src/main/java and stubs/libs with kotlinc, then javac, outside Maven; drops the files with errors and
compiles again until the rest is clean (a file that needs a dropped file drops too). Sections of
build-excludes.txt whose header says "(kept)" stay as they are. Hilt entry points still written for
the Gradle plugin (a bare @AndroidEntryPoint or @HiltAndroidApp) are out by rule; those written as
@AndroidEntryPoint(Base::class) on a Hilt_ class are checked against their base, as kapt makes Hilt_.

  python3 scripts/outlist.py [--work DIR] [--dry]    (--dry: print, don't write build-excludes.txt)
"""
import argparse, re, shutil, subprocess, sys
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
EXCLUDES = ROOT / "build-excludes.txt"
R_JAVA = ROOT / "target/generated-sources/r/com/belmevex/heychina/R.java"
KOTLIN = "2.2.21"
HEADER_OPEN = "# Not yet compiling"
ERR = re.compile(r"^(?:e: file://)?(/?\S+?\.(?:kt|java)):\d+:\d+:? (?:error: )?(.*)$")
JERR = re.compile(r"^(/?\S+?\.java):\d+: error: (.*)$")
BARE_ENTRY = re.compile(r"^@(AndroidEntryPoint|HiltAndroidApp)\s*$", re.M)
HILT_BASE = re.compile(r"^@(?:AndroidEntryPoint|HiltAndroidApp)\((\w+)::class\)", re.M)


def sh(cmd, cwd=None):
    return subprocess.run(cmd, cwd=cwd, capture_output=True, text=True)


def classpaths(work):
    app = work / "app-cp.txt"
    r = sh(["mvn", "-B", "-q", "dependency:build-classpath", f"-Dmdep.outputFile={app}"], cwd=ROOT)
    if r.returncode:
        sys.exit(r.stdout[-5000:] + "\nclass path failed")
    kc = Path.home() / ".cache/heychina-prep/kotlinc"
    kc.mkdir(parents=True, exist_ok=True)
    if not (kc / "cp.txt").exists():
        (kc / "pom.xml").write_text(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            '<groupId>local.build</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>'
            f'<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
            f'<version>{KOTLIN}</version></dependency></dependencies></project>')
        r = sh(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=cp.txt"], cwd=kc)
        if r.returncode:
            sys.exit(r.stdout[-5000:] + "\nkotlinc class path failed")
    return (app.read_text().strip() + ":" + str(ROOT / "target/library-r.jar"),
            (kc / "cp.txt").read_text().strip())


def kept_sections():
    keep, lines, on = set(), [], False
    for line in EXCLUDES.read_text().splitlines():
        if line.startswith(HEADER_OPEN):
            break
        lines.append(line)
        if line.startswith("#"):
            on = "(kept)" in line
        elif line.strip() and on:
            keep.add(line.split("#", 1)[0].strip())
    return keep, lines


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--work", default=str(ROOT / "target/outlist"))
    ap.add_argument("--dry", action="store_true")
    a = ap.parse_args()
    work = Path(a.work).resolve()
    work.mkdir(parents=True, exist_ok=True)
    app_cp, kc_cp = classpaths(work)
    keep, head = kept_sections()
    files = sorted(p.relative_to(ROOT).as_posix() for base in ("src/main/java", "stubs/libs")
                   for p in (ROOT / base).rglob("*") if p.suffix in (".kt", ".java"))
    out = {}
    src = work / "src"
    if src.exists():
        shutil.rmtree(src)
    for f in files:
        if f in keep:
            continue
        text = (ROOT / f).read_text(errors="replace")
        if BARE_ENTRY.search(text):
            out[f] = "Hilt entry point written for the Gradle plugin"
            continue
        base = HILT_BASE.search(text)
        if base:   # as kapt will: Hilt_X stands for the base class
            text = re.sub(r"\bHilt_\w+\b", base.group(1), text)
        (src / f).parent.mkdir(parents=True, exist_ok=True)
        (src / f).write_text(text)
    while True:
        live = [f for f in files if f not in keep and f not in out]
        bad = kotlinc(work, src, live, app_cp, kc_cp)
        if not bad:
            bad = javac(work, src, live, app_cp)
        print(f"{len(live)} files, errors in {len(bad)}", flush=True)
        if not bad:
            break
        out.update(bad)
    body = [f"{f}  # {out[f][:110]}" for f in sorted(out)]
    print(f"in the build: {len(live)}; kept out: {len(keep)}; not yet compiling: {len(out)}")
    if not a.dry:
        EXCLUDES.write_text("\n".join(head + [HEADER_OPEN + ": the first error of each (a missing class or member,"
                                              " or a file above)."] + body) + "\n")


def errors(text, pattern, src):
    bad = {}
    for line in text.splitlines():
        m = pattern.match(line)
        if m:
            p = Path("/", m.group(1))   # the compilers run in / and print paths from there
            rel = p.relative_to(src).as_posix() if src in p.parents else p.as_posix()
            bad.setdefault(rel, m.group(2))
    return bad


def kotlinc(work, src, live, app_cp, kc_cp):
    out = work / "kotlin-classes"
    shutil.rmtree(out, ignore_errors=True)
    (work / "kotlin-args").write_text("\n".join([str(src / f) for f in live] + [str(R_JAVA)]))
    r = sh(["java", "-Xmx6g", "-Xss8m", "-cp", kc_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
            "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-cp", app_cp, "-d", str(out),
            "@" + str(work / "kotlin-args")], cwd="/")
    (work / "kotlin.log").write_text(r.stdout + r.stderr)
    bad = errors(r.stdout + r.stderr, ERR, src)
    if r.returncode and not bad:
        sys.exit((r.stdout + r.stderr)[-5000:] + "\nkotlinc failed")
    return bad


def javac(work, src, live, app_cp):
    out = work / "java-classes"
    shutil.rmtree(out, ignore_errors=True)
    (work / "java-args").write_text("\n".join([str(src / f) for f in live if f.endswith(".java")] + [str(R_JAVA)]))
    r = sh(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "-encoding", "UTF-8", "--release", "17",
            "-cp", app_cp + ":" + str(work / "kotlin-classes"), "-d", str(out), "@" + str(work / "java-args")], cwd="/")
    (work / "java.log").write_text(r.stdout + r.stderr)
    return errors(r.stdout + r.stderr, JERR, src)


if __name__ == "__main__":
    main()
