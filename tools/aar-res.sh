#!/bin/sh
# Unzips the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes (so they are on every class path), rewrites the few aapt2-only constructs in
# their res/ for Debian's aapt (aapt1), and links app + AAR res/ into target/resources.ap_,
# with R.java for the app package and every AAR package that has resources.
set -eu
T=${1:-target}; A=$T/aar; R=$T/generated-sources/r
rm -rf "$R"; mkdir -p "$T/classes" "$R"
S=""; P=""
for f in "$A"/*.aar; do
  d="${f%.aar}"
  rm -rf "$d"; unzip -qo "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -d "$T/classes" -x META-INF/MANIFEST.MF >/dev/null 2>&1 || true; }
  done
  [ -d "$d/res" ] || continue
  # aapt1 knows framework-res API 29 only: drop -v30 and newer resource folders
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  # aapt1 wants ids that a layout names before defining them as @+id
  find "$d/res" -path '*/layout*' -name '*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
  # aapt1: <id name=".."/> -> <item type="id">; no format= on android: attrs; API 31 android:lStar -> local attr android_lStar (keeps the R field)
  find "$d/res" -path '*/values*' -name '*.xml' | xargs -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#'
  # aapt1 has no <macro>: inline every @macro/NAME and drop the definitions
  sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "$d"/res/values/values.xml > "$d/macros.sed" 2>/dev/null || true
  [ -s "$d/macros.sed" ] && find "$d/res" -name '*.xml' | xargs -r sed -i -f "$d/macros.sed" -e '/<macro name=/d'
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --extra-packages "${P#:}" -J "$R" -F "$T/resources.ap_"
