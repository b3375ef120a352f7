#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): what Gradle's Android plugin would do here.
Unzips each AAR's classes into target/classes, copies its res/ (rewritten so that Debian's aapt v1
reads it), runs aapt once to make R for the app and every library package plus the resource file,
and writes the test_config.properties that Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
QUAL = re.compile(r'-v(\d+)(?=-|$)')


def rewrite_values(text, ids):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    macros = dict(MACROS, **dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)))
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), ''), text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('name="android:lStar"', 'name="lStar"').replace('android:lStar', 'lStar')

    def styleable(m):
        seen, out = set(), []
        for attr in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                attr = re.sub(r'\s+format="[^"]*"', '', attr)
            out.append(attr)
        return m.group(1) + '\n'.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*(?<!/)>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', text))
    return text


MACROS = {}  # <macro>s of a library's values, used by its other files too


def copy_res(src, dst, ids):
    MACROS.clear()
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for folder in os.listdir(src):
        m = QUAL.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                text = rewrite_values(text, ids) if folder.startswith('values') else text
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: MACROS.get(m.group(1), ''), text)
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', text))
                text = text.replace('android:lStar', 'lStar')
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def main():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages, ids = [os.path.join(ROOT, 'src/main/res')], [], set()
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                        j.extractall(classes, [n for n in j.namelist() if not n.startswith('META-INF/')])
            rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            if rtxt.strip():
                packages.append(package)
            if any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()):
                tmp = os.path.join(T, 'aar-raw', name)
                shutil.rmtree(tmp, ignore_errors=True)
                z.extractall(tmp, [n for n in z.namelist() if n.startswith('res/')])
                dst = os.path.join(T, 'aar-res', name)
                copy_res(os.path.join(tmp, 'res'), dst, ids)
                res_dirs.append(dst)
    gen = os.path.join(T, 'aar-res', 'zz-ids', 'values')
    os.makedirs(gen, exist_ok=True)
    with open(os.path.join(gen, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    res_dirs.append(os.path.dirname(gen))
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
            '-J', rdir, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True):
        text = open(r).read()
        text = re.sub(r'public static int ', 'public static final int ', text)
        text = re.sub(r'(public static final int ColorStateListItem_lStar=(\d+);)',
                      r'\1\n        public static final int ColorStateListItem_android_lStar=\2;', text)
        open(r, 'w').write(text)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.telretix.sikhworld\n'
                % (os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(T, 'resources.ap_')))


if __name__ == '__main__':
    main()
