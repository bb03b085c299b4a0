#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that Maven copied to
# target/aar, fetches the splash screen's source from npm, makes R and the resource file with
# Debian's aapt, and writes Robolectric's test config. Called by pom.xml with target/ as $1.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
x=$target/aar/x
rm -rf "$x" "$target/generated-sources/r"
mkdir -p "$x" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/npm"

# The splash screen's Java source and res, from its npm package alone
if [ ! -d "$target/npm/package" ]; then
  (cd "$target/npm" && npm pack --silent react-native-splash-screen@3.3.0 >/dev/null && tar xzf react-native-splash-screen-3.3.0.tgz)
fi
splash=$target/npm/package/android/src/main
# its refs.xml aliases layout/launch_screen to itself and would hide the app's layout
rm -f "$splash/res/values/refs.xml"

unpack() { # $1 = aar, $2 = class folder
  local d=$x/$(basename "$1" .aar)
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF"
}
for a in "$target"/aar/test/*.aar; do unpack "$a" "$target/test-classes"; done

res=(-S "$base/src/main/res" -S "$splash/res")
packages=org.devio.rn.splashscreen
for a in "$target"/aar/main/*.aar; do
  unpack "$a" "$target/classes"
  d=$x/$(basename "$a" .aar)
  [ -d "$d/res" ] || continue
  # aapt v1 reads no <id name="x"/>, and API 29's framework lacks android:lStar
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"

# androidx.core's code reads ColorStateListItem_android_lStar; the app's own lStar stands in for it
sed -i 's|\(public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)|\1\n        public static final int ColorStateListItem_android_lStar = \2;|' \
  "$target/generated-sources/r/androidx/core/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelvevex.alianzapp
EOF
