#!/bin/bash
# Called by exec-maven-plugin in generate-sources: build-res.sh <basedir> <target>
#  - unzips every AAR copied by maven-dependency-plugin into target/aars/<name>/
#  - unzips their classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and surefire all see them
#  - runs Debian's aapt over the app's res and every AAR's res: R.java for the app and for each AAR package,
#    and a resources apk (binary resources for Robolectric)
#  - test-only AARs (target/aar-files-test minus target/aar-files): classes into target/test-classes, no res
#  - writes com/android/tools/test_config.properties for Robolectric into target/test-classes
set -euo pipefail
BASE=$1; TARGET=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

res_args=(); pkgs=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=$BASE/src/main/assets; else ASSETS=$TARGET/no-assets; mkdir -p "$ASSETS"; fi
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
R_PKG=com.daldeLia.telegram  # the code's R; the manifest package (applicationId) is com.syteVex.telegram
for f in "$TARGET"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$AARS/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$TARGET/classes" || [ $? -eq 1 ]; fi  # 1 = warning, e.g. an empty classes.jar
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) pitfalls in AAPT2-era AARs: <id name=".."/> shorthand, and format= on android: attrs in styleables
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e '/name="android:/ s# format="[^"]*"##' {} +
    # aapt (v1) wants an id created (@+id) before it is referenced (@id): AAPT2-era layouts reference forward
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
for f in "$TARGET"/aar-files-test/*.aar; do
  [ -e "$f" ] && [ ! -e "$TARGET/aar-files/$(basename "$f")" ] || continue
  d=$AARS/test/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$TARGET/test-classes" || [ $? -eq 1 ]; fi
  done
done
rm -rf "$TARGET/test-classes/module-info.class" "$TARGET/test-classes/META-INF/versions" "$TARGET/test-classes/META-INF/MANIFEST.MF"
rm -rf "$TARGET/classes/module-info.class" "$TARGET/classes/META-INF/versions" "$TARGET/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$ASSETS" -I "$FW" -J "$GEN" --custom-package "$R_PKG" ${extra:+--extra-packages "$extra"} \
  -F "$APK"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$ASSETS
android_custom_package=$R_PKG
PROPS
