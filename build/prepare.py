#!/usr/bin/env python3
"""Runs before compiling (build/app, generate-sources).

1. Lays out the sources that compile: every .kt/.java file of src/main/java that
   build/excluded.txt does not name (a file, or a folder and all below it) is linked into
   target/generated-sources/app.
2. Runs Debian's aapt over src/main/res and the res/ of every unpacked AAR: R classes for the
   app's packages and each library's package (target/generated-sources/r) and the resource
   .ap_ that Robolectric reads in its default (binary) resource mode.
3. Writes com/android/tools/test_config.properties, which points Robolectric at them.
"""
import os, re, shutil, subprocess, sys

target = os.path.abspath(sys.argv[1])
top = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
java = os.path.join(top, 'src/main/java')
gen = os.path.join(target, 'generated-sources')

# The packages the code imports R from, beside the manifest's own (app.syvevik).
R_PACKAGES = ['com.welnozo.techx.ekycframework', 'res', 'com.melnevex.core.bnkcore', 'app.res',
              'resources', 'app']


def excluded():
    path = os.path.join(top, 'build/excluded.txt')
    entries = []
    for line in open(path):
        line = line.split('#', 1)[0].strip()
        if line:
            entries.append(line.rstrip('/'))
    return entries


def lay_out_sources():
    out = os.path.join(gen, 'app')
    shutil.rmtree(out, ignore_errors=True)
    skip = excluded()
    count = 0
    for folder, _, names in os.walk(java):
        for name in names:
            if not name.endswith(('.kt', '.java')):
                continue
            src = os.path.join(folder, name)
            rel = os.path.relpath(src, top)
            if any(rel == e or rel.startswith(e + '/') for e in skip):
                continue
            dst = os.path.join(out, os.path.relpath(src, java))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
            count += 1
    print(f'prepare: {count} source files in the build')


def merge_assets(aars):
    """The app's src/main/assets with each AAR's assets/ below it (the app's files win)."""
    out = os.path.join(target, 'merged-assets')
    shutil.rmtree(out, ignore_errors=True)
    sources = [os.path.join(aars, name, 'assets') for name in sorted(os.listdir(aars))]
    sources.append(os.path.join(top, 'src/main/assets'))
    for src in sources:
        if os.path.isdir(src):
            shutil.copytree(src, out, dirs_exist_ok=True)
    return out if os.path.isdir(out) else None


def drop_overridden(res):
    """An app resource file overrides a library's file of the same folder and name, whatever the
    extension (as Android's resource merger does); aapt would refuse the pair."""
    app_res = os.path.join(top, 'src/main/res')
    for folder in os.listdir(res):
        app_folder = os.path.join(app_res, folder)
        if not os.path.isdir(app_folder) or folder.startswith('values'):
            continue
        app_names = {n.split('.')[0] for n in os.listdir(app_folder)}
        for name in os.listdir(os.path.join(res, folder)):
            if name.split('.')[0] in app_names:
                os.remove(os.path.join(res, folder, name))


def lay_out_tests():
    """The tests that compile: src/test/java less build/excluded-tests.txt (tests of sources that
    are still out of the build)."""
    out = os.path.join(target, 'generated-test-sources/app')
    shutil.rmtree(out, ignore_errors=True)
    tests = os.path.join(top, 'src/test/java')
    listed = os.path.join(top, 'build/excluded-tests.txt')
    skip = [l.strip() for l in open(listed) if l.strip() and not l.startswith('#')] if os.path.isfile(listed) else []
    for folder, _, names in os.walk(tests):
        for name in names:
            src = os.path.join(folder, name)
            if os.path.relpath(src, top) in skip:
                continue
            dst = os.path.join(out, os.path.relpath(src, tests))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)


def run_aapt():
    aars = os.path.join(top, 'build/libs/target/aars')
    res_dirs, packages = [], list(R_PACKAGES)
    for name in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest).read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(aars, name, 'res')
        if os.path.isdir(res) and os.listdir(res):
            drop_overridden(res)
            res_dirs.append(res)
    r_out = os.path.join(gen, 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(top, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(top, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = merge_assets(aars)
    if assets:
        cmd += ['-A', assets]
    cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', r_out,
            '-F', os.path.join(target, 'resources.ap_'), '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)


def check_pinned():
    """Fails the build when a numeric resource id written in the code is not pinned in public.xml.
    Debian's aapt puts attr first (0x7f01), so the anim (0x7f01) and attr (0x7f04) ids can't keep theirs."""
    public = open(os.path.join(top, 'src/main/res/values/public.xml')).read()
    pinned = {int(v, 16) for v in re.findall(r'id="0x([0-9a-fA-F]{8})"', public)}
    missing = set()
    for folder, _, names in os.walk(java):
        for name in names:
            if name.endswith(('.kt', '.java')):
                text = open(os.path.join(folder, name), errors='replace').read()
                ids = {int(v) for v in re.findall(r'\b21[0-9]{8}\b', text)}
                ids |= {int(v, 16) for v in re.findall(r'\b0[xX]7[fF][0-9a-fA-F]{6}\b', text)}
                missing |= {i for i in ids if i >> 24 == 0x7f and (i >> 16) & 0xff not in (1, 4, 0xff)} - pinned
    if missing:
        sys.exit('prepare: ids in the code not pinned in public.xml: ' + ' '.join(sorted(map(hex, missing))))


def write_test_config():
    folder = os.path.join(target, 'robolectric/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={top}/src/main/AndroidManifest.xml\n')
        f.write(f'android_resource_apk={target}/resources.ap_\n')
        assets = os.path.join(target, 'merged-assets')
        if os.path.isdir(assets):
            f.write(f'android_merged_assets={assets}\n')


lay_out_sources()
lay_out_tests()
check_pinned()
run_aapt()
write_test_config()
