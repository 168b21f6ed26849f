#!/bin/bash
# Compiles, adds every file that fails to build-excludes.txt, and repeats until the build is green.
# Usage, after bringing files in by removing their lines: bash build-tools/shrink-excludes.sh
cd "${1:-$(dirname "$0")/..}"
export MAVEN_OPTS=${MAVEN_OPTS:--Xmx4g}
for i in $(seq 1 40); do
  # classes of files excluded in an earlier round would let their callers compile against them
  rm -rf target/classes
  mvn -q -B compile > /tmp/iter.$$.log 2>&1
  rc=$?
  bad=$( (grep -E '^\[ERROR\] file://' /tmp/iter.$$.log | sed -E 's|^\[ERROR\] file://[^ ]*/main-src/([^:]+):.*|\1|'; grep -E '^\[ERROR\] /[^ ]*/main-src/[^ ]*\.java' /tmp/iter.$$.log | sed -E 's|^\[ERROR\] /[^ ]*/main-src/([^:]+\.java):.*|\1|') | sort -u | while read f; do [ -f src/main/java/$f ] && echo $f; done)
  n=$(echo -n "$bad" | grep -c .)
  echo "iter $i rc=$rc bad=$n"
  if [ $rc -eq 0 ]; then echo GREEN; break; fi
  if [ $n -eq 0 ]; then echo "no attributable errors"; grep ERROR /tmp/iter.$$.log | head -20; break; fi
  (cat build-excludes.txt; echo "$bad") | grep . | sort -u > /tmp/ex.$$.txt; mv /tmp/ex.$$.txt build-excludes.txt
done
