#!/usr/bin/env python3
"""Shows what each first-commit file out of the build still misses.

Compiles every file of src/main/java (Kotlin first, then Java with the Kotlin files that fail
left out) and prints, for each file listed in sources-excluded.txt, the names the compilers
could not resolve. Not part of CI.

  python3 scripts/missing.py [file-substring ...]   what the files out of the build miss
  python3 scripts/missing.py --update               brings into the build every file that compiles,
      rewrites sources-excluded.txt and the README's list of files out of the build
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
excluded = [l.strip() for l in open("sources-excluded.txt") if l.strip()]
OTHER_VERSION = "another version: nothing in the current version opens it"
FOR_GOOD = {
    "com/meldenex/compress/image/ui/CompressImageOnboardingRouterActivity.java": OTHER_VERSION,
    "com/meldenex/compress/image/ui/CompressImageOnboardingActivity.java": OTHER_VERSION,
    "com/meldenex/compress/image/ui/OldCompressImageOnboardingActivity.java": OTHER_VERSION,
    "com/meldenex/compress/image/ui/NewCompressImageOnboardingActivity.java": OTHER_VERSION,
    "com/meldenex/core/monetization/ui/UpgradeToPremiumActivity.java": OTHER_VERSION,
}
FILE = re.compile(r"selected-src/([^:\s]+\.(?:kt|java))[:\[](\S*)\s*(.*)")


def first_commit_files():
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
    names = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java"], capture_output=True, text=True).stdout.split()
    return {n[len("src/main/java/"):] for n in names}


def compile_with(excludes):
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
        f.write("\n".join(excludes) + "\n")
    out = subprocess.run(["mvn", "-B", "clean", "compile", "-Dkotlin.compiler.daemon=false",
                          "-Dsources.excluded=" + f.name], capture_output=True, text=True).stdout
    os.unlink(f.name)
    return out.splitlines()


def missing_names(lines):
    found = {}
    for i, line in enumerate(lines):
        m = FILE.search(line)
        if not m or not line.startswith("[ERROR]"):
            continue
        name, text = m.group(1), m.group(3)
        r = re.search(r"Unresolved reference '([^']+)'(?: on receiver of type '([^']+)')?", text)
        if r:
            what = (r.group(2) + "." if r.group(2) else "") + r.group(1)
        elif "cannot find symbol" in text and i + 2 < len(lines):
            sym = re.sub(r"^\[ERROR\]\s*", "", lines[i + 1]).strip()
            loc = re.sub(r"^\[ERROR\]\s*", "", lines[i + 2]).strip()
            what = re.sub(r"^symbol:\s+\w+\s+", "", sym).split("(")[0]
            lm = re.match(r"location:\s+(?:class|interface|variable \S+ of type)\s+(\S+)", loc)
            owner = lm.group(1).split(".")[-1] if lm else ""
            if owner and owner != os.path.basename(name).split(".")[0]:
                what = owner + "." + what
        elif "does not exist" in text:
            what = text.split(" does not exist")[0].replace("package ", "")
        else:
            continue
        found.setdefault(name, []).append(what)
    return found




def update():
    """Drops the first-commit files with errors, starting from all of them, until the build compiles."""
    listed, out, first = first_commit_files(), set(), None
    while True:
        lines = compile_with(sorted(out))
        first = first or lines
        if any("BUILD SUCCESS" in l for l in lines):
            break
        bad = {f for f in missing_names_files(lines) if f in listed}
        if not bad - out:
            print("\n".join([l for l in lines if l.startswith("[ERROR]")][:60]))
            sys.exit("errors outside the first-commit files")
        out |= bad
    dropped = out - set(excluded)
    if dropped:
        sys.exit("files in the build no longer compile: " + ", ".join(sorted(dropped)))
    print("brought in:", ", ".join(sorted(set(excluded) - out)) or "none")
    open("sources-excluded.txt", "w").write("".join(f + "\n" for f in sorted(out)))
    return sorted(out), first


def missing_names_files(lines):
    return {m.group(1) for l in lines if l.startswith("[ERROR]") for m in [FILE.search(l)] if m}


all_in = None
if "--update" in sys.argv:
    excluded, all_in = update()
found = missing_names(all_in or compile_with([]))
kotlin_out = [f for f in excluded if f.endswith(".kt")]
found.update({k: v for k, v in missing_names(compile_with(kotlin_out)).items() if k.endswith(".java")})
report = []
for name in excluded:
    names = list(dict.fromkeys(found.get(name, [])))
    if name in FOR_GOOD:
        report.append(f"- `{name}`: {FOR_GOOD[name]}")
    elif "--update" in sys.argv:
        more = f" (+{len(names) - 6} more)" if len(names) > 6 else ""
        report.append(f"- `{name}`: misses {', '.join(names[:6]) + more if names else 'only names of files out of the build'}")
    elif not sys.argv[1:] or any(w in name for w in sys.argv[1:]):
        print(f"{name}: {len(names)} missing: {', '.join(names) if names else '(only files out of the build)'}")
if "--update" in sys.argv:
    readme = open("README.md").read()
    start = readme.index("\n- `", readme.index("## First-commit files out of the build")) + 1
    open("README.md", "w").write(readme[:start] + "\n".join(report) + "\n")
