#!/usr/bin/env python3
"""Prepares what the compilers and Robolectric read, from the project root (the build runs it in
generate-sources). Usage: prepare.py FRAMEWORK_RES_APK

1. target/build-src: the files of src/main/java that build/out-of-build.txt does not list.
2. target/aars: the AARs that the build copied to target/aar-files, unpacked (those that build/jetify.txt names,
   built against the support library, first run through Jetifier: build/Jetify.java); their values and
   layouts rewritten into the forms that Debian's aapt reads; their classes (and the
   jars they carry, with their Kotlin module files) unpacked into target/classes, which both compilers and the tests have.
3. aapt2 over src/main/res and the AARs' res: R for the app, for build/r-packages.txt and for each
   AAR's package into target/generated-sources/r; the resource package into target/resources.ap_,
   named with the manifest in target/test-classes/com/android/tools/test_config.properties.
4. target/classpath.txt: the compile class path, one entry a line, for ../shared/gaps; android-all in
   it as the build's Kotlin reads it (build/nullability.py).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

import nullability

T = "target"


def lines(path):
    return [l.strip() for l in open(path, encoding="utf-8") if l.strip() and not l.startswith("#")]


def sync_sources():
    out = set(lines("build/out-of-build.txt"))
    src, dst = "src/main/java", T + "/build-src"
    wanted = set()
    for dp, _, fn in os.walk(src):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel.endswith((".java", ".kt")) and rel not in out:
                wanted.add(rel)
    for dp, _, fn in os.walk(dst):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(dp, f))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)


def styleable(match):
    seen = set()

    def once(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return re.sub(r'\s+format="[^"]*"', "", attr.group(0)) if name.startswith("android:") else attr.group(0)
    return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', once, match.group(0), flags=re.S)


def for_aapt(res):
    """<id name="x"/> becomes <item type="id" name="x"/>; an attribute named twice in one
    declare-styleable is kept once, without a format where it is the framework's; in layouts an id
    named before it is made (@id/x) is made there (@+id/x)."""
    for path in glob.glob(res + "/values*/*.xml"):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, fixed, flags=re.S)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
    for path in glob.glob(res + "/layout*/*.xml"):
        text = open(path, encoding="utf-8").read()
        if '"@id/' in text:
            open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))


def unpack_aars():
    dirs = []
    jetify = set(lines("build/jetify.txt"))
    for aar in sorted(glob.glob(T + "/aar-files/*.aar")):
        d = T + "/aars/" + os.path.basename(aar)[:-4]
        stamp = d + "/.unpacked"
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(d, ignore_errors=True)
            if os.path.basename(aar)[:-4] in jetify:
                # As an app build does: Jetifier points the library at androidx.
                jetified = T + "/jetified-" + os.path.basename(aar)
                subprocess.run(["java", "-cp", T + "/jetifier/*", "build/Jetify.java", aar, jetified], check=True)
                aar = jetified
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for_aapt(d + "/res")
            for jar in [d + "/classes.jar"] + glob.glob(d + "/libs/*.jar"):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(T + "/classes", [n for n in z.namelist()
                                                     if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()
        dirs.append(d)
    return dirs


def aapt(framework, aars):
    """aapt2 compiles each resource folder, then links them (the AARs' first, the app's last, each
    overlaying what came before); the pins in values/*public*.xml fix the type and entry of each id."""
    out = T + "/generated-sources/r"
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    flat = T + "/aapt2"
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    packages = lines("build/r-packages.txt")
    overlays = []
    for d in aars + ["src/main"]:
        if os.path.isdir(d + "/res"):
            z = f"{flat}/{len(overlays):03d}.zip"
            subprocess.run(["aapt2", "compile", "--dir", d + "/res", "-o", z], check=True)
            overlays += ["-R", z]
        if d != "src/main":
            m = re.search(r'<manifest[^>]*\spackage="([^"]+)"', open(d + "/AndroidManifest.xml", encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
    assets = ["-A", "src/main/assets"] if os.path.isdir("src/main/assets") else []
    subprocess.run(["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--manifest", "src/main/AndroidManifest.xml",
                    *overlays, *assets, "-I", framework, "--java", out, "-o", T + "/resources.ap_",
                    "--extra-packages", ":".join(packages)], check=True)
    os.makedirs(T + "/test-classes/com/android/tools", exist_ok=True)
    with open(T + "/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={os.getcwd()}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={os.getcwd()}/{T}/resources.ap_\n"
                "android_custom_package=com.baidu.homework\n")


def classpath():
    deps = [e for e in re.split(r"[:\n]", open(T + "/classpath-deps.txt").read()) if e.strip()]
    for i, jar in enumerate(deps):
        if "/android-all-" in jar:
            deps[i] = os.path.abspath(T + "/android-all-nullability-ignored.jar")
            if not os.path.exists(deps[i]) or os.path.getmtime(deps[i]) < os.path.getmtime(jar):
                nullability.strip(jar, deps[i])
    with open(T + "/classpath.txt", "w") as f:
        f.write("\n".join([os.path.abspath(T + "/classes")] + deps) + "\n")


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
    sync_sources()
    aars = unpack_aars()
    aapt(sys.argv[1], aars)
    classpath()


if __name__ == "__main__":
    main()
