#!/usr/bin/env bash
# Runs aapt over the app's res and every unpacked AAR's res: R.java for com.torretro.cx_ckd, com.galvalor.core
# and each AAR package into $1/generated-sources/r, and the resource apk that Robolectric reads ($1/resources.ap_),
# with the app's assets (src/main/assets).
set -euo pipefail
t=$1; fw=$2
top=$(cd "$(dirname "$0")/.." && pwd)
gen="$t/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
args=(-S "$top/src/main/res")
pkgs=com.galvalor.core
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] || continue
  args+=(-S "$d/res"); pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$top/src/main/AndroidManifest.xml" -I "$fw" \
  -A "$top/src/main/assets" "${args[@]}" --extra-packages "$pkgs" -F "$t/resources.ap_"
