#!/usr/bin/env bash
# The resource step of the build (run by Maven in generate-sources, after the AARs are copied to
# target/aars): unpacks every AAR, puts its classes on the class path (target/classes), merges the
# assets, links all resources once with Debian's aapt into R (for the app and each library package)
# and a resource APK, and writes the config through which Robolectric loads the app.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
target=$top/target
exploded=$target/aars-exploded
assets=$target/merged-assets
rm -rf "$exploded" "$assets" "$target/generated-sources/r"
mkdir -p "$exploded" "$assets" "$target/classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$exploded/$name
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && unzip -q -o "$lib" -d "$target/classes"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
cp -r src/main/assets/. "$assets/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.lorlevik.tengugo' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorlevik.tengugo
EOF
