#!/usr/bin/env python3
"""Makes the Android libraries (AARs) usable by Maven: installs each AAR's classes.jar as the jar of
that artifact in the local repository, for every AAR the build's dependencies reach. Maven puts no
AAR on a class path, and many AAR POMs name their AAR dependencies without <type>aar</type>, so
Maven asks for jars that no registry holds; this gives it those jars. Run by build/setup.sh."""
import os, re, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser(os.environ.get("MAVEN_LOCAL_REPO", "~/.m2/repository"))
MISSING = re.compile(r"([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)")


def mvn(*args, pom=None):
    cmd = ["mvn", "-B", "-f", pom or os.path.join(ROOT, "pom.xml"), *args]
    return subprocess.run(cmd, capture_output=True, text=True)


def missing_jars():
    out = mvn("dependency:resolve", "-DincludeScope=test")
    if out.returncode == 0:
        return set()
    found = set()
    for line in out.stdout.splitlines():
        if "[ERROR]" in line and ("could not be resolved" in line or "Could not find" in line):
            found.update(m for m in MISSING.findall(line) if m[0] != "com.tortenia.brivalor")
    if not found:
        sys.stdout.write(out.stdout[-4000:])
        sys.exit("dependency resolution failed for another reason")
    return found


def fetch_aars(gavs):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    pom = ("<project><modelVersion>4.0.0</modelVersion><groupId>aar</groupId><artifactId>fetch</artifactId>"
           f"<version>1</version><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, "pom.xml")
        with open(path, "w") as f:
            f.write(pom)
        out = mvn("dependency:resolve", pom=path)
        if out.returncode != 0:
            sys.stdout.write(out.stdout[-4000:])
            sys.exit("could not fetch the AARs")


def install_jar(g, a, v):
    folder = os.path.join(REPO, *g.split("."), a, v)
    with zipfile.ZipFile(os.path.join(folder, f"{a}-{v}.aar")) as aar:
        data = aar.read("classes.jar") if "classes.jar" in aar.namelist() else None
    jar = os.path.join(folder, f"{a}-{v}.jar")
    with open(jar, "wb") as f:
        if data is not None:
            f.write(data)
        else:
            zipfile.ZipFile(f, "w").close()
    with open(os.path.join(folder, "_remote.repositories"), "a") as f:
        f.write(f"{a}-{v}.jar>=\n")


def aars_beside_jars():
    """The build's libraries that are AARs although their registry serves a jar too (Glide): the jar
    holds the classes, but the R class and the resources stand only in the AAR, which
    build/resources.py reads."""
    with open(os.path.join(ROOT, "pom.xml")) as f:
        gavs = re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>", f.read())
    found = []
    for g, a, v in gavs:
        base = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}")
        if (os.path.isfile(base + ".pom") and "<packaging>aar</packaging>" in open(base + ".pom").read()
                and not os.path.isfile(base + ".aar")):
            found.append((g, a, v))
    return found


def main():
    for _ in range(10):
        gavs = missing_jars()
        if not gavs:
            if beside := aars_beside_jars():
                print(f"fetching {len(beside)} AARs whose jars the registry serves")
                fetch_aars(beside)
            return
        print(f"installing the classes of {len(gavs)} AARs as jars")
        fetch_aars(sorted(gavs))
        for gav in sorted(gavs):
            install_jar(*gav)
    sys.exit("AAR jars still missing after 10 rounds")


if __name__ == "__main__":
    main()
