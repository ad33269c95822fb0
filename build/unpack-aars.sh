#!/usr/bin/env bash
# Unzips each AAR that Maven copied to $1/aars into $1/aar/NAME, and its classes.jar (with libs/*.jar)
# into $1/classes (androidx.test ones into $1/test-classes), so they stand on the compile and test class path.
# An apklib (sources + res, no classes.jar) is unzipped the same way; pom.xml adds its src as a source root.
set -euo pipefail
t=$1
mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
for f in "$t"/aars/*.aar "$t"/aars/*.apklib; do
  [ -e "$f" ] || continue
  n=$(basename "${f%.*}")
  d="$t/aar/$n"
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  out="$t/classes"
  case "$n" in androidx.test*) out="$t/test-classes";; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -e "$j" ] || continue
    unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
  done
  touch "$d/.done"
done
