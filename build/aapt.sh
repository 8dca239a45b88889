#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt against the unpacked AARs' res/ and writes R
# for the app's own packages and every AAR package with resources (same ids everywhere), the
# resource package, and the Robolectric test config that points at them.
# Usage: aapt.sh <project root> <app target dir>
set -eu
root=$1
target=$2
aars="$root/build/aars/target"
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen" "$target/classes/com/android/tools"
own="jp.co.zaldedex.cocodake_live_kit:jp.co.jalvovo.jalvovo_core:jp.co.jalvovo.jalvovo_ui"
extra="$own:$(paste -sd: "$aars/packages.txt")"
args=()
for dir in "$aars"/res/*; do args+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=jp.co.zaldedex.cocodake_live_fan
PROPS
