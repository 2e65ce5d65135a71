#!/usr/bin/env python3
"""Brings first-commit files into the build as far as they compile: compiles, moves every file of
src/main/java that has an error to build/out-of-build.txt, and repeats until the compile passes.
With --retry, first tries again every file now listed (the list then only keeps what still fails).
Usage: python3 build/fixpoint.py [--retry] [maven args...]"""
import re, subprocess, sys
from pathlib import Path

root = Path(__file__).resolve().parent.parent
args = [a for a in sys.argv[1:] if a != '--retry']
lst = Path(next((a.split('=', 1)[1] for a in args if a.startswith('-DoutOfBuild=')), root / 'build' / 'out-of-build.txt'))
lines = lst.read_text().splitlines()
header = [l for l in lines if l.startswith('#') or not l.strip()]
out = set(l.strip() for l in lines if l.strip() and not l.startswith('#'))
if '--retry' in sys.argv:
    out = set()
pat = re.compile(r'(?:file://)?/\S*?/target[^/\s]*/src/(\S+?\.(?:kt|java))[:\[]')
for i in range(60):
    lst.write_text('\n'.join(header + sorted(out)) + '\n')
    r = subprocess.run(['mvn', '-B', '-o', 'compile'] + args, cwd=root, capture_output=True, text=True)
    log = r.stdout + r.stderr
    Path(f'/tmp/fixpoint-{i}.log').write_text(log)
    bad = {m.group(1) for l in log.splitlines() if l.startswith('[ERROR]') for m in [pat.search(l)] if m}
    print(f'round {i}: {len(out)} out, {len(bad)} more with errors', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(log[-3000:]); sys.exit(1)
    out |= bad
