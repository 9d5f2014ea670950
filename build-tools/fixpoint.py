#!/usr/bin/env python3
"""Finds which files under src/main/java compile now, and writes the rest into the pom's compiler excludes.

Run from the project's root after `mvn generate-sources` (it needs target/aapt/r and the AAR classes):
  python3 build-tools/fixpoint.py            # rewrite the excludes in pom.xml
  python3 build-tools/fixpoint.py --report   # print each left-out file's first error, change nothing
  python3 build-tools/fixpoint.py --tests    # the same for src/test/java (after `mvn compile`): testExcludes
stubs/java and the generated R must compile whole; a file of src/main/java with an error is left out, and
the compile is run again until no error is left.
"""
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
os.chdir(ROOT)


def java_files(base):
    out = []
    for d, _, names in os.walk(base):
        out += [os.path.join(d, n) for n in names if n.endswith(".java")]
    return sorted(out)


def classpath(scope="compile"):
    cp_file = os.path.join(ROOT, "target/%s-classpath.txt" % scope)
    if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime("pom.xml"):
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=" + scope,
                        "-Dmdep.outputFile=" + cp_file], check=True)
    # the AARs' classes alone (target/classes may hold stale classes of sources that are left out now)
    extra = ["target/aar-classes/main"] + (["target/classes", "target/aar-classes/test"] if scope == "test" else [])
    return os.pathsep.join([open(cp_file).read().strip()] + [os.path.join(ROOT, e) for e in extra])


ERR = re.compile(r"^(/[^:]+\.java):(\d+): error: (.*)$")


def compile_once(files, cp):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as arg:
        arg.write("\n".join(files))
        arg.close()
        r = subprocess.run(["javac", "--release", "8", "-proc:none", "-nowarn", "-encoding", "UTF-8",
                            "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
                            "-cp", cp, "-d", out, "@" + arg.name], capture_output=True, text=True)
        os.unlink(arg.name)
    errors = {}
    for line in r.stdout.splitlines() + r.stderr.splitlines():
        m = ERR.match(line)
        if m:
            errors.setdefault(m.group(1), m.group(2) + ": " + m.group(3))
    return r.returncode, errors


def main():
    report = "--report" in sys.argv
    tests = "--tests" in sys.argv
    global SRC
    if tests:
        # test sources against the main classes that mvn compiled (run after `mvn test-compile` or `mvn compile`)
        SRC = os.path.join(ROOT, "src/test/java")
        cp = classpath("test")
        fixed = []
    else:
        cp = classpath()
        fixed = java_files(os.path.join(ROOT, "stubs/java")) + java_files(os.path.join(ROOT, "target/aapt/r"))
    candidates = set(java_files(SRC))
    left_out = {}
    while True:
        rc, errors = compile_once(fixed + sorted(candidates), cp)
        bad_fixed = [f for f in errors if not f.startswith(SRC + "/")]
        if bad_fixed:
            for f in bad_fixed:
                print("error outside src/main/java:", f, errors[f])
            sys.exit(1)
        if rc == 0 and not errors:
            break
        if not errors:
            print("javac failed without a file error")
            sys.exit(1)
        for f, e in errors.items():
            candidates.discard(f)
            left_out[f] = e
        print("left out %d more, %d remain" % (len(errors), len(candidates)), file=sys.stderr)
    rel = sorted(os.path.relpath(f, SRC) for f in left_out)
    if report:
        for f in sorted(left_out):
            print(os.path.relpath(f, SRC), "::", left_out[f])
        print("compiles: %d, left out: %d" % (len(candidates), len(rel)))
        return
    pom = open("pom.xml").read()
    body = "".join("            <exclude>%s</exclude>\n" % r for r in rel)
    tag = "TEST-EXCLUDES" if tests else "EXCLUDES"
    pom = re.sub(r"(<!-- %s-BEGIN -->\n).*?(\s*<!-- %s-END -->)" % (tag, tag),
                 lambda m: m.group(1) + body + m.group(2).lstrip("\n"), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print("compiles: %d, left out: %d" % (len(candidates), len(rel)))


main()
