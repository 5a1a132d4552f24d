#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven copied to target/aars: its classes.jar (and libs/*.jar) go to
   target/classes (target/test-classes for androidx.test), its res/ is rewritten for Debian's aapt 1.
2. Copies the sources to compile into target/app-src: src/main/java less the files named in
   pending.txt, plus stubs/.
3. Runs aapt once: the R of the app's two packages and of every AAR package, and the resource APK
   that Robolectric loads (manifest, res, assets).
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["co.seqvence.seqvence2.pad.free", "com.sellavo.seqvence"]


def clear_app_classes(target, keep):
    """Deletes what the compilers wrote to target/classes, keeping the AAR classes, so each build
    compiles the current source set whole (no class of a file now on pending.txt survives)."""
    classes = os.path.join(target, "classes")
    for root, _, files in os.walk(classes):
        for fn in files:
            path = os.path.join(root, fn)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)


def unpack_aar(aar, target, kept):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    classes = os.path.join(target, "test-classes" if name.startswith("androidx.test.") else "classes")
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # Kotlin finds the top-level functions of a jar (viewModelScope, repeatOnLifecycle)
                    # through its META-INF/*.kotlin_module.
                    if entry.endswith(".class") or entry.endswith(".kotlin_module"):
                        kept.add(entry)
                        if not os.path.exists(os.path.join(classes, entry)):
                            z.extract(entry, classes)
    return name, out


def manifest_package(aar_dir):
    with open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def version_too_new(folder):
    m = re.search(r"-v(\d+)", folder)
    return m is not None and int(m.group(1)) >= 30


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name.startswith("android:"):
                if name == "android:lStar":
                    name = "android_lStar"
                if name in seen:
                    return ""
                seen.add(name)
                return '<attr name="%s"/>' % name
            return a.group(0)

        return re.sub(r'<attr [^>]*/>', attr, m.group(0))

    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    if "android_lStar" in text and '<attr name="android_lStar" format="float"/>' not in text:
        text = text.replace("</resources>", '<attr name="android_lStar" format="float"/>\n</resources>')
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def rewrite_res(aar_dir, out):
    src = os.path.join(aar_dir, "res")
    if not os.path.isdir(src):
        return False
    macros = {}
    for root, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(".xml") and os.path.basename(root).startswith("values"):
                with open(os.path.join(root, fn), encoding="utf-8") as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    shutil.rmtree(out, ignore_errors=True)
    for folder in sorted(os.listdir(src)):
        if version_too_new(folder):
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for fn in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, fn)
            dest = os.path.join(out, folder, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(path, dest)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = replace_macros(text, macros)
                if folder.startswith("layout"):
                    text = re.sub(r'"@id/', '"@+id/', text)
            with open(dest, "w", encoding="utf-8") as f:
                f.write(text)
    return True


def sync_sources(base, target):
    """target/app-src = src/main/java less pending.txt, plus stubs/."""
    pending = set()
    with open(os.path.join(base, "pending.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                pending.add(line)
    out = os.path.join(target, "app-src")
    wanted = {}
    for top in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs")):
        if not os.path.isdir(top):
            continue
        for root, _, files in os.walk(top):
            for fn in files:
                if not fn.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(root, fn), top)
                if top.endswith("java") and rel in pending:
                    continue
                wanted[rel] = os.path.join(root, fn)
    for root, _, files in os.walk(out):
        for fn in files:
            rel = os.path.relpath(os.path.join(root, fn), out)
            if rel not in wanted:
                os.remove(os.path.join(root, fn))
    for rel, path in wanted.items():
        dest = os.path.join(out, rel)
        if os.path.exists(dest) and open(dest, "rb").read() == open(path, "rb").read():
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copyfile(path, dest)


def main():
    base, target = sys.argv[1], sys.argv[2]
    aars = sorted(os.path.join(target, "aars", a) for a in os.listdir(os.path.join(target, "aars"))
                  if a.endswith(".aar"))
    res_dirs, packages, kept = [], [], set()
    for aar in aars:
        name, out = unpack_aar(aar, target, kept)
        if name.startswith("androidx.test."):
            continue
        packages.append(manifest_package(out))
        res_out = os.path.join(target, "aar-res", name)
        if rewrite_res(out, res_out):
            res_dirs.append(res_out)
    clear_app_classes(target, kept)
    sync_sources(base, target)

    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    extra = [p for p in APP_PACKAGES[1:] + packages if p != APP_PACKAGES[0]]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", r_out, "-F", apk, "--extra-packages", ":".join(dict.fromkeys(extra))]
    res = os.path.join(base, "src", "main", "res")
    if os.path.isdir(res):
        cmd += ["-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    cfg_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGES[0])


if __name__ == "__main__":
    main()
