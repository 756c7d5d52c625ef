#!/usr/bin/env bash
# Android steps that Maven has no plugin for here (called by pom.xml in generate-sources):
# puts the classes of every AAR dependency into target/classes, and runs Debian's aapt over
# src/main/res and the AARs' res folders to write R.java for the app and its libraries and the
# resource package that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
# Hilt root markers left by an earlier build make the next one skip the component.
rm -rf $T/classes/dagger/hilt/internal/{processedrootsentinel,aggregatedroot,componenttreedeps}/codegen
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  # Debian's framework-res is API 29: leave out the newer qualifier folders and attributes.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\b.*' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E -e 's/ android:lStar="[^"]*"//; s#<attr name="android:lStar"[^>]*/>##' \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=br.com.cydenor.campo
PROPS
