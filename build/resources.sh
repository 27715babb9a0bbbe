#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the classes of each AAR dependency into
# target/classes, then builds R and the resource package with Debian's aapt, and writes the
# file through which Robolectric finds the app's manifest and resources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/aar-classes" "$t/aar-unpacked" "$t/generated-sources/r"
res_args=()
asset_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  [ -f "$aar" ] || continue
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$t/aar-classes" -x 'META-INF/*'
  done
  if [ -d "$d/assets" ]; then
    asset_args+=(-A "$d/assets")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
cp -r "$t/aar-classes/." "$t/classes/"
pkgs+=(com.mirovel.android.core.view)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=("${asset_args[@]}")
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.mirovel.android.zborsa
PROPS
