#!/usr/bin/env python3
"""Finds which files of src/main/java compile, and rewrites src/build/not-in-build.txt.

Run after `mvn -q compile` has run once (it needs target/classes and the generated R):
  python3 src/build/prune.py [--only-shrink] [--dry]
It compiles the candidates with kotlinc and javac directly, drops each file that has an error, and
repeats until both compilers pass. With --only-shrink a file already in the build is never put out;
with --dry the list is not written.
"""
import os, re, subprocess, sys, glob, tempfile, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'src/build/not-in-build.txt')
M2 = os.path.expanduser('~/.m2/repository')


def m2(path):
    return os.path.join(M2, path)


KOTLINC_CP = [m2(p) for p in [
    'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.0/kotlin-compiler-embeddable-2.2.0.jar',
    'org/jetbrains/kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar',
    'org/jetbrains/kotlin/kotlin-script-runtime/2.2.0/kotlin-script-runtime-2.2.0.jar',
    'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.0/kotlin-daemon-embeddable-2.2.0.jar',
    'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar',
    'org/jetbrains/annotations/13.0/annotations-13.0.jar']]


def classpath():
    out = '/tmp/prune-cp.txt'
    if not os.path.exists(out):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                        '-Dmdep.includeScope=compile'], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    jars = [j for j in open(out).read().strip().split(':') if not j.endswith('.aar')]
    return [os.path.join(ROOT, 'target/classes')] + jars


def read_list():
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]


def main():
    only_shrink = '--only-shrink' in sys.argv
    listed = set(read_list())
    allf = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + '/**/*', recursive=True)
                  if p.endswith(('.java', '.kt')))
    # a file of the first commit named X.2.java cannot be compiled by javac under that name
    cand = [f for f in allf if not re.search(r'\.\d+\.java$', f)]
    inc = set(cand)
    cp = classpath()
    stubs = [p for p in glob.glob(os.path.join(ROOT, 'stubs/java/**/*.java'), recursive=True)]
    stubs_kt = [p for p in glob.glob(os.path.join(ROOT, 'stubs/java/**/*.kt'), recursive=True)]
    gen = glob.glob(os.path.join(ROOT, 'target/generated-sources/aapt/**/*.java'), recursive=True)
    tmp = tempfile.mkdtemp()
    rnd = 0
    while True:
        rnd += 1
        kt = [f for f in sorted(inc) if f.endswith('.kt')]
        jv = [f for f in sorted(inc) if f.endswith('.java')]
        kout = os.path.join(tmp, 'k%d' % rnd)
        if kt or stubs_kt:
            args = ['java', '-Xmx3g', '-cp', ':'.join(KOTLINC_CP), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                    '-no-stdlib', '-no-reflect', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-jvm-target', '17', '-cp', ':'.join(cp), '-d', kout] \
                   + [os.path.join(SRC, f) for f in kt] + stubs_kt + [os.path.join(SRC, f) for f in jv] + stubs + gen
            r = subprocess.run(args, capture_output=True, text=True)
            bad = set()
            for m in re.finditer(r'^(?:e: (?:file://)?)?(\S+?\.kt):\d+:\d+:? (?:error)?', r.stdout + r.stderr, re.M):
                p = os.path.join(ROOT, m.group(1))
                if p.startswith(SRC + '/'):
                    bad.add(os.path.relpath(p, SRC))
            if r.returncode != 0 and not bad:
                print((r.stdout + r.stderr)[-3000:])
                sys.exit('kotlinc failed outside src/main/java')
            if bad:
                print('round %d kotlin: %d out' % (rnd, len(bad)))
                inc -= bad
                continue
        jout = os.path.join(tmp, 'j%d' % rnd)
        os.makedirs(jout, exist_ok=True)
        argfile = os.path.join(tmp, 'files.txt')
        with open(argfile, 'w') as f:
            f.write('\n'.join([os.path.join(SRC, x) for x in jv] + stubs + gen))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '--release', '17', '-cp', ':'.join([kout] + cp), '-d', jout, '@' + argfile],
                           capture_output=True, text=True)
        bad = set()
        for m in re.finditer(r'^(/\S+?\.java):\d+: error:', r.stdout + r.stderr, re.M):
            p = m.group(1)
            if p.startswith(SRC + '/'):
                bad.add(os.path.relpath(p, SRC))
        if r.returncode != 0 and not bad:
            print((r.stdout + r.stderr)[-3000:])
            sys.exit('javac failed outside src/main/java')
        if not bad:
            break
        print('round %d java: %d out' % (rnd, len(bad)))
        inc -= bad
    shutil.rmtree(tmp, ignore_errors=True)
    out = sorted(set(allf) - inc)
    if only_shrink:
        root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True,
                              cwd=ROOT).stdout.split()[-1]
        first = set(os.path.relpath(p, 'src/main/java') for p in subprocess.run(
            ['git', 'ls-tree', '-r', '--name-only', root, 'src/main/java'], capture_output=True, text=True,
            cwd=ROOT).stdout.split())
        grew = [f for f in out if f not in listed and f in first]
        if grew:
            print('now failing but in the build before:', *grew, sep='\n  ')
        out = sorted(f for f in out if f in listed or f not in first)
    print('in the build: %d, out: %d' % (len(inc), len(out)))
    if '--dry' in sys.argv:
        return
    with open(LIST, 'w') as f:
        f.write("# Files under src/main/java that are not in the build yet (AndroidPrep leaves them out): the first "
                "commit's, and new classes that wait on them. This list only shrinks.\n")
        f.write(''.join(x + '\n' for x in out))


if __name__ == '__main__':
    main()
