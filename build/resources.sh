#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar, puts their classes on the class paths (main AARs in
# target/classes, test-only ones in target/test-classes), links every resource with Debian's aapt
# into target/resources.ap_, writes the R classes of the app and of every library package to
# target/generated-sources/r, and the Robolectric test config that points at them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
packages=(app com.app.main com.amap.api.navi)
for aar in "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar/x/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$t/aar/main/$name.aar" ]; then dest=$t/classes; else dest=$t/test-classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 knows <item type="id" name="x"/> only, not <id name="x"/>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$d/res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.zalnevan.mappilot.ysqjdh' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zalnevan.mappilot.ysqjdh
PROPS
