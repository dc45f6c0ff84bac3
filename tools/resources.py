#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt2, as the Android build would.

0. Unpacks each AAR of target/aar-files: its classes join target/classes (Maven puts no AAR
   on a class path; the output folder is on it), its res/ and manifest go to target/aar/NAME.
1. Reads the id tables src/main/java/com/velderex/beauteous/R$*.java and writes an aapt2
   --stable-ids file from them, so that every resource keeps the number the code uses.
2. Compiles src/main/res and the res/ folder of every unpacked AAR (target/aar/*), links them
   against the framework, and writes R.java for the app, for com.qiyukf.unicorn (whose R the
   app's files import) and for each AAR's own package.
3. Writes com/android/tools/test_config.properties for Robolectric.

Usage: resources.py BASEDIR BUILD_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, build = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.velderex.beauteous"
for aar in sorted(glob.glob(os.path.join(build, "aar-files", "*.aar"))):
    folder = os.path.join(build, "aar", os.path.basename(aar)[:-len(".aar")])
    with zipfile.ZipFile(aar) as archive:
        for name in archive.namelist():
            if name == "AndroidManifest.xml" or name.startswith("res/"):
                archive.extract(name, folder)
        if "classes.jar" in archive.namelist():
            with zipfile.ZipFile(archive.open("classes.jar")) as classes:
                classes.extractall(os.path.join(build, "classes"))
os.makedirs(os.path.join(build, "empty-sourcepath"), exist_ok=True)

out = os.path.join(build, "res")
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)

entry = re.compile(r"public\s+(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;")
# R writes a style named A.B as A_B: the stable-ids file needs the name as the resources spell it
styles = {}
for values in glob.glob(os.path.join(base, "src/main/res/values*/*.xml")):
    for style in re.findall(r'<style\s+name="([^"]+)"', open(values, encoding="utf-8").read()):
        styles[style.replace(".", "_")] = style
with open(os.path.join(out, "stable-ids.txt"), "w") as ids:
    for table in sorted(glob.glob(os.path.join(base, "src/main/java/com/velderex/beauteous/R$*.java"))):
        kind = table.rsplit("$", 1)[1][:-len(".java")]
        for name, value in entry.findall(open(table, encoding="utf-8").read()):
            if kind == "style":
                name = styles.get(name, name)
            ids.write(f"{APP}:{kind}/{name} = {value}\n")

def run(*args):
    subprocess.run(["aapt2", *args], check=True)

run("compile", "--dir", os.path.join(base, "src/main/res"), "-o", os.path.join(out, "app.zip"))
libraries, packages = [], ["com.qiyukf.unicorn"]
for aar in sorted(glob.glob(os.path.join(build, "aar", "*"))):
    manifest = os.path.join(aar, "AndroidManifest.xml")
    if not os.path.isdir(os.path.join(aar, "res")) or not os.path.exists(manifest):
        continue
    flat = os.path.join(out, os.path.basename(aar) + ".zip")
    run("compile", "--dir", os.path.join(aar, "res"), "-o", flat)
    libraries.append(flat)
    packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))

java = os.path.join(build, "generated-sources", "r")
shutil.rmtree(java, ignore_errors=True)
apk = os.path.join(out, "resources.ap_")
link = ["link", "-I", FRAMEWORK, "--manifest", os.path.join(base, "src/main/AndroidManifest.xml"),
        "--stable-ids", os.path.join(out, "stable-ids.txt"), "--java", java,
        "--extra-packages", ":".join(packages), "--auto-add-overlay", "-o", apk]
for flat in libraries:
    link += ["-R", flat]
# the app's assets go into the apk, where Robolectric's asset manager reads them
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    link += ["-A", assets]
run(*link, os.path.join(out, "app.zip"))

config = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as props:
    props.write(f"android_merged_manifest={os.path.abspath(os.path.join(base, 'src/main/AndroidManifest.xml'))}\n")
    props.write(f"android_resource_apk={os.path.abspath(apk)}\n")
    props.write(f"android_merged_assets={os.path.abspath(assets)}\n")
    props.write(f"android_custom_package={APP}\n")
