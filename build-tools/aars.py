#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path, so this script:
  1. extracts the classes of every AAR that maven-dependency-plugin copied (BUILD_DIR/aars/{main,test})
     into BUILD_DIR/aar-classes and BUILD_DIR/aar-test-classes;
  2. copies each main AAR's res/ and rewrites its XML for Debian's aapt v1 (the AARs are written for aapt2);
  3. runs aapt over the app's res, the stand-ins' res (stubs/android/res) and the AARs' res, writing the R classes
     (app, every library package with resources, the stand-in packages) to BUILD_DIR/generated-sources/r and the
     resource package to BUILD_DIR/robolectric/resources.ap_;
  4. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
Usage: aars.py BUILD_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1])
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
STUB_RES = os.path.join(BASE, "stubs/android/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.brimeren.dijitalayna"
# Library stand-ins in stubs/android whose code reads resources through their own R class.
STUB_PACKAGES = ["com.stfalcon.chatkit", "droidninja.filepicker", "com.github.rongi.rotate_layout",
                 "com.esafirm.imagepicker", "com.prolificinteractive.materialcalendarview",
                 "com.synnapps.carouselview", "com.github.florent37.expansionpanel", "com.flask.colorpicker"]


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for n in jars:
            tmp = os.path.join(BUILD, "aar-tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(n))
            with zipfile.ZipFile(tmp) as j:
                for m in j.namelist():
                    if m.endswith(".class") or m.endswith(".kotlin_module"):
                        j.extract(m, dest)
            os.remove(tmp)


def macro_values(res_dir):
    macros = {}
    for root, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value
    return macros


def rewrite(res_dir):
    """aapt v1 accepts aapt2's resources after these rewrites (BUILD-NOTES.md)."""
    for d in list(os.listdir(res_dir)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res_dir, d))
    macros = macro_values(res_dir)
    for root, _, files in os.walk(res_dir):
        in_values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = text
            for name, value in macros.items():
                new = new.replace("@macro/" + name, value)
            if in_values:
                new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        text = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        has_r = "R.txt" in z.namelist() and z.read("R.txt").strip() != b""
    m = re.search(r'package="([^"]+)"', text)
    return (m.group(1) if m else None), has_r


def main():
    classes = os.path.join(BUILD, "aar-classes")
    test_classes = os.path.join(BUILD, "aar-test-classes")
    res_root = os.path.join(BUILD, "aar-res")
    main_dir = os.path.join(BUILD, "aars/main")
    test_dir = os.path.join(BUILD, "aars/test")
    main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test_aars = sorted(a for a in (os.listdir(test_dir) if os.path.isdir(test_dir) else []) if a not in main_aars)

    stamp = os.path.join(BUILD, "aar-classes.stamp")
    wanted = "\n".join(main_aars + ["--"] + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != wanted:
        for d in (classes, test_classes, res_root):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
        for a in main_aars:
            aar = os.path.join(main_dir, a)
            extract_classes(aar, classes)
            with zipfile.ZipFile(aar) as z:
                names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
                if names:
                    dest = os.path.join(res_root, a[:-4])
                    for n in names:
                        z.extract(n, dest)
                    rewrite(os.path.join(dest, "res"))
        for a in test_aars:
            extract_classes(os.path.join(test_dir, a), test_classes)
        open(stamp, "w").write(wanted)

    packages = []
    for a in main_aars:
        pkg, has_r = manifest_package(os.path.join(main_dir, a))
        if pkg and has_r and pkg not in packages:
            packages.append(pkg)
    packages += [p for p in STUB_PACKAGES if p not in packages]

    gen = os.path.join(BUILD, "generated-sources/r")
    fresh = os.path.join(BUILD, "generated-sources/r-new")
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    robo = os.path.join(BUILD, "robolectric")
    apk = os.path.join(robo, "resources.ap_")
    os.makedirs(os.path.join(robo, "com/android/tools"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "34",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    if os.path.isdir(STUB_RES):
        cmd += ["-S", STUB_RES]
    for a in main_aars:
        res = os.path.join(res_root, a[:-4], "res")
        if os.path.isdir(res):
            cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(packages), "-J", fresh, "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit("aapt failed")

    # androidx.core reads ColorStateListItem_android_lStar, whose API 31 attribute aapt v1 cannot hold.
    for root, _, files in os.walk(fresh):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
                text = re.sub(r"(public static (?:final )?int ColorStateListItem_lStar\s*=\s*[^;]+;)",
                              r"\1 public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;",
                              text)
            # Unchanged R classes keep their time stamps, so the compilers need not run again.
            target = os.path.join(gen, os.path.relpath(path, fresh))
            if not os.path.exists(target) or open(target, encoding="utf-8").read() != text:
                os.makedirs(os.path.dirname(target), exist_ok=True)
                open(target, "w", encoding="utf-8").write(text)
    shutil.rmtree(fresh)

    with open(os.path.join(robo, "com/android/tools/test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
