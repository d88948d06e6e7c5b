#!/usr/bin/env python3
"""Keeps build/not-yet-built.txt: compiles, names each file of src/main/java that fails in that
list, and compiles again, until the build compiles. With --fresh it starts again from the files that
stay out by choice (build/pieces-out.txt), so that every file that compiles now comes in. --list FILE --dir DIR keep another list, with the build
in DIR, so that a developer can try changes apart. Run from anywhere; it calls `mvn compile`."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OPTIONS = [a for a in sys.argv[1:] if a != "--fresh"]
ARGS = dict(zip(OPTIONS[0::2], OPTIONS[1::2]))
LIST = os.path.abspath(ARGS.get("--list", os.path.join(ROOT, "build", "not-yet-built.txt")))
BUILD_DIR = os.path.abspath(ARGS.get("--dir", os.path.join(ROOT, "target")))
STUB_FAILED = re.compile(r"^\[ERROR\] (?:file://)?\S*/stubs/(\S+?\.(?:kt|java))[:\[]", re.M)
FAILED = re.compile(r"^\[ERROR\] (?:file://)?\S*/sources-in/(\S+?\.(?:kt|java))[:\s\[]")


def read():
    with open(LIST) as f:
        return {line.strip() for line in f if line.strip() and not line.startswith("#")}


def needed_by_stubs(out, paths):
    """Files of the list in the packages that a failing file of stubs/ imports from: a stand-in
    may build on the tree's own part of its library, which javac's errors elsewhere can push out."""
    back = set()
    for stub in set(STUB_FAILED.findall(out)):
        with open(os.path.join(ROOT, "stubs", stub)) as f:
            for name in re.findall(r"^import\s+([\w.]+);", f.read(), re.M):
                folder = os.path.dirname(name.replace(".", "/")) + "/"
                back |= {p for p in paths if p.startswith(folder) and "/" not in p[len(folder):]}
    return back - stay_out()


def stay_out():
    """The files that stay out of the build by choice (build/pieces-out.txt: `path: reason`)."""
    with open(os.path.join(ROOT, "build", "pieces-out.txt")) as f:
        return {line.split(":")[0].strip().removeprefix("src/main/java/") for line in f if line.strip()}


def write(paths):
    with open(LIST, "w") as f:
        f.write("# Files of src/main/java that the build leaves out: they do not compile yet.\n")
        f.write("# build/not_yet_built.py keeps this list.\n")
        f.write("".join(p + "\n" for p in sorted(paths)))


def main():
    paths = stay_out() if "--fresh" in sys.argv else read()
    write(paths)
    tried = set()
    for round_ in range(1, 60):
        out = subprocess.run(["mvn", "-B", "-o", "compile", f"-Dnot.yet.built={LIST}",
                              f"-Dbuild.dir={BUILD_DIR}"], cwd=ROOT, capture_output=True, text=True).stdout
        failed = {m.group(1) for line in out.splitlines() if (m := FAILED.match(line))}
        if not failed and (back := needed_by_stubs(out, paths) - tried):
            tried |= back
            paths -= back
            write(paths)
            print(f"round {round_}: {len(back)} files back in, which stubs/ needs", flush=True)
            continue
        if not failed:
            if "BUILD SUCCESS" not in out:
                sys.stdout.write(out[-6000:])
                sys.exit("the build fails outside src/main/java")
            print(f"compiles, {len(paths)} files left out")
            return
        paths |= failed
        write(paths)
        print(f"round {round_}: {len(failed)} more files left out, {len(paths)} in all", flush=True)
    sys.exit("no end in sight")


if __name__ == "__main__":
    main()
