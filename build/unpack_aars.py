#!/usr/bin/env python3
"""Unpacks each AAR that build/libs copied to target/aar-files into target/aars/<name>/ (its
res/ and manifest go to aapt) and merges its classes.jar and libs/*.jar into target/classes,
which becomes the android-libs jar. Id declarations are rewritten in the form aapt reads."""
import glob, io, os, re, shutil, sys, zipfile

target = sys.argv[1]
aars, classes = os.path.join(target, 'aars'), os.path.join(target, 'classes')
shutil.rmtree(aars, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
# Only the AARs that build/libs/pom.xml names now (the copy folder may hold older versions).
pom = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'libs/pom.xml')).read()
wanted = {f'{a}-{v}.aar' for a, v in re.findall(r'<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar', pom)}
for name in sorted(os.listdir(os.path.join(target, 'aar-files-v'))):
    if name not in wanted:
        continue
    out = os.path.join(aars, name[:-4])
    with zipfile.ZipFile(os.path.join(target, 'aar-files-v', name)) as aar:
        aar.extractall(out)
        jars = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for jar in jars:
            with zipfile.ZipFile(io.BytesIO(aar.read(jar))) as inner:
                for entry in inner.namelist():
                    # Kotlin finds a library's top-level functions through its .kotlin_module.
                    keep = not entry.startswith('META-INF/') or entry.endswith('.kotlin_module')
                    if keep and not entry.endswith('/'):
                        inner.extract(entry, classes)

# Newer AARs declare ids as <id name="..."/>, which Debian's aapt does not read: it takes the
# older <item type="id" name="..."/>.
for values in glob.glob(os.path.join(aars, '*/res/values*/*.xml')):
    text = open(values, encoding='utf-8').read()
    fixed = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
    if fixed != text:
        open(values, 'w', encoding='utf-8').write(fixed)
