#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources through Debian's aapt:
# R.java for the app and each library package, and the resource apk Robolectric loads.
set -euo pipefail
aars=$1; target=$2; base=$(cd "$(dirname "$0")" && pwd)
for a in "$aars"/*.aar; do  # AAR classes go where both class paths see them
  d=${a%.aar}; [ -d "$d" ] || { unzip -q -o "$a" -d "$d"; unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'; }
done
gen=$target/generated-sources/r; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # this aapt wants <item type="id"> where newer AARs write <id>
  find "$d/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lc.aitata
PROPS
