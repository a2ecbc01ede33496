#!/usr/bin/env bash
# Run by the build at generate-sources: copies the inclusion list's folders to the only source root,
# unpacks the AARs onto the class path and runs Debian's aapt once, making the R classes and the
# resources file that Robolectric loads. Args: project root, framework-res.apk, build dir, inclusion list.
set -euo pipefail
BASE="$1"; FRAMEWORK="$2"; T="$3"; LIST="$4"; AARS="$T/aars"; JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
# the manifest's package is the app id (com.tomato.laohuangli, as the code names itself); the R classes stay in the
# code's package, like an applicationId beside a namespace
MANIFEST="$BASE/src/main/AndroidManifest.xml"; R_PKG=com.bellerio
RES_OUT="$T/generated-sources/r"; APK="$T/robolectric/resources.ap_"; SRC="$T/included-src"
# R classes for the library packages whose code imports their own R
LIB_PKGS="com.alratec.group com.galdetix.env com.galdetix.epermission com.heytap.mcssdk com.jaltetor.upgradecore
 com.jd.ad.sdk.multi com.rj.http com.rj.usercenter com.welvalor.sdk me.yokeyword.fragmentation"
mkdir -p "$T/empty-sourcepath" "$T/classes" "$RES_OUT" "$T/robolectric" "$T/test-classes/com/android/tools"

# the inclusion list: each line a folder under src/main/java or stubs/java, copied to the source root
# (src/test/java/... and stubs/server, the stand-in servers, go to the test source root)
TSRC="$T/included-test-src"; rm -rf "$SRC" "$TSRC"; mkdir -p "$SRC" "$TSRC"
grep -vE '^[[:space:]]*(#|$)' "$LIST" | while read -r dir; do
  dir="${dir%/}"; [ -d "$BASE/$dir" ] || { echo "inclusion list: no folder $dir" >&2; exit 1; }
  case "$dir" in stubs/server*) to="$TSRC/${dir#stubs/server}";; src/test/java*) to="$TSRC/${dir#src/test/java}";; *) rel="${dir#src/main/java}"; rel="${rel#stubs/java}"; to="$SRC/$rel";; esac
  mkdir -p "$to"; cp -R "$BASE/$dir/." "$to/"
done

for a in "$AARS"/*.aar; do [ -e "$a" ] || continue; d="${a%.aar}"; [ -d "$d" ] && [ ! "$a" -nt "$d" ] && continue
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$a"); [ -d "$d/res" ] || continue
  { grep -rlE '<id name=|<attr [^>]*name="android:|%</dimen>' "$d/res" --include='*.xml' || true; } | xargs -r sed -i -E \
   -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
   -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
   -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
   -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$d/res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' || true; } | xargs -r rm -rf
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
res_dirs=(); pkgs=(); [ -d "$BASE/src/main/res" ] && res_dirs+=("$BASE/src/main/res")   # first -S wins
for p in $LIB_PKGS; do pkgs+=("$p"); done
for d in "$AARS"/*/; do [ -d "$d" ] || continue; stamp="$T/classes/META-INF/aar-stamps/$(basename "$d")"
  if [ ! -f "$stamp" ]; then for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && "$JAR" xf "$j"); done
    mkdir -p "$(dirname "$stamp")" && touch "$stamp"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1); [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=("$d/res"); done
extra=$(IFS=:; echo "${pkgs[*]}"); res_args=(); for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
asset_args=(); inputs=("$MANIFEST" "$AARS" "${res_dirs[@]}")
[ -d "$BASE/src/main/assets" ] && { asset_args+=(-A "$BASE/src/main/assets"); inputs+=("$BASE/src/main/assets"); }
if [ -f "$APK" ] && [ -f "$RES_OUT/${R_PKG//.//}/R.java" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then :
else rm -rf "$RES_OUT" && mkdir -p "$RES_OUT"
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
    --custom-package "$R_PKG" ${extra:+--extra-packages "$extra"} -J "$RES_OUT" -F "$APK"; fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$MANIFEST" "$APK" > "$T/test-classes/com/android/tools/test_config.properties"
